package app.screens;

import app.data.AppState;
import app.navigation.ProfilesDestination;
import app.sbox.mobile.trezorx.viewmodel.SplashViewModel;

import org.json.JSONObject;

/**
 * Popup dismiss handler. It hides and clears the popup first, then runs the action named by
 * popupAction.
 */
public final class SplashActionHandler extends na.i_2 implements ma.a_2 {
    public final SplashViewModel $viewModel;
    public final d9.c_2 $navigator;

    public SplashActionHandler(SplashViewModel viewModel, d9.c_2 navigator) {
        super(0);
        this.$viewModel = viewModel;
        this.$navigator = navigator;
    }

    @Override
    public final Object v() {
        // Any exception, including one from a null popupAction, is swallowed. An action that
        // matches none of the three names only closes the popup.
        try {
            this.$viewModel.isPopupVisible.setValue(Boolean.FALSE);
            this.$viewModel.popupMessage.setValue("");
            String str = this.$viewModel.popupAction;
            int hashCode = str.hashCode();
            // Each hash test is confirmed with equals, so a string that shares a hash cannot
            // trigger the wrong action.
            if (hashCode != -1228674341) {
                if (hashCode != 3127582) {
                    if (hashCode == 1045226375 && str.equals("moveFocus")) {
                        this.$viewModel.queue.a();
                    }
                } else if (str.equals("exit")) {
                    AppState.Companion.getInstance().exit();
                }
            } else if (str.equals("moveProfiles")) {
                // The profile is reset to an empty object before b() runs and before navigation to
                // ProfilesDestination.
                AppState.Companion.getInstance().profile = new JSONObject();
                d9.c_2 navigator = this.$navigator;
                x.s0_2.L(navigator);
                navigator.b();
                d9.c_2 navigator2 = this.$navigator;
                x.s0_2.L(navigator2);
                navigator2.d(ProfilesDestination.INSTANCE, false, NavigateRouteLambda.INSTANCE);
            }
        } catch (Exception unused) {
        }
        return ba.x_2.a;
    }
}
