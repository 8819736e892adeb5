/*
 * A zero-argument action that asks the profiles view model to dispatch an action built from a
 * removal message string and a ProfileSelectAction for the captured item. What dispatchAction does
 * with them is decided by the view model.
 */
package app.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.content.Context;

import app.sbox.mobile.trezorx.R;
import app.sbox.mobile.trezorx.viewmodel.ProfilesViewModel;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileRemoveAction extends Lambda implements Function0 {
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
    public final Object invoke() {
        ProfilesViewModel profilesVewModel = this.$viewModel;
        String string = this.$context.getResources().getString(R.string.msg_rm_profile);
        // Throws if getString returned null, before the view model is touched.
        Intrinsics.checkNotNullExpressionValue(string, "context.resources.getStr…(R.string.msg_rm_profile)");
        // A new ProfileSelectAction is made on each invoke, and the second argument is an empty
        // string.
        profilesVewModel.dispatchAction(string, "", new ProfileSelectAction(this.$viewModel, this.$item));
        return Unit.INSTANCE;
    }
}
