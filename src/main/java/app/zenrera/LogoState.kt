package app.zenrera

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat

/**
 * Logo of the splash screen (SplashViewModel.logoView): the drawable and its show state. prepare()
 * hides it, start() begins its fade-in, setVisible() shows or hides it; the Splash screen draws it.
 */
class LogoState(val drawable: Drawable) {

    constructor(context: Context, resId: Int) : this(ContextCompat.getDrawable(context, resId)!!)

    val visible = mutableStateOf(false)
    val started = mutableStateOf(false)

    fun prepare() {
        started.value = false
        visible.value = false
    }

    fun start() {
        started.value = true
    }

    fun setVisible(visible: Boolean) {
        this.visible.value = visible
    }
}
