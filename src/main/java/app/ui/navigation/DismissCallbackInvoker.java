/*
 * Adapts any caller-supplied Function0, kept in $onDismiss, so that each invoke runs it once and
 * returns Unit.INSTANCE; passing null makes invoke throw NullPointerException.
 */
package app.ui.navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissCallbackInvoker extends Lambda<Unit> implements Function0<Unit> {
    public final Function0<Unit> $onDismiss;

    public DismissCallbackInvoker(Function0<Unit> action0) {
        super(0);
        this.$onDismiss = action0;
    }

    @Override
    public final Unit invoke() {
        this.$onDismiss.invoke();
        return Unit.INSTANCE;
    }
}
