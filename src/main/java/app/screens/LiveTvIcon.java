/*
 * Composable lambda that draws the filled live TV vector icon at size 28, tinted with the app text
 * color and described as "live tv icon". When its inputs are unchanged and the composer allows it,
 * it skips drawing instead.
 */
package app.screens;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.LiveTvKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.VectorPainterKt;
import app.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.ui.box.SizeModifiers;
import material.IconComposables;

public final class LiveTvIcon extends Lambda implements Function2 {
    public static final LiveTvIcon INSTANCE = new LiveTvIcon();

    public LiveTvIcon() {
        super(2);
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Worked example: changed 2 gives 2 & 11 = 2, so the icon is skipped when the composer is
        // skipping. Changed 3 gives 3, so it is drawn.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            // The size goes through the app's SizeModifiers helper, and the rememberVectorPainter
            // call keeps the painter across recompositions.
            Modifier size = SizeModifiers.size(Modifier.Companion, 28);
            IconComposables.icon(
                    VectorPainterKt.rememberVectorPainter(LiveTvKt.getLiveTv(Icons.Filled.INSTANCE), composer, 0),
                    "live tv icon",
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
