package app.screens;

import app.sbox.mobile.trezorx.viewmodel.LiveTvPlayerViewModel;

public final class LiveTvSearchSubmit extends na.i_2 implements ma.a_2 {
    public final r0.i_2 $focusManager;
    public final LiveTvPlayerViewModel $viewModel;
    public final ma.a_2<ba.x_2> $onSearch;

    public LiveTvSearchSubmit(r0.i_2 focusManager, LiveTvPlayerViewModel liveTvPlayerViewModel, ma.a_2<ba.x_2> onSearch) {
        super(0);
        this.$focusManager = focusManager;
        this.$viewModel = liveTvPlayerViewModel;
        this.$onSearch = onSearch;
    }

    @Override
    public final Object v() {
        this.$focusManager.b(false);
        // searchText always takes the current input. onSearch runs only when the input differs
        // from lastSearchText, so submitting the same text twice searches once.
        this.$viewModel.searchText.setValue($viewModel.searchInput.getValue());
        if (!x.s0_2.B($viewModel.searchInput.getValue(), $viewModel.lastSearchText.getValue())) {
            this.$viewModel.lastSearchText.setValue($viewModel.searchInput.getValue());
            $onSearch.v();
        }
        return ba.x_2.a;
    }
}
