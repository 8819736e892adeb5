package app.screens;

import androidx.compose.runtime.DisposableEffectResult;

import kotlin.jvm.internal.Intrinsics;

/**
 * Disposal result that calls the target's cleanup and swallows any failure.
 */
public final class SilentDisposable implements DisposableEffectResult {
    public final androidx.compose.ui.platform.s1_2 target;
    
    public SilentDisposable(androidx.compose.ui.platform.s1_2 target) {
        this.target = target;
    }

    @Override
    public final void dispose() {
        // Failures while disposing are ignored.
        try {
            androidx.compose.ui.platform.s1_2 disposable = this.target;
            // A null target throws inside the try block, so it is ignored like any other failure.
            Intrinsics.checkNotNull(disposable);
            disposable.a();
        }
        catch (Exception ex) {}
    }
}
