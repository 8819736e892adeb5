/*
 * A stateless one-argument function meant as a navigation options block, with INSTANCE as a shared
 * copy. It casts its argument to NavOptionsBuilder and rejects null before changing it.
 */
package app.screens;

import androidx.navigation.NavOptionsBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class NavigateLaunchSingleTop extends Lambda implements Function1 {
    public static final NavigateLaunchSingleTop INSTANCE = new NavigateLaunchSingleTop();

    public NavigateLaunchSingleTop() {
        super(1);
    }

    @Override
    public final Object invoke(Object options) {
        // An argument that is not a NavOptionsBuilder fails here with ClassCastException.
        NavOptionsBuilder navigate = (NavOptionsBuilder) options;
        Intrinsics.checkNotNullParameter(navigate, "$this$navigate");
        // Sets launchSingleTop to true on whatever options object it receives.
        navigate.setLaunchSingleTop(true);
        return Unit.INSTANCE;
    }
}
