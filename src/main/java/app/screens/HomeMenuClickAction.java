package app.screens;

import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;

import app.channels.ConfigManager;

import java.util.Objects;

import org.json.JSONObject;

import pin.PinDialogState;

import pinactions.PinCancelAction;
import pinactions.PinSuccessAction;

/**
 * Click handler for a home menu entry. Adult menus may be gated by a PIN; other menus are selected
 * or refreshed.
 */
public final class HomeMenuClickAction extends na.i_2 implements ma.a_2
{
    public final JSONObject menu;
    public final HomeViewModel viewModel;
    public final d0.v0_2<Boolean> isMainMenuExpanded;

    public HomeMenuClickAction(JSONObject jsonobject, HomeViewModel homeviewmodel, d0.v0_2<Boolean> expandedState)
    {
        super(0);
        menu = jsonobject;
        viewModel = homeviewmodel;
        isMainMenuExpanded = expandedState;
    }

    @Override
    public final Object v()
    {
        try
        {
            // The menu collapses first, on every path, including the PIN one.
            HomeKt.setMainMenuExpanded(isMainMenuExpanded, false);
            JSONObject menuObject = menu;
            x.s0_2.N(menuObject, "menu");
            boolean isAdult = false;
            // isAdult stays false when the key is missing or not a boolean, because getBoolean
            // throws and the exception is dropped.
            try
            {
                isAdult = menuObject.getBoolean("isAdult");
            }
            catch (Exception ignored) { }
            if (isAdult)
            {
                HomeViewModel model = viewModel;
                HomeMenuOpenAction openAction = new HomeMenuOpenAction(model, menu);
                Objects.requireNonNull(model);
                JSONObject config = ConfigManager.holder.getInstance().getAppConfig();
                String pinMode;
                // A null or missing pinMode, or any read failure, counts as "everyone".
                try
                {
                    if (!config.isNull("pinMode"))
                    {
                        pinMode = config.getString("pinMode");
                    } else
                    {
                        pinMode = "everyone";
                    }
                }
                catch (Exception ignored)
                {
                    pinMode = "everyone";
                }
                if (!va.j_2.H1(pinMode, "none", false))
                {
                    if (va.j_2.H1(pinMode, "once", false))
                    {
                        PinDialogState.Companion companion = PinDialogState.Companion;
                        // Already unlocked once in this session
                        if (PinDialogState.unlocked)
                        {
                            openAction.v();
                            return ba.x_2.a;
                        }
                    }
                    // "everyone", "once" without a prior unlock, and any unknown mode all reach
                    // this point.
                    PinDialogState.Companion companion = PinDialogState.Companion;
                    d0.a2_2 wrongPin = PinDialogState.wrongPin;
                    Boolean falseValue = Boolean.FALSE;
                    // Results of an earlier attempt are cleared before busy is set. openAction is
                    // handed to PinSuccessAction rather than run here.
                    wrongPin.setValue(falseValue);
                    PinDialogState.pinChecked.setValue(falseValue);
                    model.busy.setValue(Boolean.TRUE);
                    PinDialogState.onCancel = new PinCancelAction();
                    PinDialogState.onSuccess = new PinSuccessAction(openAction);
                } else
                {
                    openAction.v();
                }
            } else
            if (x.s0_2.B(viewModel.currentMenu.getValue(), menu))
            {
                // Choosing the current menu again stores a new object wrapping it under
                // "refreshMenu", so currentMenu gets a value that is not the menu itself.
                JSONObject refresh = new JSONObject();
                refresh.put("refreshMenu", menu);
                viewModel.currentMenu.setValue(refresh);
            } else
            {
                HomeViewModel model = viewModel;
                model.visible = true;
                d0.a2_2 currentMenu = model.currentMenu;
                JSONObject selectedMenu = menu;
                x.s0_2.N(selectedMenu, "menu");
                currentMenu.setValue(selectedMenu);
            }
            return ba.x_2.a;
        }
        catch (Throwable undeclared)
        {
            // JSONObject.put declares the checked JSONException. It is rethrown unchanged instead
            // of being wrapped.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
