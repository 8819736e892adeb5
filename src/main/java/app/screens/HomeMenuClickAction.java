/*
 * Handles a tap on one home menu entry. It first collapses the main menu, then does one of three
 * things: opens the entry, routes an adult entry through the PIN prompt state, or re-selects the
 * current entry. Adult entries build a HomeMenuUpdateAction with the same model and menu. That
 * action runs at once when pinMode is "none", or when it is "once" and the PIN has already been
 * verified; otherwise it waits in PincodeState.onSuccess. Non-adult entries only write viewModel's
 * current menu. Any throwable, including checked JSON errors, leaves invoke unchanged through
 * sneakyThrow.
 */
package app.screens;

import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;

import app.channels.ConfigManager;

import java.util.Objects;

import org.json.JSONObject;

import app.zenrera.PincodeState;

import app.ui.navigation.DefaultDismissInvoker;
import app.ui.navigation.SuccessCallbackDelegate;

import kotlin.text.StringsKt;

public final class HomeMenuClickAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0
{
    public final JSONObject menu;
    public final HomeViewModel viewModel;
    public final androidx.compose.runtime.MutableState<Boolean> isMainMenuExpanded;

    public HomeMenuClickAction(JSONObject jsonobject, HomeViewModel homeviewmodel, androidx.compose.runtime.MutableState<Boolean> expandedState)
    {
        super(0);
        menu = jsonobject;
        viewModel = homeviewmodel;
        isMainMenuExpanded = expandedState;
    }

    @Override
    public final Object invoke()
    {
        try
        {
            HomeKt.setMainMenuExpanded(isMainMenuExpanded, false);
            JSONObject menuObject = menu;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(menuObject, "menu");
            boolean isAdult = false;
            // A missing, non-boolean or unreadable isAdult key leaves isAdult false, so the entry
            // is handled as a plain menu.
            try
            {
                isAdult = menuObject.getBoolean("isAdult");
            }
            catch (Exception ignored) { }
            if (isAdult)
            {
                HomeViewModel model = viewModel;
                HomeMenuUpdateAction openAction = new HomeMenuUpdateAction(model, menu);
                Objects.requireNonNull(model);
                JSONObject config = ConfigManager.getInstance().getAppConfig();
                String pinMode;
                // A null config, a JSON null or a missing key all end as "everyone", which takes
                // the prompt path on every tap.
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
                // Both comparisons are case-sensitive, so "None" or "ONCE" fall through to the
                // prompt path exactly like "everyone".
                if (!StringsKt.equals(pinMode, "none", false))
                {
                    if (StringsKt.equals(pinMode, "once", false))
                    {
                        // Already unlocked once in this session
                        if (PincodeState.pinVerified)
                        {
                            openAction.invoke();
                            return kotlin.Unit.INSTANCE;
                        }
                    }
                    androidx.compose.runtime.MutableState<Boolean> wrongPin = PincodeState.oldPinRequired;
                    Boolean falseValue = Boolean.FALSE;
                    // Results of an earlier attempt are cleared before busy is set. openAction is
                    // handed to SuccessCallbackDelegate rather than run here.
                    wrongPin.setValue(falseValue);
                    PincodeState.modeKeyRequired.setValue(falseValue);
                    model.getBusy().setValue(Boolean.TRUE);
                    // After these writes the menu stays closed until something calls
                    // PincodeState.onSuccess; a dismissal goes to the DefaultDismissInvoker
                    // instead.
                    PincodeState.onDismiss = new DefaultDismissInvoker();
                    PincodeState.onSuccess = new SuccessCallbackDelegate(openAction);
                } else
                {
                    openAction.invoke();
                }
            } else
            if (kotlin.jvm.internal.Intrinsics.areEqual(viewModel.getCurrentMenu().getValue(), menu))
            {
                // Re-selecting the active menu stores a new wrapper object holding the menu under
                // "refreshMenu". currentMenu then takes a different value than before, so readers
                // see a change even though the menu itself is the same.
                JSONObject refresh = new JSONObject();
                refresh.put("refreshMenu", menu);
                viewModel.getCurrentMenu().setValue(refresh);
            } else
            {
                HomeViewModel model = viewModel;
                // setVisible(true) runs before the new menu is stored, so the model is already
                // visible when currentMenu changes.
                model.setVisible(true);
                androidx.compose.runtime.MutableState<JSONObject> currentMenu = model.getCurrentMenu();
                JSONObject selectedMenu = menu;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(selectedMenu, "menu");
                currentMenu.setValue(selectedMenu);
            }
            return kotlin.Unit.INSTANCE;
        }
        catch (Throwable undeclared)
        {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
