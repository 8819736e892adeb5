package app.alert;

/**
 * Declares no members; it only groups the interfaces that ViewModelFactoryModule implements.
 */
public abstract class AppComponentBase implements MainActivityGeneratedInjector, r9.a_2, r9.d_2, t9.a_2 {
}
