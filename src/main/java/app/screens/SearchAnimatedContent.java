/*
 * Supplies the clear button shown inside an animated-visibility block of the search bar. Each call
 * builds a ClearSearchAction from the stored focus manager, view model and input state, and gives
 * it to an IconButton whose content is SearchBarContent.emptyStateIcon.
 */
package app.screens;

import app.sbox.mobile.trezorx.viewmodel.SearchViewModel;

import androidx.compose.material.IconButtonKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusManager;
import kotlin.jvm.internal.Intrinsics;

/**
 * Content for an AnimatedVisibility: an IconButton given a ClearSearchAction and
 * SearchBarContent.emptyStateIcon. changedArg is read but ignored, so there is no skip check and this
 * always emits.
 */
public final class SearchAnimatedContent extends Lambda implements Function3 {
    public final FocusManager $focusManager;
    public final SearchViewModel $viewModel;
    /**
     * The action receives this state object itself, not the string it holds at composition time.
     */
    public final MutableState<String> $searchInput$delegate;

    public SearchAnimatedContent(FocusManager focusManager, SearchViewModel searchViewModel, MutableState<String> searchInput) {
        super(3);
        this.$focusManager = focusManager;
        this.$viewModel = searchViewModel;
        this.$searchInput$delegate = searchInput;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        AnimatedVisibilityScope scope = (AnimatedVisibilityScope) scopeArg;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // checkNotNullParameter throws for a null scope before anything is emitted.
        Intrinsics.checkNotNullParameter(scope, "$this$AnimatedVisibility");
        // A new action is built on every call, each holding the same three references stored in
        // this instance.
        ClearSearchAction clearSearchAction = new ClearSearchAction(this.$focusManager, this.$viewModel,
                this.$searchInput$delegate);
        SearchBarContent searchBarContent = SearchBarContent.INSTANCE;
        IconButtonKt.IconButton(clearSearchAction, null, false, null, (Function2) SearchBarContent.emptyStateIcon, composer, 24576, 14);
        return Unit.INSTANCE;
    }
}
