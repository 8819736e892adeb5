/*
 * Wraps a dismiss callback so that calling it clears MainActivity.dialogVisible before running the
 * callback; the dialog is therefore already hidden if the callback throws.
 */
package app.sbox.mobile.trezorx;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissAction extends Lambda implements Function0 {
    public final Function0<Unit> onDismiss;

    @Override
    public final Object invoke() {
        MainActivity.dialogVisible.setValue(Boolean.FALSE);
        this.onDismiss.invoke();
        return Unit.INSTANCE;
    }

    public DismissAction(Function0<Unit> onDismiss) {
        super(0);
        this.onDismiss = onDismiss;
    }
}
