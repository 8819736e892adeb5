/*
 * Clear action for the live TV search. It drops focus from the focused control, then empties both
 * the search text and the selected genre on the view model, so both filters reset together.
 */
package app.screens;

import androidx.compose.ui.focus.FocusManager;

import app.sbox.mobile.trezorx.viewmodel.LiveTvPlayerViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LiveTvClearAction extends Lambda implements Function0 {
    public final FocusManager $focusManager;
    public final LiveTvPlayerViewModel $viewModel;
    
    public LiveTvClearAction(FocusManager focusManager, LiveTvPlayerViewModel viewModel) {
        super(0);
        this.$focusManager = focusManager;
        this.$viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        this.$focusManager.clearFocus(false);
        this.$viewModel.searchText.setValue("");
        this.$viewModel.selectedGenre.setValue("");
        return Unit.INSTANCE;
    }
}
