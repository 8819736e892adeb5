package app.screens;

import base.Unit;
import cache.IconCache;
import functions.Function2;
import graphics.Color;
import graphics.SolidColor;
import lambdas.Lambda;
import material.IconComposables;
import runtime.Composer;
import vector.ImageVector;
import vector.PathBuilder;
import vector.VectorDefaults;
import vector.VectorPainter;
import androidx.compose.ui.graphics.vector.VectorPainterKt;
import app.theme.AppColors;

/**
 * Decorative icon built from a "Rounded.HistoryEdu" vector. It is tinted with the base colour at
 * 60% alpha and has no content description.
 */
public final class HistoryEduIconContent extends Lambda implements Function2<Composer, Integer, Unit> {
    public static final HistoryEduIconContent INSTANCE = new HistoryEduIconContent();

    public HistoryEduIconContent() {
        super(2);
    }

    /**
     * The same skip rule as the other slots applies. The path is built only when the branch
     * composes and no cached icon is present.
     */
    @Override
    public Unit invoke(Composer composer, Integer num) {
        Composer composer2 = composer;
        if ((num.intValue() & 11) != 2 || !composer2.getSkipping()) {
            // The icon is cached in IconCache after the first build, so the path commands below
            // run at most once while the cache stays filled.
            ImageVector icon = IconCache.historyEduIcon;
            if (icon == null) {
                ImageVector.Builder builder = new ImageVector.Builder("Rounded.HistoryEdu");
                int fillType = VectorDefaults.defaultFillType;
                Color.Companion colorCompanion = Color.Companion;
                SolidColor fill = new SolidColor(AppColors.black);
                PathBuilder pathBuilder = new PathBuilder(0);
                // First subpath: the outer outline. It starts at (9,5), reaches y 20 at the bottom
                // and x 21 on the right, and comes back through (10,4).
                pathBuilder.moveTo(9.0f, 5.0f);
                pathBuilder.verticalLineToRelative(0.38f);
                pathBuilder.curveToRelative(-0.83f, -0.33f, -1.72f, -0.5f, -2.61f, -0.5f);
                pathBuilder.curveToRelative(-1.42f, 0.0f, -2.84f, 0.43f, -4.05f, 1.29f);
                pathBuilder.curveTo(1.83f, 6.53f, 1.77f, 7.26f, 2.21f, 7.7f);
                pathBuilder.lineToRelative(2.57f, 2.57f);
                pathBuilder.horizontalLineToRelative(1.11f);
                pathBuilder.verticalLineToRelative(1.11f);
                pathBuilder.curveToRelative(0.86f, 0.86f, 1.98f, 1.31f, 3.11f, 1.36f);
                pathBuilder.verticalLineTo(15.0f);
                pathBuilder.horizontalLineTo(7.0f);
                pathBuilder.curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f);
                pathBuilder.verticalLineToRelative(2.0f);
                pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                pathBuilder.horizontalLineToRelative(10.0f);
                pathBuilder.curveToRelative(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f);
                pathBuilder.verticalLineTo(5.0f);
                pathBuilder.curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
                pathBuilder.horizontalLineTo(10.0f);
                pathBuilder.curveTo(9.45f, 4.0f, 9.0f, 4.45f, 9.0f, 5.0f);
                pathBuilder.close();
                // Second subpath: a small closed shape starting at (7.89,10.41). It reaches left
                // to (4.57,7.22) and right to about (11.34,9.75).
                pathBuilder.moveTo(7.89f, 10.41f);
                pathBuilder.verticalLineTo(8.26f);
                pathBuilder.horizontalLineTo(5.61f);
                pathBuilder.lineTo(4.57f, 7.22f);
                pathBuilder.curveTo(5.14f, 7.0f, 5.76f, 6.88f, 6.39f, 6.88f);
                pathBuilder.curveToRelative(1.34f, 0.0f, 2.59f, 0.52f, 3.54f, 1.46f);
                pathBuilder.lineToRelative(1.41f, 1.41f);
                pathBuilder.lineToRelative(-0.2f, 0.2f);
                pathBuilder.curveToRelative(-0.51f, 0.51f, -1.19f, 0.8f, -1.92f, 0.8f);
                pathBuilder.curveTo(8.75f, 10.75f, 8.29f, 10.63f, 7.89f, 10.41f);
                pathBuilder.close();
                // Third subpath: it starts at (19,17), runs down to the base at (16,15) and
                // (11,15), and climbs back to (19,6). It stays within x 11 to 19 and y 6 to 18.
                pathBuilder.moveTo(19.0f, 17.0f);
                pathBuilder.curveToRelative(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f);
                pathBuilder.reflectiveCurveToRelative(-1.0f, -0.45f, -1.0f, -1.0f);
                pathBuilder.verticalLineToRelative(-1.0f);
                pathBuilder.curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
                pathBuilder.horizontalLineToRelative(-5.0f);
                pathBuilder.verticalLineToRelative(-2.59f);
                pathBuilder.curveToRelative(0.57f, -0.23f, 1.1f, -0.57f, 1.56f, -1.03f);
                pathBuilder.lineToRelative(0.2f, -0.2f);
                pathBuilder.lineTo(15.59f, 14.0f);
                pathBuilder.horizontalLineTo(17.0f);
                pathBuilder.verticalLineToRelative(-1.41f);
                pathBuilder.lineToRelative(-6.0f, -5.97f);
                pathBuilder.verticalLineTo(6.0f);
                pathBuilder.horizontalLineToRelative(8.0f);
                pathBuilder.verticalLineTo(17.0f);
                pathBuilder.close();
                // All three subpaths go into one path with a single fill, so they share one colour
                // and one fill rule.
                ImageVector.Builder.addPath(builder, pathBuilder.nodes, fill);
                icon = builder.build();
                IconCache.historyEduIcon = icon;
            }
            // The painter is remembered against the composer, so it is created only when the icon
            // changes.
            VectorPainter painter = VectorPainterKt.rememberVectorPainter(icon, composer2, 0);
            Color.Companion colorCompanion2 = Color.Companion;
            IconComposables.icon(painter, null, null, AppColors.withAlpha(AppColors.black, 0.6f), composer2, 3128, 4);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
