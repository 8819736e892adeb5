package app.screens;

import app.sbox.mobile.trezorx.MainActivity;
import runtime.DisposableEffectResult;

/**
 * On disposal it only resets the screen orientation, using -1 as the live TV cleanup does.
 */
public final class MainActivityResetCallback implements DisposableEffectResult {
    public MainActivityResetCallback() {
    }

    @Override
    public void onCleanup() {
        MainActivity.companion.setScreenOrientation(-1);
    }
}
