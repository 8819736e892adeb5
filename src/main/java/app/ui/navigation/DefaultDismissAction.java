/*
 * Zero-argument callback that runs SearchInputFocusHandler.INSTANCE, held in $onDismiss, each time
 * invoke is called, then returns Unit.INSTANCE as the Kotlin no-result value.
 */
package app.ui.navigation;

import app.screens.SearchInputFocusHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultDismissAction extends Lambda<Unit> implements Function0<Unit> {
    public final Function0<Unit> $onDismiss = SearchInputFocusHandler.INSTANCE;

    @Override
    public final Unit invoke() {
        this.$onDismiss.invoke();
        return Unit.INSTANCE;
    }

    public DefaultDismissAction() {
        super(0);
    }
}
