/*
 * Column content lambda that wraps an animated icon button in AnimatedVisibility inside the
 * Column's scope. The button is shown only while the code-list size given at construction is
 * greater than zero: for example, 3 shows it and 0 hides it.
 */
package app.screens;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.FocusManager;

import app.sbox.mobile.trezorx.viewmodel.ProfilesViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ProfilesColumnContent extends Lambda implements Function2 {
    public final ColumnScope $this_Column;
    public final int $codeListSize;
    public final int $$dirty;
    public final FocusManager $focusManager;
    public final ProfilesViewModel $viewModel;
    
    public ProfilesColumnContent(int codeListSize, FocusManager focusManager, ProfilesViewModel viewModel) {
        super(2);
        this.$this_Column = ColumnScopeInstance.INSTANCE;
        this.$codeListSize = codeListSize;
        // Fixed dirty value for the column-scope receiver; 6 & 14 keeps 6 when it is passed on to
        // AnimatedVisibility.
        this.$$dirty = 6;
        this.$focusManager = focusManager;
        this.$viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object c, Object i) {
        Composer composer = (Composer) c;
        int flags = ((Number) i).intValue();
        // Skip when (flags & 11) ^ 2 is zero and the composer is skipping. For example, flags 2
        // skips and flags 0 recomposes.
        if (((flags & 11) ^ 2) == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AnimatedVisibilityKt.AnimatedVisibility(this.$this_Column, this.$codeListSize > 0, null, null, null, null, 
            (Function3) ComposableLambdaKt.composableLambda(composer, -819911425, true, new ProfilesAnimatedContent(this.$focusManager, this.$viewModel)), 
            composer, (this.$$dirty & 14) | 1572864, 30);
        }
        return Unit.INSTANCE;
    }
}
