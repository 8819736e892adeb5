package app.sbox.mobile.trezorx;

import a0.d_2;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.z_2;

public abstract class Hilt_MainActivity extends ComponentActivity implements t9.b_2 {

    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    /**
     * The injector is registered in the constructor, before any lifecycle callback can run.
     */
    public Hilt_MainActivity() {
        super();
        this.o(new app.alert.MainActivityInjector(this));
    }

    @Override
    public final Object f() {
        // Double-checked locking creates the manager only once. The field is volatile, so other
        // threads see the finished object.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return componentManager.f();
    }

    @Override
    public final d0_2.b_2 h() {
        d0_2.b_2 defaultViewModelProviderFactory = super.h();
        r9.b_2 componentBuilder = ((r9.a_2) d_2.b0(this, r9.a_2.class)).a();
        // Extras are null when there is no launching intent.
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        // If the superclass gives no factory, a z_2 built from the component builder is used as
        // the fallback.
        if (defaultViewModelProviderFactory == null) {
            defaultViewModelProviderFactory = new z_2(componentBuilder.a, this, extras);
        }
        return new r9.c_2(this, extras, componentBuilder.b, defaultViewModelProviderFactory, componentBuilder.c);
    }
}
