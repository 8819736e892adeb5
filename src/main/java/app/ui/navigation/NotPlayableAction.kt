package app.ui.navigation

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block for content that may not be played: shows the not-playable message, and either
 * answer goes back.
 */
fun NotPlayableAction(navigator: DestinationsNavigator): suspend CoroutineScope.() -> Unit = {
    PlayVideoTask(navigator).invokeSuspend()
}
