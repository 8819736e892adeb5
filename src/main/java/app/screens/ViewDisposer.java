package app.screens;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.jvm.internal.Intrinsics;

public final class ViewDisposer implements DisposableEffectResult {
    public final SoftwareKeyboardController view;

    public ViewDisposer(SoftwareKeyboardController view) {
        this.view = view;
    }

    @Override
    public final void dispose() {
        // Runs when the effect leaves composition and hides the keyboard; exceptions are
        // swallowed rather than propagated.
        try {
            SoftwareKeyboardController view = this.view;
            Intrinsics.checkNotNull(view);
            view.hide();
        } catch (Exception ignore) { }
    }
}
