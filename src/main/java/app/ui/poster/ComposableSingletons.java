/*
 * Builds two shared composable lambdas once, when the class is initialised: noImageLambda wraps
 * the NoImageLambda singleton and deleteIconLambda wraps the DeleteIconLambda singleton, each
 * under its own fixed key.
 */
package app.ui.poster;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();

    public static ComposableLambda noImageLambda;

    public static ComposableLambda deleteIconLambda;

    static {
        NoImageLambda noImage = NoImageLambda.INSTANCE;

        // The false argument creates the wrapper untracked, around a block that never changes.
        ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(-985530785, false, noImage);

        noImageLambda = composableLambda;
        DeleteIconLambda deleteIcon = DeleteIconLambda.INSTANCE;

        ComposableLambda composableLambda2 = ComposableLambdaKt.composableLambdaInstance(-985537148, false, deleteIcon);

        deleteIconLambda = composableLambda2;

    }
}
