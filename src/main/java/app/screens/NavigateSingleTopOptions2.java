/*
 * Shared navigation-options block that marks a navigate call as single-top. If the destination is
 * already at the top of the back stack, it is not pushed again.
 */
package app.screens;

import androidx.navigation.NavOptionsBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NavigateSingleTopOptions2 extends Lambda implements Function1 {
    public static final NavigateSingleTopOptions2 INSTANCE = new NavigateSingleTopOptions2();

    public NavigateSingleTopOptions2() {
        super(1);
    }

    @Override
    public final Object invoke(Object object) {
        NavOptionsBuilder builder = (NavOptionsBuilder) object;
        // The builder is the receiver of the navigate options block. A null receiver throws here,
        // before any option is set.
        Intrinsics.checkNotNullParameter(builder, "$this$navigate");
        // launchSingleTop is set to true for every navigate call that uses this.
        builder.setLaunchSingleTop(true);
        return Unit.INSTANCE;
    }
}
