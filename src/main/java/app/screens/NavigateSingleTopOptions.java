/*
 * Navigation options block shared through INSTANCE. When it is passed to a navigate call, it sets
 * launchSingleTop, so navigating to the destination already at the top of the back stack reuses it
 * instead of pushing a copy.
 */
package app.screens;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.navigation.NavOptionsBuilder;

public final class NavigateSingleTopOptions extends Lambda<Unit> implements Function1<NavOptionsBuilder, Unit> {
    public static final NavigateSingleTopOptions INSTANCE = new NavigateSingleTopOptions();

    public NavigateSingleTopOptions() {
        super(1);
    }

    @Override
    public Unit invoke(NavOptionsBuilder builder) {
        Intrinsics.checkNotNullParameter(builder, "$this$navigate");
        builder.setLaunchSingleTop(true);
        return Unit.INSTANCE;
    }
}
