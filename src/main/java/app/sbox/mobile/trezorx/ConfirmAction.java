/*
 * Wraps an OK callback so that calling it first hides the shared dialog through
 * MainActivity.dialogVisible, then runs the callback and returns Unit.
 */
package app.sbox.mobile.trezorx;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConfirmAction extends Lambda implements Function0 {
    public final Function0<Unit> onOk;

    @Override
    public final Object invoke() {
        MainActivity.dialogVisible.setValue(Boolean.FALSE);
        this.onOk.invoke();
        return Unit.INSTANCE;
    }

    public ConfirmAction(Function0<Unit> onOk) {
        super(0);
        this.onOk = onOk;
    }
}
