package app.screens;

import app.channels.ConfigManager;
import app.sbox.mobile.trezorx.viewmodel.ProfilesViewModel;

/**
 * Dismisses the profile dialog and then runs its follow-up steps.
 */
public final class ProfilesDismissAction extends na.i_2 implements ma.a_2 {
    public final ProfilesViewModel $viewModel;

    public ProfilesDismissAction(ProfilesViewModel profilesViewModel) {
        super(0);
        this.$viewModel = profilesViewModel;
    }

    @Override
    public final Object v() {
        // Any exception is swallowed. A failure in exitApp or focusRequester therefore skips
        // onDialogConfirm silently.
        try {
            $viewModel.showDialog.setValue(false);
            $viewModel.dialogMessage.setValue("");
            String str = $viewModel.dialogAction;
            // Only "exit" and "moveFocus" trigger an action. Any other dialogAction only hides the
            // dialog.
            if (x.s0_2.B(str, "exit")) {
                ConfigManager.holder.get().exitApp();
            } else if (x.s0_2.B(str, "moveFocus")) {
                $viewModel.focusRequester.a();
            }
            ma.a_2<ba.x_2> onDialogConfirm = $viewModel.onDialogConfirm;
            if (onDialogConfirm != null) {
                onDialogConfirm.v();
            }
            return ba.x_2.a;
        } catch (Exception unused) {return ba.x_2.a;}
    }
}
