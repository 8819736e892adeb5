package app.sbox.mobile.trezorx;

import ba.x_2;

import na.i_2;

public final class ConfirmAction extends i_2 implements ma.a_2 {
    public final ma.a_2<x_2> onOk;

    @Override
    public final Object v() {
        // Hidden before the callback runs, so the callback can open a new dialog.
        MainActivity.dialogVisible.setValue(Boolean.FALSE);
        this.onOk.v();;
        return x_2.a;
    }

    public ConfirmAction(ma.a_2<x_2> onOk) {
        super(0);
        this.onOk = onOk;
    }
}
