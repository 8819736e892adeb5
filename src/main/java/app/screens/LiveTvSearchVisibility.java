package app.screens;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.material.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.FocusManager;

import app.sbox.mobile.trezorx.viewmodel.LiveTvPlayerViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shown while the search text is not empty. It draws a single icon button that clears the search.
 */
public final class LiveTvSearchVisibility extends Lambda<Unit> implements Function3<AnimatedVisibilityScope, Composer, Integer, Unit> {
    public final FocusManager $focusManager;
    public final LiveTvPlayerViewModel $viewModel;

    public LiveTvSearchVisibility(FocusManager focusManager, LiveTvPlayerViewModel liveTvPlayerViewModel) {
        super(3);
        this.$focusManager = focusManager;
        this.$viewModel = liveTvPlayerViewModel;
    }

    @Override
    public final Unit invoke(AnimatedVisibilityScope $this$AnimatedVisibility, Composer composer, Integer changed) {
        AnimatedVisibilityScope animatedVisibilityScope = $this$AnimatedVisibility;
        Composer composer2 = composer;
        changed.intValue();
        Intrinsics.checkNotNullParameter(animatedVisibilityScope, "$this$AnimatedVisibility");

        // The click handler captures the focus manager and view model so it can act on both.
        LiveTvClearAction onSearch = new LiveTvClearAction(this.$focusManager, this.$viewModel);
        SearchComposables singletons = SearchComposables.INSTANCE;

        // The icon content is the shared clear icon SearchComposables.trailingIconLambda, so the
        // same instance is reused on every call.
        IconButtonKt.IconButton(onSearch, null, false, null, (Function2) SearchComposables.trailingIconLambda, composer2, 24576, 14);
        return Unit.INSTANCE;
    }
}
