package app.sbox.mobile.trezorx.viewmodel;

import ba.x_2;

import f3.w_2;

import ma.l_2;

import na.i_2;

// Options block for a navigate call; switches on the builder's b flag.
public final class RestoreStateNavBlock extends i_2 implements l_2 {

    /**
     * A single shared instance is used. The block keeps no state of its own.
     */
    public static final app.sbox.mobile.trezorx.viewmodel.RestoreStateNavBlock instance = new RestoreStateNavBlock();

    public RestoreStateNavBlock() {
        super(1);
    }

    @Override
    public final Object k(Object o) {
        // The body matches SingleTopNavBlock, since both only set b to true.
        w_2 builder = (w_2) o;
        builder.b = true;
        return x_2.a;
    }
}
