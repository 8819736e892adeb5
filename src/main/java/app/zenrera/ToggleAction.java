/*
 * Click action that reads the boolean held in a MutableState and writes back its negation on each
 * call, so repeated taps alternate between on and off.
 */
package app.zenrera;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ToggleAction extends Lambda implements Function0 {
    public final MutableState<Boolean> $enable;

    public ToggleAction(MutableState<Boolean> enable) {
        super(0);
        $enable = enable;
    }

    @Override
    public final Object invoke() {
        MutableState<Boolean> state = $enable;
        state.setValue(!state.getValue().booleanValue());
        return Unit.INSTANCE;
    }
}
