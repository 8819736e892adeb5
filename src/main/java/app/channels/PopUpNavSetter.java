/*
 * Kotlin function object for a navigate options block that sets launchSingleTop to true, so
 * navigating to the destination already on top of the back stack reuses it instead of stacking a
 * second copy.
 */
package app.channels;

import androidx.navigation.NavOptionsBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PopUpNavSetter extends Lambda<Unit> implements Function1<NavOptionsBuilder, Unit> {
    public static final PopUpNavSetter instance = new PopUpNavSetter();

    public PopUpNavSetter() {
        super(1);
    }

    @Override
    public final Unit invoke(NavOptionsBuilder navigate) {
        Intrinsics.checkNotNullParameter(navigate, "$this$navigate");
        navigate.setLaunchSingleTop(true);
        return Unit.INSTANCE;
    }
}
