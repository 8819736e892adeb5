package app.screens;

public final class NavigateEnableAction extends na.i_2 implements ma.l_2 {
    /**
     * It holds no state, so the single shared INSTANCE serves every navigate call.
     */
    public static final NavigateEnableAction INSTANCE = new NavigateEnableAction();

    public NavigateEnableAction() {
        super(1);
    }

    @Override // ma.l_2
    public final Object k(Object obj) {
        invoke((f3.w_2) obj);
        return ba.x_2.a;
    }

    public final void invoke(f3.w_2 navigate) {
        x.s0_2.O(navigate, "$this$navigate");
        navigate.b = true;
    }
}
