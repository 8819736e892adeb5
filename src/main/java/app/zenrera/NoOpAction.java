package app.zenrera;

/**
 * Shared action that does nothing when invoked and returns ba.x_2.a.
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
