/*
 * Supplies a fixed success callback wherever a Function0 is expected; the target is bound in a
 * final field at construction, so every instance behaves the same.
 */
package app.ui.navigation;

import app.screens.NoOpAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument callback that always forwards to NoOpAction.INSTANCE and returns Unit.
 */
public final class DefaultSuccessInvoker extends Lambda<Unit> implements Function0<Unit> {
    public final Function0<Unit> $onSeccess = NoOpAction.INSTANCE;

    @Override
    public final Unit invoke() {
        this.$onSeccess.invoke();
        return Unit.INSTANCE;
    }

    public DefaultSuccessInvoker() {
        // Arity 0 is passed to Lambda to match Function0.
        super(0);
    }
}
