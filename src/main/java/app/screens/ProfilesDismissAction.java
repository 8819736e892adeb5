package app.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import app.channels.ConfigManager;
import app.sbox.mobile.trezorx.viewmodel.ProfilesViewModel;

/**
 * Dismisses the profile dialog and then runs its follow-up steps.
 */
public final class ProfilesDismissAction extends Lambda implements Function0 {
    public final ProfilesViewModel $viewModel;

    public ProfilesDismissAction(ProfilesViewModel profilesViewModel) {
        super(0);
        this.$viewModel = profilesViewModel;
    }

    @Override
    public final Object invoke() {
        // Any exception is swallowed. A failure in exitApp or requestFocus therefore skips
        // onComplete silently.
        try {
            $viewModel.isVisible.setValue(false);
            $viewModel.errorMessage.setValue("");
            String str = $viewModel.lastAction;
            // Only "exit" and "moveFocus" trigger an action. Any other lastAction only hides the
            // dialog.
            if (Intrinsics.areEqual(str, "exit")) {
                ConfigManager.getInstance().exitApp();
            } else if (Intrinsics.areEqual(str, "moveFocus")) {
                $viewModel.queue.requestFocus();
            }
            Function0<Unit> onComplete = $viewModel.onComplete;
            if (onComplete != null) {
                onComplete.invoke();
            }
            return Unit.INSTANCE;
        } catch (Exception unused) {return Unit.INSTANCE;}
    }
}
