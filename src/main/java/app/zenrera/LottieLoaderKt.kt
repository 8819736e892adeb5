/*
 * Renders Lottie animations from raw resources in two ways: one composable plays an animation
 * forward and backward without end, and the other plays it once and calls a callback past a
 * progress threshold. In the bouncing player, a boolean state decides which of two LaunchedEffect
 * blocks is in composition. Each block finishes its pass and flips the flag, which removes that
 * block and starts the other. unwrapComposition turns the loading result into a nullable
 * composition for both players.
 */
@file:JvmName("LottieLoaderKt")

package app.zenrera

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.utils.Logger

@Composable
fun loopReverseLottieLoader(
    modifier: Modifier = Modifier,
    lottieFile: Int,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    enableMergePaths: Boolean = true,
) {

    val composition = rememberLottieComposition(
        LottieCompositionSpec.RawRes(lottieFile)
    )

    // This is remembered across recompositions; false means the next pass runs forward.
    val reverse = remember { mutableStateOf(false) }
    val anim = rememberLottieAnimatable()

    // Play forward, then flip to the backward pass once finished
    if(!reverse.value) {
        // The effect is keyed on the composition, so it restarts once loading moves the value from
        // null to the loaded composition.
        LaunchedEffect(unwrapComposition(composition)) {
            anim.animate(
                unwrapComposition(composition),
                speed = 1f
            )
            reverse.value = true
        }
    }

    // Play backward, then flip to the forward pass once finished
    if(reverse.value) {
        LaunchedEffect(unwrapComposition(composition)) {
            anim.animate(
                unwrapComposition(composition),
                speed = -1f
            )
            reverse.value = false
        }
    }

    // Progress comes from the one animatable that both passes drive; enableMergePaths is
    // remembered, so only its first value takes effect.
    LottieAnimation(
        composition = unwrapComposition(composition),
        progress = anim.value,
        modifier = modifier,
        enableMergePaths = remember { enableMergePaths },
        alignment = alignment,
        contentScale = contentScale,
    )
}

@Composable
fun lottieLoader(
    modifier: Modifier = Modifier,
    lottieFile: Int,
    contentScale: ContentScale = ContentScale.Fit,
    speed: Float = 1f,
    end: Float = 1f,
    onComposition: () -> Unit = {}
) {

    // Because onRetry returns false, a failed load is logged and not retried.
    val composition = rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(lottieFile),
        onRetry = { failCount, exception ->
            Logger.warning("Failed ${failCount}X with exception. Reason: ${exception.localizedMessage}")
            false
        },
    )

    val realComposition = composition.value

    val progress by animateLottieCompositionAsState(
        realComposition,
        isPlaying = true,
        restartOnPlay = true,
        iterations = 1,
        speed = speed
    )

    LottieAnimation(
        composition.value,
        progress = progress,
        modifier = modifier,
        contentScale = contentScale,
    )

    // This is checked on every recomposition, so once progress reaches end the callback can run
    // many times; with the default end of 1, it fires when the single iteration completes.
    if(progress >= end) {
        onComposition()
    }
}

/**
 * The result is null while the composition is still loading or after loading fails.
 */
fun unwrapComposition(
    result: LottieCompositionResult
) : LottieComposition?
        = result.value
