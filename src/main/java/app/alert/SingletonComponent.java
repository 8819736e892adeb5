/*
 * Wires the app's Hilt component graph by hand. The singleton component hands out
 * retained-component builders; each retained component hands out activity components, and those
 * build view-model components. Each retained component keeps one lazily created lifecycle, while
 * view-model providers create a new view model, and any repository it needs, on every get. Two
 * lists of the same eleven class names drive lookup: getViewModelKeys feeds the internal factory,
 * and getHiltViewModelMap supplies the matching providers. Every builder and factory method
 * returns a new object, so state is shared only through the component references that are passed
 * down.
 */
package app.alert;

import android.app.Activity;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.sbox.mobile.trezorx.viewmodel.ContentDetailsViewModel;
import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;
import app.sbox.mobile.trezorx.viewmodel.LiveTvPlayerViewModel;
import app.sbox.mobile.trezorx.viewmodel.MainViewModel;
import app.sbox.mobile.trezorx.viewmodel.ProfilesViewModel;
import app.sbox.mobile.trezorx.viewmodel.SearchViewModel;
import app.sbox.mobile.trezorx.viewmodel.SettingsViewModel;
import app.sbox.mobile.trezorx.viewmodel.SplashViewModel;
import app.sbox.mobile.trezorx.viewmodel.SubBrowserViewModel;
import app.sbox.mobile.trezorx.viewmodel.TvArchiveViewModel;
import app.sbox.mobile.trezorx.viewmodel.VideoPlayerViewModel;

import app.sbox.mobile.trezorx.repository.LiveTvRepository;
import app.sbox.mobile.trezorx.repository.MainRepository;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

import javax.inject.Provider;

/**
 * Root of the graph. Child components receive this instance through self, so they all share one
 * singleton component.
 */
public final class SingletonComponent extends SingletonComponentBase {

    public final SingletonComponent self = this;
    public final ApplicationContextModule applicationContextModule;

    public SingletonComponent(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedBuilder(this.self);
    }

    /**
     * One instance per build call. Activity components created from it share its lifecycle
     * provider.
     */
    public static final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
        public final ActivityRetainedComponentImpl self = this;
        public final SingletonComponent singletonComponent;
        /**
         * DoubleCheck memoizes the first get, so repeated getActivityRetainedLifecycle calls on
         * one component return the same RetainedLifecycleImpl. A second component gets its own
         * lifecycle.
         */
        public Provider<ActivityRetainedLifecycle> provider;

        public ActivityRetainedComponentImpl(SingletonComponent singletonComponent) {
            this.singletonComponent = singletonComponent;
            Provider<ActivityRetainedLifecycle> activityRetainedProvider = new ActivityRetainedProvider<>();
            // Wraps the provider in a double check unless it already is one.
            this.provider = DoubleCheck.provider(activityRetainedProvider);
        }

        /**
         * Creates a new RetainedLifecycleImpl on each get. The unchecked cast assumes T is
         * ActivityRetainedLifecycle, which is the only way it is used here.
         */
        public static final class ActivityRetainedProvider<T> implements Provider<T> {
            @Override
            public final T get() {
                return (T) new RetainedLifecycleImpl();
            }
        }

