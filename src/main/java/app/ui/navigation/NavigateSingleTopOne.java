/*
 * Function1 over NavOptionsBuilder, the shape the Navigation library takes for building navigation
 * options; launchSingleTop makes navigating to the destination already on top reuse that entry.
 */
package app.ui.navigation;

import androidx.navigation.NavOptionsBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shared stateless instance; each invoke sets launchSingleTop on the NavOptionsBuilder
 * argument.
 */
public final class NavigateSingleTopOne extends Lambda<Unit> implements Function1<NavOptionsBuilder, Unit> {
    public static final NavigateSingleTopOne INSTANCE = new NavigateSingleTopOne();

    public NavigateSingleTopOne() {
        // Arity 1 matches the single NavOptionsBuilder argument.
        super(1);
    }

    @Override
    public final Unit invoke(NavOptionsBuilder navigate) {
        navigate.setLaunchSingleTop(true);
        return Unit.INSTANCE;
    }
}
