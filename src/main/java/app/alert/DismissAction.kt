/*
 * Forwards dialog dismiss requests to MainActivity's optional dismissAction handler.
 */
package app.alert

import app.sbox.mobile.trezorx.MainActivity

internal object DismissAction : () -> Unit {
    override fun invoke() {
        MainActivity.dismissAction?.invoke()
    }
}
