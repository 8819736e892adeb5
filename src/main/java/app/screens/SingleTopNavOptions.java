/*
 * Navigation-options lambda that sets launchSingleTop on the received builder. PlayVodAction
 * passes its singleton when opening the video player.
 */
package app.screens;

import androidx.navigation.NavOptionsBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SingleTopNavOptions extends Lambda implements Function1 {
    public static final SingleTopNavOptions INSTANCE = new SingleTopNavOptions();

    public SingleTopNavOptions() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        NavOptionsBuilder navigate = (NavOptionsBuilder) obj;
        // A null receiver fails this Kotlin check before any option is set.
        Intrinsics.checkNotNullParameter(navigate, "$this$navigate");
        navigate.setLaunchSingleTop(true);
        return Unit.INSTANCE;
    }
}
