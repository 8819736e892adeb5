package app.screens;

public final class EmptyAction3 extends na.i_2 implements ma.a_2 {
    /**
     * Shared no-op action: returns the unit value and touches no state.
     */
    public static final EmptyAction3 INSTANCE = new EmptyAction3();

    public EmptyAction3() {
        super(0);
    }

    @Override
    public final Object v() {
        return ba.x_2.a;
    }
}
