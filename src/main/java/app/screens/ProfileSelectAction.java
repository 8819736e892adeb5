package app.screens;

import app.sbox.mobile.trezorx.viewmodel.ProfilesViewModel;

import java.util.Objects;

import org.json.JSONObject;

import profiles.SelectProfileTask;

public final class ProfileSelectAction extends na.i_2 implements ma.a_2 {
    public final JSONObject $item;
    public final ProfilesViewModel $viewModel;

    public ProfileSelectAction(ProfilesViewModel profilesViewModel, JSONObject jSONObject) {
        super(0);
        this.$viewModel = profilesViewModel;
        this.$item = jSONObject;
    }

    @Override // ma.a_2
    public final Object v() {
        ProfilesViewModel profilesViewModel = this.$viewModel;
        JSONObject profile = this.$item;
        // A null view model throws NullPointerException here, before SelectProfileTask is created.
        Objects.requireNonNull(profilesViewModel);
        x.s0_2.O(profile, "profile");
        // The task receives this row's profile and the same view model.
        lc.c_2.B1(x.s0_2.J0(profilesViewModel), xa.m0_2.b, 0, new SelectProfileTask(profile, profilesViewModel, null), 2);
        return ba.x_2.a;
    }
}
