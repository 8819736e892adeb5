package app.screens;

import base.Unit;
import checks.Validate;
import functions.Function1;
import lambdas.Lambda;
import navigation.NavOptionsBuilder;

/**
 * Navigation options with launchSingleTop set, so navigating to the destination already on top
 * does not push a second copy.
 */
public final class NavigateSingleTopOptions extends Lambda implements Function1<NavOptionsBuilder, Unit> {
    public static final NavigateSingleTopOptions INSTANCE = new NavigateSingleTopOptions();

    public NavigateSingleTopOptions() {
        super(1);
    }

    @Override
    public Unit invoke(NavOptionsBuilder builder) {
        Validate.checkNotNullParameter(builder, "$this$navigate");
        builder.launchSingleTop = true;
        return Unit.INSTANCE;
    }
}
