package app.screens;

import androidx.navigation.NavOptionsBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * This is a shared singleton. It only sets launchSingleTop on its receiver, just as RouteNavigateLambda
 * does.
 */
public final class NavigateRouteLambda extends Lambda implements Function1 {
    public static final NavigateRouteLambda INSTANCE = new NavigateRouteLambda();

    public NavigateRouteLambda() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        NavOptionsBuilder navigate = (NavOptionsBuilder) receiver;
        Intrinsics.checkNotNullParameter(navigate, "$this$navigate");
        navigate.setLaunchSingleTop(true);
        return Unit.INSTANCE;
    }
}
