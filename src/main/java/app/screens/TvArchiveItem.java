/*
 * Lazy-list item that renders one archive day. It passes its captured navigator, view model and
 * day JSON to TvArchiveKt.ArchiveDay, and skips when the change flags and composer allow.
 */
package app.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import app.sbox.mobile.trezorx.viewmodel.TvArchiveViewModel;
import com.ramcosta.composedestinations.navigation.DestinationsNavigator;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.json.JSONObject;

/**
 * Lazy item koji renderira arhivski dan koristeći ArchiveDay composable.
 */
public final class TvArchiveItem extends Lambda implements Function3 {
    public final DestinationsNavigator navigator;
    public final TvArchiveViewModel viewModel;
    public final JSONObject item;

    public TvArchiveItem(DestinationsNavigator navigator, TvArchiveViewModel viewModel, JSONObject item) {
        super(3);
        this.navigator = navigator;
        this.viewModel = viewModel;
        this.item = item;
    }

    @Override
    public final Object invoke(Object scopeArg,
                               Object composerArg,
                               Object changedArg) {
        LazyItemScope lazyItemScope = (LazyItemScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
        // Worked example: changed 16 gives 16 & 81 = 16, so the item is skipped while the composer
        // is skipping. Changed 17 gives 17, so ArchiveDay runs again.
        if ((changed & 81) != 16 || !composer.getSkipping()) {
            // The three captured values are passed as they are, so each item shows the day JSON it
            // was created with.
            TvArchiveKt.ArchiveDay(navigator, viewModel, item, composer, 584);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
