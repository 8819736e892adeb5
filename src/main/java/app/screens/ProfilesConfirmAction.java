/*
 * Confirm handler for the profiles code entry. When invoked, it first drops keyboard focus and
 * then asks ProfilesViewModel.activateCode to process the entered code, giving it the navigator so
 * it can move on.
 */
package app.screens;

import androidx.compose.ui.focus.FocusManager;
import com.ramcosta.composedestinations.navigation.DestinationsNavigator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.sbox.mobile.trezorx.viewmodel.ProfilesViewModel;

public final class ProfilesConfirmAction extends Lambda implements Function0 {
    public final FocusManager $focusManager;
    public final ProfilesViewModel $viewModel;
    public final DestinationsNavigator $navigator;

    public ProfilesConfirmAction(FocusManager focusManager, ProfilesViewModel profilesViewModel, DestinationsNavigator navigator) {
        super(0);
        this.$focusManager = focusManager;
        this.$viewModel = profilesViewModel;
        this.$navigator = navigator;
    }

    @Override
    public final Object invoke() {
        // Clearing focus first closes the on-screen keyboard before activation starts. The false
        // argument means focus is cleared without forcing it.
        $focusManager.clearFocus(false);

        $viewModel.activateCode($navigator);
        return Unit.INSTANCE;
    }
}
