package app.alert;

/**
 * Declares no members; it only groups the interfaces that SingletonComponent implements.
 */
public abstract class SingletonComponentBase implements ApplicationGeneratedInjector, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
