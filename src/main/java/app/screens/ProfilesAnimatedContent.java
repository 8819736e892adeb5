/*
 * AnimatedVisibility content that shows an IconButton with ProfileDialogContent.historyEduIcon as
 * its icon. Tapping the button runs ProfilesFocusReset with the captured focus manager and view
 * model.
 */
package app.screens;

import kotlin.jvm.functions.Function2;
import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.material.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.FocusManager;

import app.sbox.mobile.trezorx.viewmodel.ProfilesViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProfilesAnimatedContent extends Lambda implements Function3 {
    public final FocusManager $focusManager;
    public final ProfilesViewModel $viewModel;
    
    public ProfilesAnimatedContent(FocusManager focusManager, ProfilesViewModel viewModel) {
        super(3);
        this.$focusManager = focusManager;
        this.$viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object _this, Object p2, Object i) {
        AnimatedVisibilityScope animatedVisibilityScope = (AnimatedVisibilityScope) _this;
        Composer composer = (Composer) p2;
        ((Number) i).intValue();
        Intrinsics.checkNotNullParameter(animatedVisibilityScope, "$this$AnimatedVisibility");
        // Default mask 14 marks the modifier, enabled and interaction-source arguments as
        // defaulted. The null, false and null passed here are therefore replaced by IconButton's
        // own defaults, and the button stays enabled.
        IconButtonKt.IconButton(new ProfilesFocusReset(this.$focusManager, this.$viewModel), null, false, null, (Function2) ProfileDialogContent.historyEduIcon, composer, 24576, 14);
        return Unit.INSTANCE;
    }
}
