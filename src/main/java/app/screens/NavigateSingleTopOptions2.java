package app.screens;

/**
 * Stateless navigate-options callback, so one shared instance serves every call.
 */
public final class NavigateSingleTopOptions2 extends na.i_2 implements ma.l_2 {
    public static final NavigateSingleTopOptions2 INSTANCE = new NavigateSingleTopOptions2();

    public NavigateSingleTopOptions2() {
        super(1);
    }

    @Override
    public final Object k(Object object) {
        f3.w_2 builder = (f3.w_2) object;
        x.s0_2.O(builder, "$this$navigate");
        // builder.b is set to true for every navigate call that uses this.
        builder.b = true;
        return ba.x_2.a;
    }
}
