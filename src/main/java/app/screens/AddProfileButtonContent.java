/*
 * Draws the icon of the add-profile button as a composable slot, reached through the single shared
 * INSTANCE. The icon is sized to 28 through SizeModifiers, tinted with AppColors.textColor and
 * given "Add Profile" as its content description.
 */
package app.screens;

import app.ui.box.SizeModifiers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import material.IconComposables;
import androidx.compose.runtime.Composer;
import app.theme.AppColors;
import androidx.compose.ui.Modifier;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PersonAddAlt1Kt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.VectorPainterKt;

public final class AddProfileButtonContent extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
    public static final AddProfileButtonContent INSTANCE = new AddProfileButtonContent();

    public AddProfileButtonContent() {
        super(2);
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        Composer composer2 = composer;
        // Composes unless num & 11 equals 2 and the composer is skipping. With num = 2, 2 & 11 =
        // 2, so a skipping composer jumps to the group end. With num = 0, 0 & 11 = 0, so the icon
        // is always drawn.
        if ((num.intValue() & 11) != 2 || !composer2.getSkipping()) {
            Modifier modifier = SizeModifiers.size(Modifier.Companion, 28);
            // The PersonAddAlt1 icon of the icon library, which builds its vector once and keeps it.
            ImageVector icon = PersonAddAlt1Kt.getPersonAddAlt1(Icons.Filled.INSTANCE);
            // rememberVectorPainter keeps the painter in the composition, so recompositions reuse
            // it instead of building it again from the vector.
            IconComposables.icon(VectorPainterKt.rememberVectorPainter(icon, composer2, 0), "Add Profile", modifier, AppColors.textColor, composer2, 3512, 0);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
