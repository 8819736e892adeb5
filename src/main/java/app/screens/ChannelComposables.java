/*
 * Builds three composable lambda wrappers for the live TV, settings and search icons once, when
 * the class is initialized, and keeps them in static fields. Screens can reuse the same wrappers
 * instead of creating new ones on each composition.
 */
package app.screens;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Cache composable lambdi za ikone (live tv, settings, search).
 */
public final class ChannelComposables {
    public static ComposableLambdaImpl liveTvIconComposable;
    public static ComposableLambdaImpl settingsIconComposable;
    public static ComposableLambdaImpl searchIconComposable;

    public static final ChannelComposables INSTANCE = new ChannelComposables();

    static {
        LiveTvIcon liveTvLambda = LiveTvIcon.INSTANCE;
        // Each wrapper is created untracked with a null block, then given its singleton icon
        // lambda through update. The settings and search wrappers below follow the same steps. A
        // static field is set only after its wrapper holds its lambda.
        ComposableLambdaImpl liveTvIcon = new ComposableLambdaImpl(-985577721, false, null);
        liveTvIcon.update(liveTvLambda);
        liveTvIconComposable = liveTvIcon;

        SettingsIcon settingsLambda = SettingsIcon.INSTANCE;
        ComposableLambdaImpl settingsIcon = new ComposableLambdaImpl(-985576989, false, null);
        settingsIcon.update(settingsLambda);
        settingsIconComposable = settingsIcon;

        SearchIcon searchLambda = SearchIcon.INSTANCE;
        ComposableLambdaImpl searchIcon = new ComposableLambdaImpl(-985576560, false, null);
        searchIcon.update(searchLambda);
        searchIconComposable = searchIcon;
    }
}
