package app.sbox.mobile.trezorx;

import android.app.Application;

import common.SboxApplicationInjector;

import dagger.hilt.android.internal.managers.d_2;
import dagger.hilt.android.internal.managers.e_2;

import t9.b_2;

public abstract class Hilt_SboxApplication extends Application implements b_2 {
  public final d_2 componentManager = new d_2(new e_2() {});

  @Override
  public final Object f() {
    return componentManager.f();
  }

  @Override
  public void onCreate() {
    SboxApplicationInjector injector = (SboxApplicationInjector) componentManager.f();
    // This is a known unsafe cast, but is safe in the only correct use case:
    // SboxApplication extends Hilt_SboxApplication
    SboxApplication application = (SboxApplication) this;
    // Injection runs before super.onCreate, so injected members are set before any subclass code
    // after the super call.
    injector.inject();
    super.onCreate();
  }
}
