package app.alert;

import app.sbox.mobile.trezorx.MainActivity;

import ba.x_2;

/**
 * Confirms by running MainActivity.confirmAction; with no action set, it does nothing.
 */
public final class MainActivityCallback extends na.i_2 implements ma.a_2 {

    public static final MainActivityCallback INSTANCE = new MainActivityCallback();

    public MainActivityCallback() {
        super(0);
    }

    @Override
    public final x_2 v() {
        MainActivity.Companion companion = MainActivity.INSTANCE;
        // Reading the action into a local means the null check and the call see the same value.
        ma.a_2<x_2> action = MainActivity.confirmAction;
        if (action != null) {
            action.v();
        }
        return x_2.a;
    }
}
