package app.channels

import addon.plugflix.YoutubeAddon
import kotlin.jvm.internal.Ref

/**
 * Reads key.element on each call, so later changes reach load.
 */
class YtAddonLoaderTwo(
    private val addon: YoutubeAddon,
    private val key: Ref.ObjectRef<String> // Referansını tutuyorz
) {
    operator fun invoke() {
        val cryptedGenerated: String = key.element // güncel veriyi alır
        addon.load(cryptedGenerated)
    }
}
