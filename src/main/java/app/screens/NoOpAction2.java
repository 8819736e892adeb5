package app.screens;

/**
 * Shared no-op callback with no state, so one instance serves every caller.
 */
public final class NoOpAction2 extends na.i_2 implements ma.a_2 {
    public static final NoOpAction2 INSTANCE = new NoOpAction2();

    public NoOpAction2() {
        super(0);
    }

    @Override
    public final Object v() {
        return ba.x_2.a;
    }
}
