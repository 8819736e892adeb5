/*
 * Opens a profile from its JSON entry. An expired profile only dispatches its expiry message. If
 * the profile is already active, the action navigates up. Otherwise it saves the profile's style
 * and key as the last used profile, pops back through home, and opens the splash screen. Any
 * exception that is not caught inside propagates unchanged through rethrow.
 */
package app.screens;

import app.navigation.SplashDestination;
import app.sbox.mobile.trezorx.viewmodel.ProfilesViewModel;
import kotlin.jvm.internal.Intrinsics;
import com.ramcosta.composedestinations.navigation.DestinationsNavigator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.json.JSONObject;

import java.util.Date;

/**
 * Otvara profil: provjerava expire, sprema profil u ConfigManager i navigira.
 */
public final class OpenProfileAction extends Lambda implements Function0 {
    public final JSONObject item;
    public final ProfilesViewModel viewModel;
    public final DestinationsNavigator navigator;

    public OpenProfileAction(JSONObject item, ProfilesViewModel viewModel, DestinationsNavigator navigator) {
        super(0);
        this.item = item;
        this.viewModel = viewModel;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        try {
            // Any exception in this block is swallowed, including a missing or non-numeric
            // expire_date or an error from dispatchAction. Opening then continues as if the
            // profile had not expired.
            try {
                // 1) provjera istekao profil
                long expireSec = item.getLong("expire_date") * 1000L;
                long now = new Date().getTime();
                if (expireSec < now) {
                    Intrinsics.checkNotNullParameter(item, "src");
                    String expireMsg = "";
                    try {
                        // A missing or JSON-null expire_msg leaves the message empty, and a read
                        // error is ignored, so an empty string is dispatched.
                        if (!item.isNull("expire_msg")) {
                            expireMsg = item.getString("expire_msg");
                        }
                    } catch (Exception ignore) {}

                    Intrinsics.checkNotNull(expireMsg);
                    // An expired profile stops here, after dispatching its message, without
                    // touching the config or navigating.
                    viewModel.dispatchAction(expireMsg, "", null);
                    return Unit.INSTANCE;
                }
            } catch (Exception ignore) {}

            // 2) već aktivni profil?
            String secondKey = item.get("second_key").toString();
            try {
                String currentKey = app.channels.ConfigManager
                        .getInstance()
                        .profileInfo
                        .getString("second_key");
                // If the stored profile has the same key, the action just navigates up. If the
                // stored info has no second_key, the exception is ignored and the profile is
                // opened.
                if (secondKey.equals(currentKey)) {
                    navigator.navigateUp(); // ostani na istom profilu
                    return Unit.INSTANCE;
                }
            } catch (Exception ignore) {}

            // 3) lastStyle
            app.channels.ConfigManager.getInstance()
                    .getAppConfig()
                    .put("lastStyle", new JSONObject());

            try {
                JSONObject style = item.getJSONObject("style");
                app.channels.ConfigManager.getInstance()
                        .getAppConfig()
                        .put("lastStyle", style);
            } catch (Exception ignore) {}

            // 4) lastProfileId
            app.channels.ConfigManager.getInstance()
                    .getAppConfig()
                    .put("lastProfileId", secondKey);

            // 5) save + pop do "home" i navigiraj
            app.channels.ConfigManager.getInstance().saveConfig();

            // Pops the back stack up to and including the home route, without saving its state,
            // before the splash screen is opened.
            navigator.popBackStack(
                    "home",
                    true,
                    false
            );

            // Splash is opened with the single-top option lambda.
            navigator.navigate(
                    SplashDestination.INSTANCE,
                    false,
                    ClearBackStackNavOptions.INSTANCE
            );

            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Any failure above reaches the caller as the same throwable, with no wrapping.
            throw rethrow(thrown);
        }
    }

    // Propagates checked exceptions unchanged, without wrapping them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never fails. The declared RuntimeException
        // return type only lets callers write throw rethrow(...) where the compiler needs it.
        throw (T) thrown;
    }
}
