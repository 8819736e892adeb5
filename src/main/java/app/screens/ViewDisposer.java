package app.screens;

import androidx.compose.runtime.DisposableEffectResult;
import app.util.Validate;

public final class ViewDisposer implements DisposableEffectResult {
    public final androidx.compose.ui.platform.s1_2 view;

    public ViewDisposer(androidx.compose.ui.platform.s1_2 view) {
        this.view = view;
    }

    @Override
    public final void dispose() {
        // Runs when the effect leaves composition; exceptions from releasing the view are
        // swallowed rather than propagated.
        try {
            androidx.compose.ui.platform.s1_2 view = this.view;
            Validate.checkNotNull(view);
            view.a();
        } catch (Exception ignore) { }
    }
}
