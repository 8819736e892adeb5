package app.screens;

/**
 * Shared do-nothing callback. Use INSTANCE instead of creating new ones.
 */
public final class NoOpAction extends na.i_2 implements ma.a_2 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public final Object v() {
        return ba.x_2.a;
    }
}
