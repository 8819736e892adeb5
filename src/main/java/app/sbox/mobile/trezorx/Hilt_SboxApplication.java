package app.sbox.mobile.trezorx;

import android.app.Application;

import app.alert.ApplicationGeneratedInjector;
import app.alert.SingletonComponent;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_SboxApplication extends Application implements GeneratedComponentManagerHolder {
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // The singleton component is created once, on the first generatedComponent() call.
      return new SingletonComponent(new ApplicationContextModule(Hilt_SboxApplication.this));
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    ApplicationGeneratedInjector injector = (ApplicationGeneratedInjector) componentManager.generatedComponent();
    // This is a known unsafe cast, but is safe in the only correct use case:
    // SboxApplication extends Hilt_SboxApplication
    SboxApplication application = (SboxApplication) this;
    // Injection runs before super.onCreate, so injected members are set before any subclass code
    // after the super call.
    injector.injectApplication();
    super.onCreate();
  }
}
