package app.screens;

import app.zenrera.PincodeState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Clears PincodeState.pinVerified, so pinMode "once" asks for the new PIN again. SettingsReloadAction
 * passes it as requestPin's success callback.
 */
public final class ResetFlagAction extends Lambda implements Function0 {
    public static final ResetFlagAction INSTANCE = new ResetFlagAction();

    public ResetFlagAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        PincodeState.pinVerified = false;
        return Unit.INSTANCE;
    }
}
