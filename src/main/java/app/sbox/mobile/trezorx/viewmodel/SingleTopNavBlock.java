package app.sbox.mobile.trezorx.viewmodel;

import kotlin.Unit;

import androidx.navigation.NavOptionsBuilder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

// Options block for a navigate call; switches on the builder's launchSingleTop flag.
public final class SingleTopNavBlock extends Lambda implements Function1 {

    /**
     * A single shared instance is used. The block keeps no state of its own.
     */
    public static final app.sbox.mobile.trezorx.viewmodel.SingleTopNavBlock instance = new SingleTopNavBlock();

    public SingleTopNavBlock() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        // Anything other than a NavOptionsBuilder throws ClassCastException.
        NavOptionsBuilder builder = (NavOptionsBuilder) o;
        builder.setLaunchSingleTop(true);
        return Unit.INSTANCE;
    }
}
