package app.screens;

import x.Validate;

public final class NavigateLaunchSingleTop extends na.i_2 implements ma.l_2 {
    /**
     * Shared stateless instance, since the lambda keeps no fields of its own.
     */
    public static final NavigateLaunchSingleTop INSTANCE = new NavigateLaunchSingleTop();

    public NavigateLaunchSingleTop() {
        super(1);
    }

    @Override
    public final Object k(Object options) {
        f3.w_2 navigate = (f3.w_2) options;
        Validate.O(navigate, "$this$navigate");
        // Sets field b to true on whatever options object it receives.
        navigate.b = true;
        return ba.x_2.a;
    }
}
