package app.screens;

/**
 * Shared no-op callback. SettingsReloadAction passes it as reload's third argument.
 */
public final class EmptyAction2 extends na.i_2 implements ma.a_2 {
    public static final EmptyAction2 INSTANCE = new EmptyAction2();

    public EmptyAction2() {
        super(0);
    }

    @Override
    public final Object v() {
        return ba.x_2.a;
    }
}
