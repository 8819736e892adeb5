package app.ui.navigation;

import app.screens.SplashNoopAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument callback that always forwards to SplashNoopAction.INSTANCE and returns Unit.
 */
public final class DefaultSuccessInvoker extends Lambda implements Function0 {
    public final Function0<Unit> $onSeccess = SplashNoopAction.INSTANCE;

    @Override
    public final Object invoke() {
        this.$onSeccess.invoke();
        return Unit.INSTANCE;
    }

    public DefaultSuccessInvoker() {
        super(0);
    }
}
