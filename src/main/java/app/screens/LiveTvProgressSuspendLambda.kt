/*
 * Sets a programme's progress fraction from the viewmodel's last activity time: for example, start
 * 1000, end 2000 and activity 1500 give 0.5, and a zero duration gives 0.
 */
package app.screens

import androidx.compose.runtime.MutableState
import app.sbox.mobile.trezorx.viewmodel.LiveTvPlayerViewModel

suspend fun LiveTvProgressSuspendLambda(progEndTime: MutableState<Long>, progStartTime: MutableState<Long>, progProgress: MutableState<Float>, viewModel: LiveTvPlayerViewModel) {
    val progDuration = progEndTime.value - progStartTime.value
    progProgress.value = if (progDuration == 0L) 0f else try { (viewModel.lastActivityTime.value - progStartTime.value).toFloat() / progDuration} catch (e: Exception) {0f}
}
