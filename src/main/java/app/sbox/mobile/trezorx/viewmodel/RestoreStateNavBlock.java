package app.sbox.mobile.trezorx.viewmodel;

import kotlin.Unit;

import androidx.navigation.NavOptionsBuilder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

// Options block for a navigate call; switches on the builder's launchSingleTop flag.
public final class RestoreStateNavBlock extends Lambda implements Function1 {

    /**
     * A single shared instance is used. The block keeps no state of its own.
     */
    public static final app.sbox.mobile.trezorx.viewmodel.RestoreStateNavBlock instance = new RestoreStateNavBlock();

    public RestoreStateNavBlock() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        // The body matches SingleTopNavBlock, since both only set launchSingleTop.
        NavOptionsBuilder builder = (NavOptionsBuilder) o;
        builder.setLaunchSingleTop(true);
        return Unit.INSTANCE;
    }
}
