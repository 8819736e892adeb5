/*
 * Callback bound to a ProfilesViewModel and one profile JSONObject. On invoke it copies the
 * object's "code" value, upper-cased, into the model's code state and then sets isBusy to false.
 */
package app.screens;

import app.sbox.mobile.trezorx.viewmodel.ProfilesViewModel;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.MutableState;
import org.json.JSONObject;

import java.util.Locale;

public final class ProfileCodeAction extends Lambda<Unit> implements Function0<Unit> {
    public final JSONObject $info;
    public final ProfilesViewModel $viewModel;

    public ProfileCodeAction(ProfilesViewModel profilesViewModel, JSONObject jSONObject) {
        super(0);
        this.$viewModel = profilesViewModel;
        this.$info = jSONObject;
    }

    @Override
    public Unit invoke() {
        MutableState<String> code = this.$viewModel.code;
        JSONObject src = this.$info;
        Intrinsics.checkNotNullParameter(src, "src");
        // Stays empty when "code" is absent, holds JSON null, or getString throws, so code is then
        // set to an empty string.
        String string = "";
        try {
            if (!src.isNull("code")) {
                string = src.getString("code");
            }
        } catch (Exception unused) {
        }
        Intrinsics.checkNotNull(string);
        // Locale.ROOT makes the casing independent of the device language. For example, "ab12c"
        // becomes "AB12C" on any locale.
        String upperCase = string.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        code.setValue(upperCase);
        // Runs after code is set, so code is already updated by the time isBusy turns false.
        this.$viewModel.isBusy.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
