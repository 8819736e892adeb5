/*
 * Acts as the click handler of the OK button built in ComposableSingletons. Each invocation runs
 * MainActivity.confirmAction if one is set and otherwise does nothing; either way it returns Unit.
 */
package app.alert;

import app.sbox.mobile.trezorx.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainActivityCallback extends Lambda implements Function0 {

    public static final MainActivityCallback INSTANCE = new MainActivityCallback();

    public MainActivityCallback() {
        super(0);
    }

    @Override
    public final Unit invoke() {
        MainActivity.Companion companion = MainActivity.companion;
        // The action is read at click time, so whatever action was set most recently is the one
        // that runs.
        Function0<Unit> action = MainActivity.confirmAction;
        if (action != null) {
            action.invoke();
        }
        return Unit.INSTANCE;
    }
}
