/*
 * Runs when the profiles screen is dismissed. It hides the screen through viewModel.isVisible,
 * clears errorMessage, then acts on viewModel.lastAction.
 */
package app.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import app.sbox.mobile.trezorx.viewmodel.ProfilesViewModel;

import app.channels.ConfigManager;

public final class ProfilesBackAction extends Lambda implements Function0
{
    public final ProfilesViewModel viewModel;

    public ProfilesBackAction(ProfilesViewModel profilesviewmodel)
    {
        super(0);
        viewModel = profilesviewmodel;
    }

    @Override
    public final Object invoke()
    {
        try
        {
            // All steps share one try, so if an earlier write throws, the later ones, including
            // the lastAction branch, are skipped. The hide and clear run before exitApp, so the
            // state is reset even on the exit path.
            viewModel.isVisible.setValue(Boolean.valueOf(false));
            viewModel.errorMessage.setValue("");
            String obj = viewModel.lastAction;
            // "exit" leaves the app and "moveFocus" calls queue.requestFocus(). Other values only hide.
            // Exceptions are dropped, so it always returns.
            if (Intrinsics.areEqual(obj, "exit"))
            {
                ConfigManager.getInstance().exitApp();
            } else
            if (Intrinsics.areEqual(obj, "moveFocus"))
            {
                viewModel.queue.requestFocus();
            }
        }
        catch (Exception ignored) { }
        return Unit.INSTANCE;
    }
}
