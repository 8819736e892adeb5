/*
 * Supplies a navigate options block that turns on launch-single-top. It captures nothing, so one
 * shared INSTANCE serves every caller, and the untyped invoke just casts to NavOptionsBuilder and
 * delegates.
 */
package app.screens;

import androidx.navigation.NavOptionsBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NavigateEnableAction extends Lambda implements Function1 {
    public static final NavigateEnableAction INSTANCE = new NavigateEnableAction();

    public NavigateEnableAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        invoke((NavOptionsBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(NavOptionsBuilder navigate) {
        Intrinsics.checkNotNullParameter(navigate, "$this$navigate");
        navigate.setLaunchSingleTop(true);
    }
}
