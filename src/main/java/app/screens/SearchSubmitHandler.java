package app.screens;

import app.sbox.mobile.trezorx.viewmodel.SearchViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SearchSubmitHandler extends Lambda implements Function0 {
    public final r0.i_2 $focusManager;
    public final SearchViewModel $viewModel;
    public final Function0<Unit> $onSearch;
    public final d0.v0_2<String> $searchInput$delegate;

    public SearchSubmitHandler(r0.i_2 focusManager, SearchViewModel searchViewModel, Function0<Unit> onSearch,
            d0.v0_2<String> searchInput) {
        super(0);
        this.$focusManager = focusManager;
        this.$viewModel = searchViewModel;
        this.$onSearch = onSearch;
        this.$searchInput$delegate = searchInput;
    }

    @Override
    public final Object invoke() {
        // query always takes the submitted text, even when no new search follows.
        this.$focusManager.b(false);
        this.$viewModel.query.setValue(SearchBarKt.readSearchInput(this.$searchInput$delegate));
        // Only run a new search when the submitted text differs from the current filter
        if (!x.s0_2.B(SearchBarKt.readSearchInput(this.$searchInput$delegate), this.$viewModel.filter.getValue())) {
            // filter is set before onSearch runs, so the search sees the new value. The input is
            // read afresh on each call.
            this.$viewModel.filter.setValue(SearchBarKt.readSearchInput(this.$searchInput$delegate));
            this.$onSearch.invoke();
        }
        return Unit.INSTANCE;
    }
}
