/*
 * Draws the logo drawable returned by UiUtils.getLogoDrawable as a size-32 image described as Main
 * Menu. It is a composable body taking a scope, a state value, a Composer and a changed mask, and
 * MenuContent wraps it as titleBlock.
 */
package app.screens;

import app.sbox.mobile.trezorx.util.UiUtils;
import app.ui.box.SizeModifiers;

public final class MenuTitleContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function4 {
    public static final MenuTitleContent instance = new MenuTitleContent();

    public MenuTitleContent() {
        super(4);
    }

    @Override
    public final Object invoke(Object scope, Object state, Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skip when nothing changed and the composer allows skipping
        if ((changed & 0x281 ^ 0x80) == 0 && composer3.getSkipping()) {
            composer3.skipToGroupEnd();
        } else {
            androidx.compose.foundation.ImageKt.Image(androidx.compose.ui.res.PainterResources_androidKt.painterResource(UiUtils.getLogoDrawable(), composer3, 0), "Main Menu",
                    SizeModifiers.size(androidx.compose.ui.Modifier.Companion, 32), null, null, 0.0F, null, composer3, 440, 120);
        }
        return kotlin.Unit.INSTANCE;
    }
}