        @Override
        public final ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentImpl(this.singletonComponent, this.self);
        }

        @Override
        public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return this.provider.get();
        }
    }

    /**
     * The setter returns the builder so calls chain. Each build creates a separate retained
     * component.
     */
    public static final class ActivityRetainedBuilder implements ActivityRetainedComponentBuilder {
        public SavedStateHandleHolder savedStateHandleHolder;
        public final SingletonComponent singletonComponent;

        public ActivityRetainedBuilder(SingletonComponent singletonComponent) {
            this.singletonComponent = singletonComponent;
        }

        @Override
        public final ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
            this.savedStateHandleHolder = savedStateHandleHolder;
            return this;
        }

        @Override
        public final ActivityRetainedComponentImpl build() {
            return new ActivityRetainedComponentImpl(this.singletonComponent);
        }
    }

    /**
     * Activity-level builder. build returns a ViewModelFactoryModule that holds both parent
     * components.
     */
    public static final class ActivityComponentImpl implements ActivityComponentBuilder {
        public Activity activity;
        public final SingletonComponent singletonComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;

        public ActivityComponentImpl(SingletonComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public final ActivityComponentBuilder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        @Override
        public final ViewModelFactoryModule build() {
            return new ViewModelFactoryModule(this.singletonComponent, this.activityRetainedComponent);
        }
    }

    /**
     * Builder for view-model components. Its setters return the builder so calls chain.
     */
    public static final class ViewComponent implements ViewModelComponentBuilder {
        public SavedStateHandle savedStateHandle;
        public ViewModelLifecycle lifecycle;
        public final SingletonComponent singletonComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;

        public ViewComponent(SingletonComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
            this.savedStateHandle = savedStateHandle;
            return this;
        }

        @Override
        public final ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            this.lifecycle = lifecycle;
            return this;
        }

        @Override
        public final ViewModelComponent build() {
            return new ViewModelComponent(this.singletonComponent, this.activityRetainedComponent);
        }
    }

    @Override
    public final void injectApplication() {
    }

    /**
     * Each instance owns eleven providers with ids 0 through 10. None of them caches, so every get
     * creates a new object.
     */
    public static final class ViewModelComponent extends ViewModelComponentBase {
        public ViewModelProvider<ContentDetailsViewModel> contentDetailsProvider = new ViewModelProvider<>(0);
        public ViewModelProvider<HomeViewModel> homeProvider = new ViewModelProvider<>(1);
        public ViewModelProvider<LiveTvPlayerViewModel> liveTvPlayerProvider = new ViewModelProvider<>(2);
        public ViewModelProvider<MainViewModel> mainProvider = new ViewModelProvider<>(3);
        public ViewModelProvider<ProfilesViewModel> profilesProvider = new ViewModelProvider<>(4);
        public ViewModelProvider<SearchViewModel> searchProvider = new ViewModelProvider<>(5);
        public ViewModelProvider<SettingsViewModel> settingsProvider = new ViewModelProvider<>(6);
        public ViewModelProvider<SplashViewModel> splashProvider = new ViewModelProvider<>(7);
        public ViewModelProvider<SubBrowserViewModel> subBrowserProvider = new ViewModelProvider<>(8);
        public ViewModelProvider<TvArchiveViewModel> tvArchiveProvider = new ViewModelProvider<>(9);
        public ViewModelProvider<VideoPlayerViewModel> videoPlayerProvider = new ViewModelProvider<>(10);

        public ViewModelComponent(SingletonComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        }

        /**
         * The id chosen at construction decides which view model get builds.
         */
        public static final class ViewModelProvider<T> implements Provider<T> {
            public final int id;

            public ViewModelProvider(int id) {
                this.id = id;
            }

            @Override
            public final T get() {
                // For example, id 2 builds a LiveTvPlayerViewModel with a new LiveTvRepository.
                // Ids 0, 1, 5, 8, 9 and 10 each build a new MainRepository, so view models created
                // here never share a repository.
                switch (this.id) {
                    case 0:
                        return (T) new ContentDetailsViewModel(new MainRepository());
                    case 1:
                        return (T) new HomeViewModel(new MainRepository());
                    case 2:
                        return (T) new LiveTvPlayerViewModel(new LiveTvRepository());
                    case 3:
                        return (T) new MainViewModel();
                    case 4:
                        return (T) new ProfilesViewModel();
                    case 5:
                        return (T) new SearchViewModel(new MainRepository());
                    case 6:
                        return (T) new SettingsViewModel();
                    case 7:
                        return (T) new SplashViewModel();
                    case 8:
                        return (T) new SubBrowserViewModel(new MainRepository());
                    case 9:
                        return (T) new TvArchiveViewModel(new MainRepository());
                    case 10:
                        return (T) new VideoPlayerViewModel(new MainRepository());
                    default:
                        // Any id outside 0 to 10, for example 11, fails here with the id as the
                        // message.
                        throw new AssertionError(this.id);
                }
            }
        }

        /**
         * Keys are fully qualified class names and must list the same eleven names as
         * ViewModelFactoryModule.getViewModelKeys. Adding a view model means updating both, the
         * size 11, and the provider ids.
         */
        @Override
        public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
            // The expected size only presizes the builder. buildOrThrow throws
            // IllegalArgumentException if the same name is put twice.
            ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(11);
            builder.put("app.sbox.mobile.trezorx.viewmodel.ContentDetailsViewModel", this.contentDetailsProvider);
            builder.put("app.sbox.mobile.trezorx.viewmodel.HomeViewModel", this.homeProvider);
            builder.put("app.sbox.mobile.trezorx.viewmodel.LiveTvPlayerViewModel", this.liveTvPlayerProvider);
            builder.put("app.sbox.mobile.trezorx.viewmodel.MainViewModel", this.mainProvider);
            builder.put("app.sbox.mobile.trezorx.viewmodel.ProfilesViewModel", this.profilesProvider);
            builder.put("app.sbox.mobile.trezorx.viewmodel.SearchViewModel", this.searchProvider);
            builder.put("app.sbox.mobile.trezorx.viewmodel.SettingsViewModel", this.settingsProvider);
            builder.put("app.sbox.mobile.trezorx.viewmodel.SplashViewModel", this.splashProvider);
            builder.put("app.sbox.mobile.trezorx.viewmodel.SubBrowserViewModel", this.subBrowserProvider);
            builder.put("app.sbox.mobile.trezorx.viewmodel.TvArchiveViewModel", this.tvArchiveProvider);
            builder.put("app.sbox.mobile.trezorx.viewmodel.VideoPlayerViewModel", this.videoPlayerProvider);
            // LazyClassKeyMap lets callers look up entries by Class while the keys are held as
            // class-name strings.
            return LazyClassKeyMap.of(builder.buildOrThrow());
        }

        @Override
        public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            // No view model is created with assisted injection.
            return ImmutableMap.of();
        }
    }

    /**
     * Activity component implementation. It holds the same two parent components that it passes to
     * every view-component builder it creates.
     */
    public static final class ViewModelFactoryModule extends AppComponentBase {
        public final SingletonComponent singletonComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;

        public ViewModelFactoryModule(SingletonComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public final ViewModelComponentBuilder getViewModelComponentBuilder() {
            return new ViewComponent(this.singletonComponent, this.activityRetainedComponent);
        }

        @Override
        public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            Map<Class<?>, Boolean> viewModelKeys = getViewModelKeys();
            ViewComponent viewComponent = new ViewComponent(this.singletonComponent, this.activityRetainedComponent);
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, viewComponent);
        }

        @Override
        public final void injectMainActivity() {
        }

        /**
         * Builds a new set and map on each call. Every value is Boolean.TRUE, so only the presence
         * of a name matters.
         */
        @Override
        public final Map<Class<?>, Boolean> getViewModelKeys() {
            // Must list the same names as the map keys in ViewModelComponent.getHiltViewModelMap,
            // or the two lookups disagree.
            return LazyClassKeyMap.of(Maps.toMap(ImmutableSet.of("app.sbox.mobile.trezorx.viewmodel.ContentDetailsViewModel", "app.sbox.mobile.trezorx.viewmodel.HomeViewModel", "app.sbox.mobile.trezorx.viewmodel.LiveTvPlayerViewModel", "app.sbox.mobile.trezorx.viewmodel.MainViewModel", "app.sbox.mobile.trezorx.viewmodel.ProfilesViewModel", "app.sbox.mobile.trezorx.viewmodel.SearchViewModel", "app.sbox.mobile.trezorx.viewmodel.SettingsViewModel", "app.sbox.mobile.trezorx.viewmodel.SplashViewModel", "app.sbox.mobile.trezorx.viewmodel.SubBrowserViewModel", "app.sbox.mobile.trezorx.viewmodel.TvArchiveViewModel", "app.sbox.mobile.trezorx.viewmodel.VideoPlayerViewModel"), name -> Boolean.TRUE));
        }
    }
}
