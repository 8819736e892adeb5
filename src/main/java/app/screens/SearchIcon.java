/*
 * Composable lambda that draws the filled search vector icon at size 28, tinted with the app text
 * color and described as "search icon". When the change flags and composer allow skipping, it
 * skips the group instead.
 */
package app.screens;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.VectorPainterKt;
import app.theme.AppColors;
import androidx.compose.material.icons.Icons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.ui.box.SizeModifiers;
import material.IconComposables;

public final class SearchIcon extends Lambda implements Function2 {
    public static final SearchIcon INSTANCE = new SearchIcon();

    public SearchIcon() {
        super(2);
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Worked example: changed 2 gives 2 & 11 = 2, so the icon is skipped while the composer is
        // skipping. Changed 10 gives 10, so it is drawn again.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            // The icon takes its size from the app's SizeModifiers helper, and
            // rememberVectorPainter keeps the painter across recompositions.
            Modifier size = SizeModifiers.size(Modifier.Companion, 28);
            IconComposables.icon(
                    VectorPainterKt.rememberVectorPainter(androidx.compose.material.icons.filled.SearchKt.getSearch(Icons.Filled.INSTANCE), composer, 0),
                    "search icon",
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
