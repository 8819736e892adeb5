/*
 * Holds the state of the splash screen and chooses its logo when created. If the style stored in
 * ConfigManager has a logo URL, Glide loads it at full size into a SplashImageTarget bound to this
 * view model. Otherwise a built-in animated LogoState is prepared, started and shown. Status and
 * popup text change through setStatus and showPopup, which make the change on viewModelScope.
 */
package app.sbox.mobile.trezorx.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sbox.mobile.trezorx.SboxApplication
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import app.channels.ConfigManager
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.launch
import app.ui.navigation.DefaultSuccessInvoker
import app.ui.navigation.DismissCallbackDelegate
import app.ui.navigation.SplashImageTarget
import app.sbox.mobile.trezorx.util.UiUtils
import app.zenrera.LogoState

class SplashViewModel : ViewModel() {

    var status = mutableStateOf("")
    var isReady = mutableStateOf(false)
    var isLoaded = mutableStateOf(false)
    var message = mutableStateOf("")
    @JvmField var hasError = mutableStateOf(false)

    @JvmField val queue = FocusRequester()
    @JvmField var logoView = mutableStateOf<LogoState?>(null)

    @JvmField var logoAnim: DismissCallbackDelegate? = null
    @JvmField var sbgAnim: DefaultSuccessInvoker? = null

    @JvmField var isPopupVisible = mutableStateOf(false)
    @JvmField var popupMessage = mutableStateOf("")
    /**
     * Action tag for the popup, set together with the message by showPopup.
     */
    @JvmField var popupAction = ""

    var progress = mutableStateOf(0f)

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
            // Without a style logo, the built-in animated LogoState is shown. Otherwise the remote
            // image goes to SplashImageTarget, which receives this view model.
            if (logoUrl.length == 0) {
                logoView.value = LogoState(SboxApplication.companion.appContext, UiUtils.getLogoDrawable())
                logoView.value!!.prepare()
                logoView.value!!.start()
                logoView.value!!.setVisible(true)

            } else {
                // SIZE_ORIGINAL asks Glide for the image at its own pixel size rather than scaled
                // to a view.
                Glide.with(SboxApplication.companion.appContext).load(logoUrl)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .into(SplashImageTarget(this))
            }
        } catch (ex: Exception) {
            // On any failure here, no LogoState is left set.
            logoView.value = null
        }
    }

    /**
     * The write goes through viewModelScope's main dispatcher, so callers on other threads can use
     * it.
     */
    fun setStatus(status: String) {
        viewModelScope.launch {
            this@SplashViewModel.status.value = status
        }
    }

    /**
     * The action and message are set before the popup is made visible.
     */
    fun showPopup(msg: String, action: String) {
        viewModelScope.launch {
            popupAction = action
            popupMessage.value = msg
            isPopupVisible.value = true
        }
    }
}
