/*
 * Callback that ends a search. It drops focus, then empties both the screen's local input state
 * and the view model's query, so the text field and the stored query reset together.
 */
package app.screens;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusManager;
import app.sbox.mobile.trezorx.viewmodel.SearchViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Action koji čisti upit i miče fokus. */
public final class ClearSearchAction extends Lambda implements Function0 {
    public final FocusManager focusManager;
    public final SearchViewModel viewModel;
    public final MutableState<String> searchInputDelegate;

    public ClearSearchAction(FocusManager focusManager, SearchViewModel viewModel, MutableState<String> searchInputDelegate) {
        super(0);
        this.focusManager = focusManager;
        this.viewModel = viewModel;
        this.searchInputDelegate = searchInputDelegate;
    }

    @Override
    public final Object invoke() {
        // makni fokus
        focusManager.clearFocus(false);
        // očisti input i viewmodel query
        searchInputDelegate.setValue("");
        // Both stores are cleared. Resetting only the local input would leave the view model's
        // query holding the old text.
        viewModel.query.setValue("");
        return Unit.INSTANCE;
    }
}
