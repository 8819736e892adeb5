package app.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.graphics.Color;
import kotlin.jvm.internal.Lambda;
import material.IconComposables;
import androidx.compose.runtime.Composer;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.rounded.HistoryEduKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.VectorPainter;
import androidx.compose.ui.graphics.vector.VectorPainterKt;
import app.theme.AppColors;

/**
 * Decorative icon built from a "Rounded.HistoryEdu" vector. It is tinted with the base colour at
 * 60% alpha and has no content description.
 */
public final class HistoryEduIconContent extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
    public static final HistoryEduIconContent INSTANCE = new HistoryEduIconContent();

    public HistoryEduIconContent() {
        super(2);
    }

    /**
     * The same skip rule as the other slots applies. The icon is read only when the branch
     * composes.
     */
    @Override
    public Unit invoke(Composer composer, Integer num) {
        Composer composer2 = composer;
        if ((num.intValue() & 11) != 2 || !composer2.getSkipping()) {
            // The Rounded.HistoryEdu icon of the icon library, which builds its vector once and
            // keeps it.
            ImageVector icon = HistoryEduKt.getHistoryEdu(Icons.Rounded.INSTANCE);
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
