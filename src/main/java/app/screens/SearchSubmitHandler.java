/*
 * Handles a submit from the search field: it drops focus, copies the typed text into the view
 * model's query, and starts a search through onSearch only when the text differs from the current
 * filter.
 */
package app.screens;

import app.sbox.mobile.trezorx.viewmodel.SearchViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusManager;
import kotlin.jvm.internal.Intrinsics;

public final class SearchSubmitHandler extends Lambda implements Function0 {
    public final FocusManager $focusManager;
    public final SearchViewModel $viewModel;
    public final Function0<Unit> $onSearch;
    public final MutableState<String> $searchInput$delegate;

    public SearchSubmitHandler(FocusManager focusManager, SearchViewModel searchViewModel, Function0<Unit> onSearch,
            MutableState<String> searchInput) {
        super(0);
        this.$focusManager = focusManager;
        this.$viewModel = searchViewModel;
        this.$onSearch = onSearch;
        this.$searchInput$delegate = searchInput;
    }

    @Override
    public final Object invoke() {
        // With false the focus is cleared without forcing, so a focused child that refuses to give
        // it up keeps it.
        this.$focusManager.clearFocus(false);
        // query is set on every submit, even when no search follows.
        this.$viewModel.query.setValue(this.$searchInput$delegate.getValue());
        // Only run a new search when the submitted text differs from the current filter
        if (!Intrinsics.areEqual(this.$searchInput$delegate.getValue(), this.$viewModel.filter.getValue())) {
            // filter is updated before onSearch runs, so the callback sees the new value.
            // Submitting "cat" twice searches only once, because the second time the text matches
            // the filter.
            this.$viewModel.filter.setValue(this.$searchInput$delegate.getValue());
            this.$onSearch.invoke();
        }
        return Unit.INSTANCE;
    }
}
