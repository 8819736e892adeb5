package app.screens;

import androidx.compose.ui.focus.FocusManager;

import app.sbox.mobile.trezorx.viewmodel.LiveTvPlayerViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LiveTvSearchSubmit extends Lambda<Unit> implements Function0<Unit> {
    public final FocusManager $focusManager;
    public final LiveTvPlayerViewModel $viewModel;
    public final Function0<Unit> $onSearch;

    public LiveTvSearchSubmit(FocusManager focusManager, LiveTvPlayerViewModel liveTvPlayerViewModel, Function0<Unit> onSearch) {
        super(0);
        this.$focusManager = focusManager;
        this.$viewModel = liveTvPlayerViewModel;
        this.$onSearch = onSearch;
    }

    @Override
    public final Unit invoke() {
        this.$focusManager.clearFocus(false);
        // lastSearchInput always takes the current input. onSearch runs only when the input differs
        // from selectedGenre (the text last searched), so submitting the same text twice searches
        // once.
        this.$viewModel.lastSearchInput.setValue($viewModel.searchText.getValue());
        if (!Intrinsics.areEqual($viewModel.searchText.getValue(), $viewModel.selectedGenre.getValue())) {
            this.$viewModel.selectedGenre.setValue($viewModel.searchText.getValue());
            $onSearch.invoke();
        }
        return Unit.INSTANCE;
    }
}
