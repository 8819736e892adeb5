package app.ui.poster;

import k0.b_2;

/**
 * Holds one shared wrapper per stateless lambda, built once in the static initializer so every use
 * gets the same instance.
 */
public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();

    public static b_2 noImageLambda;

    public static b_2 deleteIconLambda;

    static {
        NoImageLambda noImage = NoImageLambda.INSTANCE;

        b_2 composableLambda = new b_2(-985530785, false);

        composableLambda.f(noImage);

        noImageLambda = composableLambda;
        DeleteIconLambda deleteIcon = DeleteIconLambda.INSTANCE;

        b_2 composableLambda2 = new b_2(-985537148, false);

        composableLambda2.f(deleteIcon);

        deleteIconLambda = composableLambda2;

    }
}
