package app.screens;

/**
 * This is a shared singleton. It only sets b to true on its receiver, just as RouteNavigateLambda
 * does.
 */
public final class NavigateRouteLambda extends na.i_2 implements ma.l_2 {
    public static final NavigateRouteLambda INSTANCE = new NavigateRouteLambda();

    public NavigateRouteLambda() {
        super(1);
    }

    @Override // ma.l_2
    public final Object k(Object receiver) {
        f3.w_2 navigate = (f3.w_2) receiver;
        x.s0_2.O(navigate, "$this$navigate");
        navigate.b = true;
        return ba.x_2.a;
    }
}
