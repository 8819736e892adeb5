package app.sbox.mobile.trezorx;

import ba.x_2;

import na.i_2;

public final class DismissAction extends i_2 implements ma.a_2 {
    public final ma.a_2<x_2> onDismiss;

    @Override
    public final Object v() {
        // Hidden first, so a dialog shown by the dismiss callback stays visible.
        MainActivity.dialogVisible.setValue(Boolean.FALSE);
        this.onDismiss.v();;
        return x_2.a;
    }

    public DismissAction(ma.a_2<x_2> onDismiss) {
        super(0);
        this.onDismiss = onDismiss;
    }
}
