package app.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.graphics.Color;
import kotlin.jvm.internal.Lambda;
import material.IconComposables;
import androidx.compose.runtime.Composer;
import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.vector.VectorPainter;
import androidx.compose.ui.graphics.vector.VectorPainterKt;
import app.theme.AppColors;

/**
 * Search (magnifier) icon in the base colour at 80% alpha, with no content description.
 */
public final class LogoIconContent extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
    public static final LogoIconContent INSTANCE = new LogoIconContent();

    public LogoIconContent() {
        super(2);
    }

    /**
     * Composes the logo unless the change bits in num and the composer both allow skipping.
     */
    @Override
    public Unit invoke(Composer composer, Integer num) {
        Composer composer2 = composer;
        if ((num.intValue() & 11) != 2 || !composer2.getSkipping()) {
            // The painter is remembered against the composer, so it is rebuilt only when the
            // search icon's vector changes.
            VectorPainter painter = VectorPainterKt.rememberVectorPainter(androidx.compose.material.icons.filled.SearchKt.getSearch(Icons.Filled.INSTANCE), composer2, 0);
            Color.Companion colorCompanion = Color.Companion;
            IconComposables.icon(painter, null, null, AppColors.withAlpha(AppColors.black, 0.8f), composer2, 3128, 4);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
