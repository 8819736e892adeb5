package app.screens;

import app.sbox.mobile.trezorx.viewmodel.ProfilesViewModel;

import app.channels.ConfigManager;

/**
 * Back handler that hides the profiles view, clears the error message, then acts on lastAction.
 */
public final class ProfilesBackAction extends na.i_2 implements ma.a_2
{
    public final ProfilesViewModel viewModel;

    public ProfilesBackAction(ProfilesViewModel profilesviewmodel)
    {
        super(0);
        viewModel = profilesviewmodel;
    }

    @Override
    public final Object v()
    {
        try
        {
            viewModel.isVisible.setValue(Boolean.valueOf(false));
            viewModel.errorMessage.setValue("");
            String obj = viewModel.lastAction;
            // "exit" leaves the app and "moveFocus" calls queue.a(). Other values only hide.
            // Exceptions are dropped, so it always returns.
            if (x.s0_2.B(obj, "exit"))
            {
                ConfigManager.holder.getInstance().exitApp();
            } else
            if (x.s0_2.B(obj, "moveFocus"))
            {
                viewModel.queue.a();
            }
        }
        catch (Exception ignored) { }
        return ba.x_2.a;
    }
}
