package app.alert;

/**
 * Injector of the application: SingletonComponent implements it, Hilt_SboxApplication calls it
 * from onCreate.
 */
public interface ApplicationGeneratedInjector {
    void injectApplication();
}
