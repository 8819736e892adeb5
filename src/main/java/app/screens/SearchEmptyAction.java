/*
 * Shared no-argument callback that does nothing and returns Unit, for places that need an action
 * but have nothing to run.
 */
package app.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SearchEmptyAction extends Lambda implements Function0 {
    public static final SearchEmptyAction INSTANCE = new SearchEmptyAction();

    public SearchEmptyAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
