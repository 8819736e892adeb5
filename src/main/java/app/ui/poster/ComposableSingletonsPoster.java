package app.ui.poster;

/**
 * Holds the single shared wrapper around PosterImageLambda, created once when the class loads.
 */
public final class ComposableSingletonsPoster {
    public static final ComposableSingletonsPoster INSTANCE = new ComposableSingletonsPoster();

    public static k0.b_2 posterLambda;

    static {
        PosterImageLambda posterImage = PosterImageLambda.INSTANCE;

        k0.b_2 composableLambda = new k0.b_2(-985530438, false);

        composableLambda.f(posterImage);

        posterLambda = composableLambda;
    }
}
