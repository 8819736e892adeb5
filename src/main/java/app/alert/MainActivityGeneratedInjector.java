package app.alert;

/**
 * Injector of MainActivity: the activity component implements it, MainActivityInjector calls it
 * once the activity's context is available.
 */
public interface MainActivityGeneratedInjector {
    void injectMainActivity();
}
