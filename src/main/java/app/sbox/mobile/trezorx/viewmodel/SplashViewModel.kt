package app.sbox.mobile.trezorx.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sbox.mobile.trezorx.SboxApplication
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import app.channels.ConfigManager
import focus.FocusQueue
import kotlinx.coroutines.launch
import app.ui.navigation.DefaultSuccessInvoker
import app.ui.navigation.DismissCallbackDelegate
import app.ui.navigation.SplashImageTarget
import app.sbox.mobile.trezorx.util.UiUtils
import widget.LogoView

class SplashViewModel : ViewModel() {

    var status = mutableStateOf("")
    var isReady = mutableStateOf(false)
    var isLoaded = mutableStateOf(false)
    var message = mutableStateOf("")
    var hasError = mutableStateOf(false)

    val queue = FocusQueue()
    var logoView = mutableStateOf<LogoView?>(null)

    var logoAnim: DismissCallbackDelegate? = null
    var sbgAnim: DefaultSuccessInvoker? = null

    var isPopupVisible = mutableStateOf(false)
    var popupMessage = mutableStateOf("")
    var popupAction = ""

    var progress = mutableStateOf(0f)

    /**
     * This runs at construction, so the logo starts before the splash screen first reads logoView.
     */
    init {

        setStatus("init")

        try {
            val styleConfig = ConfigManager.getInstance().getLastStyle()
            var logoUrl = ""

            try {
                if (!styleConfig.isNull("logo"))
                    logoUrl = styleConfig.getString("logo")
            } catch (ex: Exception) {
            }
            // Without a style logo, the built-in animated LogoView is shown. Otherwise the remote
            // image goes to SplashImageTarget, which receives this view model.
            if (logoUrl.length == 0) {
                logoView.value = LogoView(SboxApplication.context(), UiUtils.getLogoDrawable())
                logoView.value!!.prepare()
                logoView.value!!.start()
                logoView.value!!.setActive(true)

            } else {
                // SIZE_ORIGINAL keeps Glide from scaling the image down to a target size.
                Glide.with(SboxApplication.context()).load(logoUrl)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .into(SplashImageTarget(this))
            }
        } catch (ex: Exception) {
            // On any failure here, no LogoView is left set.
            logoView.value = null
        }
    }

    /**
     * The write is posted to viewModelScope so status changes from background threads reach the
     * state on the main thread.
     */
    fun setStatus(status: String) {
        viewModelScope.launch {
            this@SplashViewModel.status.value = status
        }
    }

    fun showPopup(msg: String, action: String) {
        viewModelScope.launch {
            popupAction = action
            popupMessage.value = msg
            isPopupVisible.value = true
        }
    }
}
