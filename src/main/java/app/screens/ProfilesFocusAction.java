/*
 * Keyboard action callback for the profiles screen. On invoke it clears focus without forcing it,
 * then asks the view model to activate the code, using the navigator captured at construction.
 */
package app.screens;

import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.ui.focus.FocusManager;
import com.ramcosta.composedestinations.navigation.DestinationsNavigator;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.sbox.mobile.trezorx.viewmodel.ProfilesViewModel;

/**
 * Action callback for profile code entry. A non-KeyboardActionScope argument fails the cast.
 */
public final class ProfilesFocusAction extends Lambda implements Function1 {
    public final FocusManager $focusManager;
    public final ProfilesViewModel $viewModel;
    public final DestinationsNavigator $navigator;

    public ProfilesFocusAction(FocusManager focusManager, ProfilesViewModel profilesViewModel, DestinationsNavigator navigator) {
        super(1);
        this.$focusManager = focusManager;
        this.$viewModel = profilesViewModel;
        this.$navigator = navigator;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null receiver throws here, before focus is cleared, so activateCode never runs without
        // a KeyboardActionScope.
        Intrinsics.checkNotNullParameter((KeyboardActionScope) obj, "$this$$receiver");
        // Focus is cleared before activateCode runs, so focus is already released when activation
        // starts.
        this.$focusManager.clearFocus(false);
        this.$viewModel.activateCode(this.$navigator);
        return Unit.INSTANCE;
    }
}
