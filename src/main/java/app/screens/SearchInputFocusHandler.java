/*
 * Shared no-argument callback with an empty body; invoking it changes nothing and returns Unit,
 * whatever the state of the search field.
 */
package app.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SearchInputFocusHandler extends Lambda implements Function0 {
    public static final SearchInputFocusHandler INSTANCE = new SearchInputFocusHandler();

    public SearchInputFocusHandler() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
