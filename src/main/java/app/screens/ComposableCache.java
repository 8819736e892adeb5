/*
 * Builds composable lambda wrappers once, at class initialization: two image slots, built from
 * GlideImageSlot and GlideImageFallback, and a loading list item built from LoadingItem. It keeps
 * them in static fields so callers share one instance of each.
 */
package app.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Cache of the composable lambdas for the Glide image slots and the loader item.
 */
public final class ComposableCache {
    public static ComposableLambda imageSlotComposable;
    public static ComposableLambda imageFallbackComposable;
    public static ComposableLambda loadingComposable;

    public static final ComposableCache INSTANCE = new ComposableCache();

    static {
        GlideImageSlot imageSlotBlock = GlideImageSlot.INSTANCE;
        // This is the same create-then-update pattern as the other two wrappers. The wrapper
        // starts untracked with a null block, receives the singleton lambda through update, and
        // only then is it published in the static field.
        ComposableLambdaImpl imageSlot = new ComposableLambdaImpl(-985539746, false, null);
        imageSlot.update(imageSlotBlock);
        imageSlotComposable = imageSlot;

        GlideImageFallback fallbackBlock = GlideImageFallback.INSTANCE;
        ComposableLambdaImpl fallback = new ComposableLambdaImpl(-985548930, false, null);
        fallback.update(fallbackBlock);
        imageFallbackComposable = fallback;

        LoadingItem loadingBlock = LoadingItem.INSTANCE;
        ComposableLambdaImpl loading = new ComposableLambdaImpl(-985558516, false, null);
        loading.update(loadingBlock);
        loadingComposable = loading;
    }
}
