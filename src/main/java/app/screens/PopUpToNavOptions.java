/*
 * Navigation-options lambda that sets launchSingleTop on the builder it is given and nothing else.
 * Its body is the same as SingleTopNavOptions and ClearBackStackNavOptions.
 */
package app.screens;

import androidx.navigation.NavOptionsBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PopUpToNavOptions extends Lambda implements Function1 {
    public static final PopUpToNavOptions INSTANCE = new PopUpToNavOptions();

    public PopUpToNavOptions() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        NavOptionsBuilder navigate = (NavOptionsBuilder) obj;
        // A null receiver fails this Kotlin check before the builder is used.
        Intrinsics.checkNotNullParameter(navigate, "$this$navigate");
        navigate.setLaunchSingleTop(true);
        return Unit.INSTANCE;
    }
}
