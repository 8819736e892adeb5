package app.alert;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.sbox.mobile.trezorx.Hilt_MainActivity;
import app.sbox.mobile.trezorx.MainActivity;

public final class MainActivityInjector implements OnContextAvailableListener {
    public final Hilt_MainActivity activity;

    public MainActivityInjector(Hilt_MainActivity activity) {
        this.activity = activity;
    }

    // Injects the activity once, the first time its context is available.
    @Override
    public final void onContextAvailable(Context context) {
        Hilt_MainActivity hiltMainActivity = this.activity;
        // The flag is set before injecting, so a repeat call made during injection does nothing.
        if (!hiltMainActivity.injected) {
            hiltMainActivity.injected = true;
            // The cast throws if generatedComponent() does not return a
            // MainActivityGeneratedInjector.
            MainActivityGeneratedInjector injector = (MainActivityGeneratedInjector) hiltMainActivity.generatedComponent();
            MainActivity mainActivity = (MainActivity) hiltMainActivity;
            injector.injectMainActivity();
        }
    }
}
