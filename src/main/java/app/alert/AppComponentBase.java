/*
 * Declares the activity component type: the main activity injector plus Hilt's view-model factory
 * entry points, which ViewModelFactoryModule implements.
 */
package app.alert;

public abstract class AppComponentBase implements dagger.hilt.android.components.ActivityComponent, MainActivityGeneratedInjector, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
