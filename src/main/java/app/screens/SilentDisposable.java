package app.screens;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.jvm.internal.Intrinsics;

/**
 * Disposal result that hides the software keyboard and swallows any failure.
 */
public final class SilentDisposable implements DisposableEffectResult {
    public final SoftwareKeyboardController target;
    
    public SilentDisposable(SoftwareKeyboardController target) {
        this.target = target;
    }

    @Override
    public final void dispose() {
        // Failures while disposing are ignored.
        try {
            SoftwareKeyboardController disposable = this.target;
            // A null target throws inside the try block, so it is ignored like any other failure.
            Intrinsics.checkNotNull(disposable);
            disposable.hide();
        }
        catch (Exception ex) {}
    }
}
