/*
 * Draws one grid cell per index for the profiles screen, reading the profile from ConfigManager's
 * shared responseCache rather than from a list passed in. Each cell is a PosterItem, marked
 * selected when its second_key equals that of the stored profileInfo. The cell carries a
 * ProfileRemoveAction and an OpenProfileAction that get the same view model. Every index passed in
 * has to fit responseCache.
 */
package app.screens;

import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import com.ramcosta.composedestinations.navigation.DestinationsNavigator;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import app.sbox.mobile.trezorx.viewmodel.ProfilesViewModel;

import app.channels.ConfigManager;

import app.ui.poster.PosterItemKt4;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class ProfileItemsRenderer extends Lambda implements Function4 {
    public final ProfilesViewModel $viewModel;
    public final Context $context;
    public final DestinationsNavigator $navigator;

    public ProfileItemsRenderer(ProfilesViewModel profilesViewModel, Context context, DestinationsNavigator navigator) {
        super(4);
        this.$viewModel = profilesViewModel;
        this.$context = context;
        this.$navigator = navigator;
    }

    @Override
    public final Object invoke(Object itemScopeArg, Object indexArg, Object composerArg, Object changedArg) {
        LazyGridItemScope itemScope = (LazyGridItemScope) itemScopeArg;
        int index = ((Number) indexArg).intValue();
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        Intrinsics.checkNotNullParameter(itemScope, "$this$items");
        // Mask 0x2d1 leaves out bits 1–3, because the body never uses itemScope. Example: changed
        // = 0x80 with composer.changed(index) false gives 0x90, and 0x90 ^ 0x90 = 0.
        if ((((changed & 0x70) == 0 ? changed | (composer.changed(index) ? 32 : 16) : changed) & 0x2d1 ^ 0x90) == 0
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ConfigManager.Companion holder = ConfigManager.Companion;
            // checkNotNull throws when the cache holds null at this index.
            Object entry = holder.getInstance().responseCache.get(index);
            Intrinsics.checkNotNull(entry);
            JSONObject profile = (JSONObject) entry;
            boolean selected = false;
            // Any failure, such as profileInfo lacking second_key or being null, leaves selected
            // false. Example: two profiles that both lack the key count as not selected, while "a"
            // and "a" give true.
            try {
                selected = holder.getInstance().profileInfo.getString("second_key")
                        .equals(profile.getString("second_key"));
            } catch (Exception ignored) {
            }
            ProfilesViewModel model;
            // model is assigned inside the first constructor call, so both actions receive the
            // same view model reference.
            PosterItemKt4.PosterItem(profile, selected, new ProfileRemoveAction(model = this.$viewModel, this.$context, profile),
                    new OpenProfileAction(profile, model, this.$navigator), composer, 8);
        }
        return Unit.INSTANCE;
    }
}
