/*
 * Draws a size-28 chat icon tinted with the accent color. It is a composable body that takes a
 * Composer and a changed mask, and MenuContent wraps its shared instance as chatIconBlock.
 */
package app.screens;

import app.theme.AppColors;
import app.ui.box.SizeModifiers;
import material.IconComposables;

public final class ChatIconContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ChatIconContent instance = new ChatIconContent();

    public ChatIconContent() {
        super(2);
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Casts the first argument to Composer and unboxes the changed mask; an argument of the
        // wrong type throws ClassCastException.
        content((androidx.compose.runtime.Composer) composerArg, ((Number) changedArg).intValue());
        return kotlin.Unit.INSTANCE;
    }

    private void content(androidx.compose.runtime.Composer composer, int changed) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed & 0xb ^ 2) == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            androidx.compose.ui.Modifier modifier = SizeModifiers.size(androidx.compose.ui.Modifier.Companion, 28);
            // The "Filled.Chat" vector; the icon library builds it once and caches it
            androidx.compose.ui.graphics.vector.ImageVector selectedTab = androidx.compose.material.icons.filled.ChatKt.getChat(androidx.compose.material.icons.Icons.Filled.INSTANCE);
            IconComposables.icon(androidx.compose.ui.graphics.vector.VectorPainterKt.rememberVectorPainter(selectedTab, composer, 0), "Chat", modifier, AppColors.accentColor, composer, 3512, 0);
        }
    }
}
