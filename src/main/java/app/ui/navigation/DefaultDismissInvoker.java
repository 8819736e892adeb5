/*
 * Zero-argument callback whose invoke runs NoOpAction2.INSTANCE, fixed in $onDismiss when the
 * object is built, and then returns Unit.INSTANCE.
 */
package app.ui.navigation;

import app.screens.NoOpAction2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultDismissInvoker extends Lambda<Unit> implements Function0<Unit> {
    public final Function0<Unit> $onDismiss = NoOpAction2.INSTANCE;

    @Override
    public final Unit invoke() {
        this.$onDismiss.invoke();
        return Unit.INSTANCE;
    }

    public DefaultDismissInvoker() {
        super(0);
    }
}
