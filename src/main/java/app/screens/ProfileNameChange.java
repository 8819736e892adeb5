/*
 * Text-change callback that stores each new string in the profiles view model's code state. A null
 * value fails the Kotlin parameter check with an exception before anything is stored.
 */
package app.screens;

import app.sbox.mobile.trezorx.viewmodel.ProfilesViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProfileNameChange extends Lambda implements Function1 {
    public final ProfilesViewModel $viewModel;
    
    public ProfileNameChange(ProfilesViewModel viewModel) {
        super(1);
        this.$viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object newValue) {
        String text = (String) newValue;
        Intrinsics.checkNotNullParameter(text, "newValue");
        ProfilesViewModel profilesViewModel = this.$viewModel;
        Unit unit = Unit.INSTANCE;
        profilesViewModel.code.setValue(text);
        return unit;
    }
}
