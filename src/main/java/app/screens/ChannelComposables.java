package app.screens;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Cache composable lambdi za ikone (live tv, settings, search).
 */
public final class ChannelComposables {
    /**
     * Set once by the static initializer below; each field holds one icon composable shared by all
     * callers.
     */
    public static ComposableLambda liveTvIconComposable;
    public static ComposableLambda settingsIconComposable;
    public static ComposableLambda searchIconComposable;

    public static final ChannelComposables INSTANCE = new ChannelComposables();

    static {
        // Each stateless icon block is wrapped once at class load rather than once per
        // composition.
        LiveTvIcon liveTvLambda = LiveTvIcon.INSTANCE;
        ComposableLambda liveTvIcon = new ComposableLambda(-985577721, false);
        liveTvIcon.update(liveTvLambda);
        liveTvIconComposable = liveTvIcon;

        SettingsIcon settingsLambda = SettingsIcon.INSTANCE;
        ComposableLambda settingsIcon = new ComposableLambda(-985576989, false);
        settingsIcon.update(settingsLambda);
        settingsIconComposable = settingsIcon;

        SearchIcon searchLambda = SearchIcon.INSTANCE;
        ComposableLambda searchIcon = new ComposableLambda(-985576560, false);
        searchIcon.update(searchLambda);
        searchIconComposable = searchIcon;
    }
}
