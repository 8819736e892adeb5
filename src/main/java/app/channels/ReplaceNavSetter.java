/*
 * Kotlin function object for a navigate options block that only sets launchSingleTop to true; its
 * body matches PopUpNavSetter's, so either instance gives the same navigation options.
 */
package app.channels;

import androidx.navigation.NavOptionsBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReplaceNavSetter extends Lambda<Unit> implements Function1<NavOptionsBuilder, Unit> {
    public static final ReplaceNavSetter instance = new ReplaceNavSetter();

    public ReplaceNavSetter() {
        super(1);
    }

    @Override
    public final Unit invoke(NavOptionsBuilder navigate) {
        Intrinsics.checkNotNullParameter(navigate, "$this$navigate");
        navigate.setLaunchSingleTop(true);
        return Unit.INSTANCE;
    }
}
