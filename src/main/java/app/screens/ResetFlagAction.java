package app.screens;

import app.state.AppState;

/**
 * Clears the global AppState.loading flag. SettingsReloadAction passes it as reload's last
 * callback.
 */
public final class ResetFlagAction extends na.i_2 implements ma.a_2 {
    public static final ResetFlagAction INSTANCE = new ResetFlagAction();

    public ResetFlagAction() {
        super(0);
    }

    @Override
    public final Object v() {
        AppState.Companion companion = AppState.Companion;
        AppState.loading = false;
        return ba.x_2.a;
    }
}
