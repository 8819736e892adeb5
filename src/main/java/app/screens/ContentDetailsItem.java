/*
 * Item-scope composable that fills the list item with a full-width horizontal LazyRow. The row's
 * contents come from ContentDetailsRowBuilder, built with the captured view model and navigator.
 * When the composer reports the call can be skipped, nothing is emitted again.
 */
package app.screens;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.sbox.mobile.trezorx.viewmodel.ContentDetailsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.ramcosta.composedestinations.navigation.DestinationsNavigator;

public final class ContentDetailsItem extends Lambda implements Function3 {
    public final ContentDetailsViewModel $viewModel;
    public final DestinationsNavigator $navigator;
    
    public ContentDetailsItem(ContentDetailsViewModel viewModel, DestinationsNavigator navigator) {
        super(3);
        this.$viewModel = viewModel;
        this.$navigator = navigator;
    }

    @Override
    public final Object invoke(Object scope, Object c, Object f) {
        LazyItemScope thisItem = (LazyItemScope) scope;
        Composer composer = (Composer) c;
        int flags = ((Number) f).intValue();
        Intrinsics.checkNotNullParameter(thisItem, "$this$item");
        // Skip only when the masked change bits equal exactly 16, meaning the parameters are
        // reported unchanged, and the composer is skipping. For example, flags 16 gives (16 & 81)
        // ^ 16 = 0 and skips, while flags 0 gives 16 and recomposes.
        if (((flags & 81) ^ 16) == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The changed value 6 covers the modifier. Default mask 254 lets the seven parameters
            // after it keep LazyRow's defaults.
            LazyDslKt.LazyRow(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), null, null, false, null, null, null, true,
            new ContentDetailsRowBuilder(this.$viewModel, this.$navigator), composer, 6, 254);
        }
        return Unit.INSTANCE;
    }
}
