/*
 * Zero-argument callback that on each invoke runs SearchEmptyAction.INSTANCE, stored in the final
 * $onSeccess field, and returns Unit.INSTANCE; it keeps no other state.
 */
package app.ui.navigation;

import app.screens.SearchEmptyAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultSuccessAction extends Lambda<Unit> implements Function0<Unit> {
    public final Function0<Unit> $onSeccess = SearchEmptyAction.INSTANCE;

    @Override
    public final Unit invoke() {
        this.$onSeccess.invoke();
        return Unit.INSTANCE;
    }

    public DefaultSuccessAction() {
        super(0);
    }
}
