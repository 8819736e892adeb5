package app.alert;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.v_2;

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

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import repository.LiveTvRepository;
import repository.MainRepository;

import w8.s_2;
import w8.t_2;

/**
 * Application-level component. Child components keep references to it and to the retained
 * component rather than copies.
 */
public final class SingletonComponent extends SingletonComponentBase {

    /**
     * Alias of this that is handed to child components so they all share this one instance.
     */
    public final SingletonComponent self = this;
    public final s9.a_2 applicationContextModule;

    public SingletonComponent(s9.a_2 applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
    }

    @Override
    public final q9.b_2 b() {
        // Each call returns a new builder bound to this same component.
        return new ActivityRetainedBuilder(this.self);
    }

    public static final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
        public final ActivityRetainedComponentImpl self = this;
        public final SingletonComponent singletonComponent;
        public aa.a_2 provider;

        public ActivityRetainedComponentImpl(SingletonComponent singletonComponent) {
            this.singletonComponent = singletonComponent;
            aa.a_2 activityRetainedProvider = new ActivityRetainedProvider<>();
            Object uninitialized = u9.a_2.c;
            // Wraps the provider in a double check unless it already is one.
            this.provider = !(activityRetainedProvider instanceof u9.a_2) ? new u9.a_2<>(activityRetainedProvider) : activityRetainedProvider;
        }

        public static final class ActivityRetainedProvider<T> implements aa.a_2<T> {
            @Override
            public final T get() {
                // Creates a new instance on every call. Any reuse comes from the wrapper built in
                // the constructor.
                return (T) new dagger.hilt.android.internal.managers.c_2.d_2();
            }
        }

        @Override
        public final q9.a_2 a() {
            // Each call makes a new activity component that shares this retained component and the
            // singleton.
            return new ActivityComponentImpl(this.singletonComponent, this.self);
        }

        @Override
        public final o9.a_2 b() {
            // Goes through the wrapped provider set in the constructor instead of constructing
            // directly.
            return (o9.a_2) this.provider.get();
        }
    }

    public static final class ActivityRetainedBuilder implements q9.b_2 {
        public final SingletonComponent singletonComponent;

        public ActivityRetainedBuilder(SingletonComponent singletonComponent) {
            this.singletonComponent = singletonComponent;
        }
    }

    public static final class ActivityComponentImpl implements q9.a_2 {
        public Activity activity;
        public final SingletonComponent singletonComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;

        public ActivityComponentImpl(SingletonComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }
    }

    public static final class ViewComponent implements q9.c_2 {
        public v_2 lifecycle;
        public final SingletonComponent singletonComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;

        public ViewComponent(SingletonComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }
    }

    @Override
    public final void injectApplication() {
    }

    public static final class ViewModelComponent extends ViewModelComponentBase {
        /**
         * Ids 0 to 10 select the case in get. Each id must match its field's type argument,
         * because the cast in get is unchecked.
         */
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
         * One provider class serves every view model; the id picks which one.
         */
        public static final class ViewModelProvider<T> implements aa.a_2<T> {
            public final int id;

            public ViewModelProvider(int id) {
                this.id = id;
            }

            @Override
            public final T get() {
                // Every call builds a new view model and, where one is needed, a new repository.
                // Nothing is shared between calls.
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
                        // An unknown id fails at once instead of returning null.
                        throw new AssertionError(this.id);
                }
            }
        }

        /**
         * Keys are fully qualified class names and must list the same eleven names as
         * ViewModelFactoryModule.b. Adding a view model means updating both, the size 11, and the
         * provider ids.
         */
        @Override
        public final Map<String, aa.a_2<ViewModel>> a() {
            // Checks that the map size is not negative.
            a0.d_2.A(11, "expectedSize");
            // Sized for the eleven entries below.
            s_2.a_2 builder = new s_2.a_2<>(11);
            builder.c("app.sbox.mobile.trezorx.viewmodel.ContentDetailsViewModel", this.contentDetailsProvider);
            builder.c("app.sbox.mobile.trezorx.viewmodel.HomeViewModel", this.homeProvider);
            builder.c("app.sbox.mobile.trezorx.viewmodel.LiveTvPlayerViewModel", this.liveTvPlayerProvider);
            builder.c("app.sbox.mobile.trezorx.viewmodel.MainViewModel", this.mainProvider);
            builder.c("app.sbox.mobile.trezorx.viewmodel.ProfilesViewModel", this.profilesProvider);
            builder.c("app.sbox.mobile.trezorx.viewmodel.SearchViewModel", this.searchProvider);
            builder.c("app.sbox.mobile.trezorx.viewmodel.SettingsViewModel", this.settingsProvider);
            builder.c("app.sbox.mobile.trezorx.viewmodel.SplashViewModel", this.splashProvider);
            builder.c("app.sbox.mobile.trezorx.viewmodel.SubBrowserViewModel", this.subBrowserProvider);
            builder.c("app.sbox.mobile.trezorx.viewmodel.TvArchiveViewModel", this.tvArchiveProvider);
            builder.c("app.sbox.mobile.trezorx.viewmodel.VideoPlayerViewModel", this.videoPlayerProvider);
            return builder.a();
        }
    }

    public static final class ViewModelFactoryModule extends AppComponentBase {
        public final SingletonComponent singletonComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;

        public ViewModelFactoryModule(SingletonComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public final q9.c_2 d() {
            return new ViewComponent(this.singletonComponent, this.activityRetainedComponent);
        }

        @Override
        public final r9.b_2 a() {
            // Throws NullPointerException with this message if the context module yields no
            // Application.
            Application application = lc.c_2.a1(this.singletonComponent.applicationContextModule.a);
            Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
            Set<String> viewModelKeys = b();
            // A fresh view component for each factory, bound to the same singleton and retained
            // components.
            ViewComponent viewComponent = new ViewComponent(this.singletonComponent, this.activityRetainedComponent);
            return new r9.b_2(application, viewModelKeys, viewComponent);
        }

        @Override
        public final void injectMainActivity() {
        }

        @Override
        public final Set<String> b() {
            // Must list the same names as the map keys in ViewModelComponent.a, or the two lookups
            // disagree.
            return t_2.n(11, "app.sbox.mobile.trezorx.viewmodel.ContentDetailsViewModel", "app.sbox.mobile.trezorx.viewmodel.HomeViewModel", "app.sbox.mobile.trezorx.viewmodel.LiveTvPlayerViewModel", "app.sbox.mobile.trezorx.viewmodel.MainViewModel", "app.sbox.mobile.trezorx.viewmodel.ProfilesViewModel", "app.sbox.mobile.trezorx.viewmodel.SearchViewModel", "app.sbox.mobile.trezorx.viewmodel.SettingsViewModel", "app.sbox.mobile.trezorx.viewmodel.SplashViewModel", "app.sbox.mobile.trezorx.viewmodel.SubBrowserViewModel", "app.sbox.mobile.trezorx.viewmodel.TvArchiveViewModel", "app.sbox.mobile.trezorx.viewmodel.VideoPlayerViewModel");
        }
    }
}
