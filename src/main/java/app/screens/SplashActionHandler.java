/*
 * Handles the splash popup's action: it hides the popup and clears its message, then acts on the
 * view model's popupAction string. moveFocus requests focus on queue, exit calls ConfigManager's
 * exitApp, and moveProfiles resets the profile and navigates to the profiles screen. Any other
 * value only hides the popup, and any exception thrown inside is caught and dropped.
 */
package app.screens;

import app.channels.ConfigManager;
import app.navigation.ProfilesDestination;
import app.sbox.mobile.trezorx.viewmodel.SplashViewModel;

import com.ramcosta.composedestinations.navigation.DestinationsNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class SplashActionHandler extends Lambda implements Function0 {
    public final SplashViewModel $viewModel;
    public final DestinationsNavigator $navigator;

    public SplashActionHandler(SplashViewModel viewModel, DestinationsNavigator navigator) {
        super(0);
        this.$viewModel = viewModel;
        this.$navigator = navigator;
    }

    @Override
    public final Object invoke() {
        try {
            // The popup is hidden before the action runs, so it stays hidden even if a later step
            // throws.
            this.$viewModel.isPopupVisible.setValue(Boolean.FALSE);
            this.$viewModel.popupMessage.setValue("");
            String str = this.$viewModel.popupAction;
            // Each branch checks the hash first and equals confirms it, so an unmatched string
            // falls through every branch; a null popupAction throws here and is absorbed by the
            // catch.
            int hashCode = str.hashCode();
            if (hashCode != -1228674341) {
                if (hashCode != 3127582) {
                    if (hashCode == 1045226375 && str.equals("moveFocus")) {
                        this.$viewModel.queue.requestFocus();
                    }
                } else if (str.equals("exit")) {
                    ConfigManager.getInstance().exitApp();
                }
            } else if (str.equals("moveProfiles")) {
                // The profile is reset to an empty object before popBackStack() runs and before navigation to
                // ProfilesDestination.
                ConfigManager.getInstance().profileInfo = new JSONObject();
                DestinationsNavigator navigator = this.$navigator;
                Intrinsics.checkNotNull(navigator);
                // popBackStack runs before navigate, so the current entry is removed before
                // ProfilesDestination is pushed.
                navigator.popBackStack();
                DestinationsNavigator navigator2 = this.$navigator;
                Intrinsics.checkNotNull(navigator2);
                navigator2.navigate(ProfilesDestination.INSTANCE, false, NavigateRouteLambda.INSTANCE);
            }
        } catch (Exception unused) {
        }
        return Unit.INSTANCE;
    }
}
