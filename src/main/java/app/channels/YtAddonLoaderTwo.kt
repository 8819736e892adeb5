package app.channels

import addon.plugflix.PlugflixAddon
import kotlin.jvm.internal.Ref

/**
 * Reads key.element on each call, so later changes reach loadServer.
 */
class YtAddonLoaderTwo(
    private val addon: PlugflixAddon,
    private val key: Ref.ObjectRef<String> // Referansını tutuyorz
) {
    operator fun invoke() {
        val cryptedGenerated: String = key.element // güncel veriyi alır
        addon.loadServer(cryptedGenerated)
    }
}
