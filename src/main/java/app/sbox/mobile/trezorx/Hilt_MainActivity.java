/*
 * Base activity for MainActivity that owns the Hilt activity component and supplies the view model
 * factory. The constructor registers an injector to run once the activity's context becomes
 * available. componentManager() creates the component manager lazily, once, under a lock. Both
 * generatedComponent() and the Hilt view model factory go through that manager.
 */
package app.sbox.mobile.trezorx;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_MainActivity extends ComponentActivity implements GeneratedComponentManagerHolder {

    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_MainActivity() {
        super();
        // The listener fires when the context becomes available during ComponentActivity.onCreate,
        // so injection happens before MainActivity's own onCreate body runs.
        this.addOnContextAvailableListener(new app.alert.MainActivityInjector(this));
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile read skips the lock after the first creation, and
        // the second check stops two racing threads from each building a manager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        // The intent's extras become the default arguments of the fallback factory; without an
        // intent, null is passed.
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        // If the superclass gives no factory, a SavedStateViewModelFactory is used as the
        // fallback.
        if (defaultViewModelProviderFactory == null) {
            defaultViewModelProviderFactory = new SavedStateViewModelFactory(getApplication(), this, extras);
        }
        // The Hilt factory builds the view models of the activity component's key set and hands
        // every other class to the default factory.
        return DefaultViewModelFactories.getActivityFactory(this, defaultViewModelProviderFactory);
    }
}
