/*
 * Draws the fallback icon for a home menu entry when its Glide image fails to load. The icon is a
 * 28-unit vector tinted with AppColors.textColor. Its alpha is chosen from viewModel's current
 * menu, and the failure state itself is only null-checked.
 */
package app.screens;

import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;

import org.json.JSONObject;

import app.theme.AppColors;
import app.ui.box.SizeModifiers;
import material.IconComposables;

public final class HomeMenuIconLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function4
{
    public final JSONObject menu;
    public final androidx.compose.ui.graphics.vector.ImageVector icon;
    public final HomeViewModel viewModel;

    public HomeMenuIconLambda(HomeViewModel homeviewmodel, JSONObject jsonobject, androidx.compose.ui.graphics.vector.ImageVector menuIcon)
    {
        super(4);
        viewModel = homeviewmodel;
        menu = jsonobject;
        icon = menuIcon;
    }

    @Override
    public final Object invoke(Object scopeArg, Object stateArg, Object composerArg, Object changedArg)
    {
        androidx.compose.foundation.layout.BoxScope boxScope = (androidx.compose.foundation.layout.BoxScope) scopeArg;
        com.skydoves.landscapist.glide.GlideImageState.Failure imageState = (com.skydoves.landscapist.glide.GlideImageState.Failure) stateArg;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(boxScope, "$this$GlideImage");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageState, "it");
        // No composer.changed call runs here, so skipping rests only on the caller's bits. Changed
        // 0x80 gives (0x80 & 0x281) ^ 0x80 = 0 and may skip, while 0x81 leaves 0x01 and always
        // builds.
        if ((changed & 0x281 ^ 0x80) == 0 && composer.getSkipping())
        {
            composer.skipToGroupEnd();
        } else
        {
            float f;
            // The selected menu is drawn fully opaque
            if (kotlin.jvm.internal.Intrinsics.areEqual(viewModel.getCurrentMenu().getValue(), menu))
            {
                f = 1.0F;
            } else
            {
                f = 0.7F;
            }
            androidx.compose.ui.Modifier iconModifier = androidx.compose.ui.draw.AlphaKt.alpha(SizeModifiers.size(androidx.compose.ui.Modifier.Companion, 28), f);
            IconComposables.icon(androidx.compose.ui.graphics.vector.VectorPainterKt.rememberVectorPainter(icon, composer, 0), "Menu icon", iconModifier, AppColors.textColor, composer, 56, 0);
        }
        return kotlin.Unit.INSTANCE;
    }
}
