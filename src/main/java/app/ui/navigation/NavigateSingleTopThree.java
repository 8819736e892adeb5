package app.ui.navigation;

import f3.w_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shared stateless instance, created once in the static initializer; each invoke sets b on the w_2
 * argument.
 */
public final class NavigateSingleTopThree extends Lambda implements Function1 {
    public static final NavigateSingleTopThree INSTANCE;

    static {
        INSTANCE = new NavigateSingleTopThree();
    }

    public NavigateSingleTopThree() {
        super(1 );
    }

    @Override
    public final Object invoke(Object obj) {
        // Any argument that is not a w_2 makes this cast throw.
        w_2 navigate = (w_2)obj;
        navigate.b = true;
        return Unit.INSTANCE;
    }
}
