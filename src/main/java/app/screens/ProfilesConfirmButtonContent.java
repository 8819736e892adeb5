/*
 * Draws the label inside the profiles dialog's confirm TextButton. It picks the "ok" or "yes"
 * string resource depending on whether the view model has an onComplete callback, then draws it
 * bold in the accent colour and the app font. When the change flags and the composer allow it, the
 * whole label is skipped.
 */
package app.screens;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.sbox.mobile.trezorx.viewmodel.ProfilesViewModel;
import app.theme.AppColors;
import app.theme.AppFonts;
import material.Texts;

public final class ProfilesConfirmButtonContent extends Lambda implements Function3 {
    public final ProfilesViewModel $viewModel;

    public ProfilesConfirmButtonContent(ProfilesViewModel profilesViewModel) {
        super(3);
        this.$viewModel = profilesViewModel;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        RowScope buttonScope = (RowScope) object;
        Composer composer = (Composer) object2;
        int intValue = ((Number) object3).intValue();
        Intrinsics.checkNotNullParameter(buttonScope, "$this$TextButton");
        // It may skip only when (flags & 81) equals 16 and composer.getSkipping() agrees. For example, flags
        // 18 give 16.
        if ((intValue & 81) != 16 || !composer.getSkipping()) {
            int labelRes;
            // With no onComplete the label is "ok", otherwise "yes". ProfilesDismissAction
            // runs onComplete only when it is set.
            if (this.$viewModel.onComplete == null) {
                // Each branch opens its own replaceable group with a distinct key. This lets
                // Compose tell the two label variants apart when onComplete changes between
                // compositions.
                composer.startReplaceableGroup(2113627105);
                labelRes = app.sbox.mobile.trezorx.R.string.ok;
            } else {
                composer.startReplaceableGroup(2113627143);
                labelRes = app.sbox.mobile.trezorx.R.string.yes;
            }
            String t0 = StringResources_androidKt.stringResource(labelRes, composer, 0);
            // This closes whichever of the two branch groups was opened, so exactly one start
            // matches this end.
            composer.endReplaceableGroup();
            long textColor = AppColors.accentColor;
            FontFamily fontFamily = AppFonts.AppFontFamily;
            FontWeight.Companion weights = FontWeight.Companion;
            // Only the text, colour, weight and family are set. The remaining arguments are left
            // at their defaults, as the trailing default mask selects.
            Texts.text(t0, null, textColor, 0L, null, weights.getBold(), fontFamily, 0L, null, null, 0L, 0, false, 0, null, null, composer, 1769856, 0, 65434);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
