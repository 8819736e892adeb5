package app.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import app.ui.poster.ItemPresenterKt;
import app.sbox.mobile.trezorx.viewmodel.ContentDetailsViewModel;

import java.util.List;

import com.ramcosta.composedestinations.navigation.DestinationsNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

/**
 * Item factory for the content details list. Each index becomes an ItemPresenter card whose click goes to
 * ContentDetailsItemClick.
 */
public final class ContentDetailsItems extends Lambda implements Function4 {
    public final List $items;
    public final ContentDetailsViewModel $viewModel$inlined;
    public final DestinationsNavigator $navigator$inlined;

    public ContentDetailsItems(List list, ContentDetailsViewModel contentDetailsViewModel, DestinationsNavigator navigator) {
        super(4);
        this.$items = list;
        this.$viewModel$inlined = contentDetailsViewModel;
        this.$navigator$inlined = navigator;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        LazyItemScope scope = (LazyItemScope) o;
        int index = ((Number) o1).intValue();
        Composer composer = (Composer) o2;
        int changed = ((Number) o3).intValue();
        int flag;
        Intrinsics.checkNotNullParameter(scope, "$this$items");
        // These bits are filled in only when the caller left them zero: 4 or 2 from
        // changed(scope), and 32 or 16 from changed(index).
        if ((changed & 14) == 0) {
            if (composer.changed(scope)) {
                flag = 4;
            } else {
                flag = 2;
            }
            changed |= flag;
        }
        if ((changed & 112) == 0) {
            if (composer.changed(index)) {
                flag = 32;
            } else {
                flag = 16;
            }
            changed |= flag;
        }
        // 146 = 128 + 16 + 2 under mask 731, so the body is skipped only for flags 2 and 16 with
        // bit 128 set and composer.getSkipping() true.
        if ((changed & 731) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // An index outside $items throws IndexOutOfBoundsException, and a non-JSONObject entry
            // fails the cast.
            JSONObject item = (JSONObject) this.$items.get(index);
            Intrinsics.checkNotNull(item);
            ItemPresenterKt.ItemPresenter(item, false, new ContentDetailsItemClick(this.$viewModel$inlined, this.$navigator$inlined, item), composer, 8, 2);
        }
        return Unit.INSTANCE;
    }
}
