package app.screens;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Cache composable lambdi za Glide image slotove i loader item.
 */
public final class ComposableCache {
    /**
     * Set once by the static initializer below and shared by every caller.
     */
    public static ComposableLambda imageSlotComposable;
    public static ComposableLambda imageFallbackComposable;
    public static ComposableLambda loadingComposable;

    public static final ComposableCache INSTANCE = new ComposableCache();

    static {
        // Each stateless block is wrapped once at class load, so every use shares one composable
        // lambda per slot.
        GlideImageSlot imageSlotBlock = GlideImageSlot.INSTANCE;
        ComposableLambda imageSlot = new ComposableLambda(-985539746, false);
        imageSlot.update(imageSlotBlock);
        imageSlotComposable = imageSlot;

        GlideImageFallback fallbackBlock = GlideImageFallback.INSTANCE;
        ComposableLambda fallback = new ComposableLambda(-985548930, false);
        fallback.update(fallbackBlock);
        imageFallbackComposable = fallback;

        LoadingItem loadingBlock = LoadingItem.INSTANCE;
        ComposableLambda loading = new ComposableLambda(-985558516, false);
        loading.update(loadingBlock);
        loadingComposable = loading;
    }
}
