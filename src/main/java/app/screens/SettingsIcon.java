/*
 * Composable lambda that draws the filled settings vector icon at size 28, tinted with the app
 * text color and described as "settings icon". It follows the same skip check and drawing steps as
 * the live TV and search icons.
 */
package app.screens;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.VectorPainterKt;
import app.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.ui.box.SizeModifiers;
import material.IconComposables;

public final class SettingsIcon extends Lambda implements Function2 {
    public static final SettingsIcon INSTANCE = new SettingsIcon();

    public SettingsIcon() {
        super(2);
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Worked example: changed 2 masks with 11 to 2, so the group is skipped when the composer
        // is skipping. Changed 0 masks to 0 and the icon is drawn.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            // The size comes from the app's SizeModifiers helper rather than SizeKt.
            Modifier size = SizeModifiers.size(Modifier.Companion, 28);
            // The material "Filled.Settings" (gear) vector icon.
            ImageVector settingsIcon = androidx.compose.material.icons.filled.SettingsKt.getSettings(Icons.Filled.INSTANCE);
            // The vector is wrapped in a remembered painter, so it is not rebuilt on each
            // recomposition, and is passed to IconComposables.icon with the composer.
            IconComposables.icon(
                    VectorPainterKt.rememberVectorPainter(settingsIcon, composer, 0),
                    "settings icon",
                    size,
                    AppColors.textColor,
                    composer,
                    440,
                    0
            );
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
