/*
 * Wraps the PosterImageLambda singleton once, at class initialisation, in an untracked composable
 * lambda held in posterLambda, so every caller shares one instance.
 */
package app.ui.poster;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableSingletonsPoster {
    public static final ComposableSingletonsPoster INSTANCE = new ComposableSingletonsPoster();

    public static ComposableLambda posterLambda;

    static {
        PosterImageLambda posterImage = PosterImageLambda.INSTANCE;

        ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(-985530438, false, posterImage);

        posterLambda = composableLambda;
    }
}
