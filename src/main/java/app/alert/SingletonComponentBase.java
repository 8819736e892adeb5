package app.alert;

/**
 * Declares no members; it only groups the interfaces that SingletonComponent implements.
 */
public abstract class SingletonComponentBase implements ApplicationGeneratedInjector, dagger.hilt.android.internal.managers.c_2.a_2, t9.a_2 {
}
