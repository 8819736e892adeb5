/*
 * A dispose result that, when its effect leaves composition, calls
 * MainActivity.companion.setOrientation(-1) and does nothing else.
 */
package app.screens;

import app.sbox.mobile.trezorx.MainActivity;
import androidx.compose.runtime.DisposableEffectResult;

public final class MainActivityResetCallback implements DisposableEffectResult {
    public MainActivityResetCallback() {
    }

    @Override
    public void dispose() {
        MainActivity.companion.setOrientation(-1);
    }
}
