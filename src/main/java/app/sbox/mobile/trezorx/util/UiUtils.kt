package app.sbox.mobile.trezorx.util

import app.sbox.mobile.trezorx.R

/**
 * The app's identity resources. Every getter returns a resource id.
 * Kotlin: `UiUtils.getAppNameResId()`; Java: `UiUtils.getAppNameResId()` (static).
 */
object UiUtils {
    /** The app name, also the title of the app's alert dialogs. */
    @JvmStatic
    fun getAppNameResId(): Int = R.string.app_name

    /** The app icon, e.g. the small icon of its notifications. */
    @JvmStatic
    fun getAppIconResId(): Int = R.drawable.app_icon

    /** The built-in splash logo, shown when the style names no logo image. */
    @JvmStatic
    fun getLogoDrawable(): Int = R.drawable.logo

    /** Shown where an image is missing or fails to load. */
    @JvmStatic
    fun getPlaceholderImage(): Int = R.drawable.image_not_available
}
