package app.livetv

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Updates the view model flags on the Main dispatcher after [LiveStreamUpdater] completes.
 *
 * In passthrough mode (`usePassing=true`) the [loaded] flag was already set inside
 * [LiveStreamUpdater]; this class sets it only in non-passthrough mode (`usePassing=false`)
 * and then sets `loading=true` for both modes.
 *
 * @property source The [XtreamChannelSource] whose format flags will be inspected.
 * @property vm     The [XtreamChannelSource.CategoryViewModel] to update.
 */
class SetLoadedFlags(private val source: XtreamChannelSource, private val vm: XtreamChannelSource.CategoryViewModel) {
    suspend operator fun invoke() = withContext(Dispatchers.Main) {
        // With usePassing, loaded was already set once the category file was written.
        if (!source.usePassing) vm.loaded = true
        // Set in both modes, and also when the update failed.
        vm.loading = true
    }
}
