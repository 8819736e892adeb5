/*
 * Emits one Spacer of height 15 on the empty modifier. It is a composable body that ignores its
 * scope and takes a Composer and a changed mask, and MenuContent wraps its shared instance as
 * spacerBlock3.
 */
package app.screens;

import app.ui.box.SizeModifiers;

public final class MenuSpacer3 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public static final MenuSpacer3 instance = new MenuSpacer3();

    public MenuSpacer3() {
        super(3);
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skip when nothing changed and the composer allows skipping
        if ((changed & 0x51 ^ 0x10) == 0 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            androidx.compose.foundation.layout.SpacerKt.Spacer(SizeModifiers.height(androidx.compose.ui.Modifier.Companion, 15), composer2, 6);
        }
        return kotlin.Unit.INSTANCE;
    }
}
