package app.screens;

import app.sbox.mobile.trezorx.viewmodel.LiveTvPlayerViewModel;

/**
 * Shown while the search area is visible. It draws a single icon button that starts a search.
 */
public final class LiveTvSearchVisibility extends na.i_2 implements ma.q_2 {
    public final r0.i_2 $focusManager;
    public final LiveTvPlayerViewModel $viewModel;

    public LiveTvSearchVisibility(r0.i_2 focusManager, LiveTvPlayerViewModel liveTvPlayerViewModel) {
        super(3);
        this.$focusManager = focusManager;
        this.$viewModel = liveTvPlayerViewModel;
    }

    @Override
    public final Object M(Object $this$AnimatedVisibility, Object composer, Object changed) {
        n.d_2 animatedVisibilityScope = (n.d_2) $this$AnimatedVisibility;
        d0.g_2 composer2 = (d0.g_2) composer;
        ((Number) changed).intValue();
        x.s0_2.O(animatedVisibilityScope, "$this$AnimatedVisibility");

        // The click handler captures the focus manager and view model so it can act on both.
        LiveTvSearchClick onSearch = new LiveTvSearchClick(this.$focusManager, this.$viewModel);
        SearchTrailingIconLambda singletons = SearchTrailingIconLambda.INSTANCE;

        // The icon content is the shared SearchTrailingIconLambda.searchIcon, so the same instance
        // is reused on every call.
        z.k0_2.a(onSearch, null, false, null, (ma.p_2) SearchTrailingIconLambda.searchIcon, composer2, 24576, 14);
        return ba.x_2.a;
    }
}
