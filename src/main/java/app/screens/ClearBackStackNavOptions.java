/*
 * Navigation-options lambda that sets launchSingleTop on the builder it receives and changes
 * nothing else. OpenProfileAction passes its singleton when it navigates to the splash
 * destination.
 */
package app.screens;

import androidx.navigation.NavOptionsBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClearBackStackNavOptions extends Lambda implements Function1 {
    public static final ClearBackStackNavOptions INSTANCE = new ClearBackStackNavOptions();

    public ClearBackStackNavOptions() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        NavOptionsBuilder navigate = (NavOptionsBuilder) obj;
        // A null receiver fails this Kotlin parameter check before the builder is touched.
        Intrinsics.checkNotNullParameter(navigate, "$this$navigate");
        navigate.setLaunchSingleTop(true);
        return Unit.INSTANCE;
    }
}
