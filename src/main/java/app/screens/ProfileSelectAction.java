/*
 * Starts removal of a captured profile. invoke launches a coroutine in the view model's scope on
 * the IO dispatcher, and that coroutine runs RemoveProfileTask with the profile and the view
 * model. invoke returns Unit straight away, so the caller never waits for the task.
 */
package app.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import app.sbox.mobile.trezorx.viewmodel.ProfilesViewModel;

import java.util.Objects;

import org.json.JSONObject;

import app.ui.navigation.RemoveProfileTask;

public final class ProfileSelectAction extends Lambda implements Function0 {
    public final JSONObject $item;
    public final ProfilesViewModel $viewModel;

    public ProfileSelectAction(ProfilesViewModel profilesViewModel, JSONObject jSONObject) {
        super(0);
        this.$viewModel = profilesViewModel;
        this.$item = jSONObject;
    }

    @Override
    public final Object invoke() {
        ProfilesViewModel profilesViewModel = this.$viewModel;
        JSONObject profile = this.$item;
        // A null view model throws NullPointerException here, before RemoveProfileTask is created.
        Objects.requireNonNull(profilesViewModel);
        Intrinsics.checkNotNullParameter(profile, "profile");
        // The Job returned by launch is dropped, and the block discards the task's result, so
        // nothing reports completion back to this action. The work belongs to the view model's
        // scope rather than to the caller.
        BuildersKt.launch(ViewModelKt.getViewModelScope(profilesViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            new RemoveProfileTask(profile, profilesViewModel).invokeSuspend(scope);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
