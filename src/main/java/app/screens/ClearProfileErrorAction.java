/*
 * Holds one ProfilesViewModel and works as a no-argument callback. Invoking it only sets that
 * model's isBusy state to false and leaves every other field as it was.
 */
package app.screens;

import app.sbox.mobile.trezorx.viewmodel.ProfilesViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearProfileErrorAction extends Lambda<Unit> implements Function0<Unit> {
    public final ProfilesViewModel $viewModel;

    public ClearProfileErrorAction(ProfilesViewModel profilesViewModel) {
        super(0);
        this.$viewModel = profilesViewModel;
    }

    @Override
    public Unit invoke() {
        this.$viewModel.isBusy.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
