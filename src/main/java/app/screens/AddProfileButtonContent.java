package app.screens;

import app.ui.box.SizeModifiers;
import base.Unit;
import cache.ResourceCache;
import functions.Function2;
import graphics.Color;
import graphics.SolidColor;
import lambdas.Lambda;
import material.IconComposables;
import runtime.Composer;
import app.theme.AppColors;
import ui.Modifier;
import vector.ImageVector;
import vector.PathBuilder;
import vector.VectorDefaults;
import androidx.compose.ui.graphics.vector.VectorPainterKt;

/**
 * Icon that draws a filled person with a plus sign, 28 units square, described as "Add Profile".
 */
public final class AddProfileButtonContent extends Lambda implements Function2<Composer, Integer, Unit> {
    public static final AddProfileButtonContent INSTANCE = new AddProfileButtonContent();

    public AddProfileButtonContent() {
        super(2);
    }

    /**
     * Composes the icon. If the change bits in num and the composer both allow skipping, it skips
     * to the end of the group and nothing is drawn again.
     */
    @Override
    public Unit invoke(Composer composer, Integer num) {
        Composer composer2 = composer;
        if ((num.intValue() & 11) != 2 || !composer2.getSkipping()) {
            Modifier modifier = SizeModifiers.size(Modifier.Companion.INSTANCE, 28);
            // The vector is built on the first composition and stored in ResourceCache. Later
            // compositions reuse the stored copy and do not rebuild the path.
            ImageVector icon = ResourceCache.personAddIcon;
            if (icon == null) {
                ImageVector.Builder builder = new ImageVector.Builder("Filled.PersonAddAlt1");
                int fillType = VectorDefaults.defaultFillType;
                Color.Companion colorCompanion = Color.Companion;
                long fillColor = AppColors.black;
                SolidColor fill = new SolidColor(fillColor);
                PathBuilder pathBuilder = new PathBuilder(0);
                // Head: a circle of radius 4 centred at (9,8). It starts at (13,8) and passes
                // through (9,4), (5,8) and (9,12).
                pathBuilder.moveTo(13.0f, 8.0f);
                pathBuilder.curveToRelative(0.0f, -2.21f, -1.79f, -4.0f, -4.0f, -4.0f);
                pathBuilder.reflectiveCurveTo(5.0f, 5.79f, 5.0f, 8.0f);
                pathBuilder.reflectiveCurveToRelative(1.79f, 4.0f, 4.0f, 4.0f);
                pathBuilder.reflectiveCurveTo(13.0f, 10.21f, 13.0f, 8.0f);
                pathBuilder.close();
                // Plus sign, 2 units thick. It spans x 15 to 23 and y 7 to 15, so its centre is
                // (19,11).
                pathBuilder.moveTo(15.0f, 10.0f);
                pathBuilder.verticalLineToRelative(2.0f);
                pathBuilder.horizontalLineToRelative(3.0f);
                pathBuilder.verticalLineToRelative(3.0f);
                pathBuilder.horizontalLineToRelative(2.0f);
                pathBuilder.verticalLineToRelative(-3.0f);
                pathBuilder.horizontalLineToRelative(3.0f);
                pathBuilder.verticalLineToRelative(-2.0f);
                pathBuilder.horizontalLineToRelative(-3.0f);
                pathBuilder.verticalLineTo(7.0f);
                pathBuilder.horizontalLineToRelative(-2.0f);
                pathBuilder.verticalLineToRelative(3.0f);
                pathBuilder.horizontalLineTo(15.0f);
                pathBuilder.close();
                // Shoulders: a box from (1,18) to (17,20) with a rounded top that rises to y 14 at
                // x 9.
                pathBuilder.moveTo(1.0f, 18.0f);
                pathBuilder.verticalLineToRelative(2.0f);
                pathBuilder.horizontalLineToRelative(16.0f);
                pathBuilder.verticalLineToRelative(-2.0f);
                pathBuilder.curveToRelative(0.0f, -2.66f, -5.33f, -4.0f, -8.0f, -4.0f);
                pathBuilder.reflectiveCurveTo(1.0f, 15.34f, 1.0f, 18.0f);
                pathBuilder.close();
                ImageVector.Builder.addPath(builder, pathBuilder.nodes, fill);
                icon = builder.build();
                // This assignment is what makes every later render take the cached branch.
                ResourceCache.personAddIcon = icon;
            }
            IconComposables.icon(VectorPainterKt.rememberVectorPainter(icon, composer2, 0), "Add Profile", modifier, AppColors.textColor, composer2, 3512, 0);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
