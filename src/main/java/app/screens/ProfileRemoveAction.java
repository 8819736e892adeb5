package app.screens;

import android.content.Context;

import app.sbox.mobile.trezorx.R;
import app.sbox.mobile.trezorx.viewmodel.ProfilesViewModel;

import org.json.JSONObject;

import x.Validate;

public final class ProfileRemoveAction extends na.i_2 implements ma.a_2 {
    public final Context $context;
    public final JSONObject $item;
    public final ProfilesViewModel $viewModel;

    public ProfileRemoveAction(ProfilesViewModel profilesViewModel, Context context, JSONObject jSONObject) {
        super(0);
        this.$viewModel = profilesViewModel;
        this.$context = context;
        this.$item = jSONObject;
    }

    @Override
    public final Object v() {
        ProfilesViewModel profilesVewModel = this.$viewModel;
        // The message is resolved from resources on each invocation, not at construction.
        String string = this.$context.getResources().getString(R.string.msg_rm_profile);
        Validate.N(string, "context.resources.getStr…(R.string.msg_rm_profile)");
        // The follow-up ProfileSelectAction gets the same view model and item as this action.
        ProfilesViewModel.dispatchAction$default(profilesVewModel, string, null, new ProfileSelectAction(this.$viewModel, this.$item), 2);
        return ba.x_2.a;
    }
}
