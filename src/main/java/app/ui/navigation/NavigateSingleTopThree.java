package app.ui.navigation;

import androidx.navigation.NavOptionsBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shared stateless instance, created once in the static initializer; each invoke sets
 * launchSingleTop on the NavOptionsBuilder argument.
 */
public final class NavigateSingleTopThree extends Lambda<Unit> implements Function1<NavOptionsBuilder, Unit> {
    public static final NavigateSingleTopThree INSTANCE;

    static {
        INSTANCE = new NavigateSingleTopThree();
    }

    public NavigateSingleTopThree() {
        super(1 );
    }

    @Override
    public final Unit invoke(NavOptionsBuilder navigate) {
        navigate.setLaunchSingleTop(true);
        return Unit.INSTANCE;
    }
}
