package app.zenrera;

/**
 * Shared action that does nothing when invoked and returns ba.x_2.a.
 */
public final class EmptyCallback extends na.i_2 implements ma.a_2 {
    public static final EmptyCallback INSTANCE = new EmptyCallback();

    public EmptyCallback() {
        super(0);
    }

    @Override
    public final Object v() {
        return ba.x_2.a;
    }
}
