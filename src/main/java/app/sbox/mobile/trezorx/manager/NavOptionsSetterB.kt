/*
 * Navigation options callback that turns on launchSingleTop, avoiding a duplicate copy of the
 * destination at the top of the stack.
 */
package app.sbox.mobile.trezorx.manager

import androidx.navigation.NavOptionsBuilder

class NavOptionsSetterB : Function1<NavOptionsBuilder, Unit> {

    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.launchSingleTop = true
    }

    companion object {
        @JvmStatic
        val instance = NavOptionsSetterB()
    }
}
