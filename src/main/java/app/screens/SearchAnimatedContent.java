package app.screens;

import app.sbox.mobile.trezorx.viewmodel.SearchViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Content for an AnimatedVisibility: a z.k0_2 call given a ClearSearchAction and
 * BaseClient.emptyStateIcon. changedArg is read but ignored, so there is no skip check and this
 * always emits.
 */
public final class SearchAnimatedContent extends Lambda implements Function3 {
    public final r0.i_2 $focusManager;
    public final SearchViewModel $viewModel;
    public final d0.v0_2<String> $searchInput$delegate;

    public SearchAnimatedContent(r0.i_2 focusManager, SearchViewModel searchViewModel, d0.v0_2<String> searchInput) {
        super(3);
        this.$focusManager = focusManager;
        this.$viewModel = searchViewModel;
        this.$searchInput$delegate = searchInput;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        n.d_2 scope = (n.d_2) scopeArg;
        d0.g_2 composer = (d0.g_2) composerArg;
        ((Number) changedArg).intValue();
        x.s0_2.O(scope, "$this$AnimatedVisibility");
        ClearSearchAction clearSearchAction = new ClearSearchAction(this.$focusManager, this.$viewModel,
                this.$searchInput$delegate);
        BaseClient baseClient = BaseClient.INSTANCE;
        z.k0_2.a(clearSearchAction, null, false, null, (Function2) BaseClient.emptyStateIcon, composer, 24576, 14);
        return Unit.INSTANCE;
    }
}
