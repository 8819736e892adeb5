/*
 * Draws the magnifier icon at the start of the search field, as a stateless singleton that
 * SearchComposables wraps in a composable lambda.
 */
package app.screens;

import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.Color;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.theme.AppColors;
import material.IconComposables;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.VectorPainter;
import androidx.compose.ui.graphics.vector.VectorPainterKt;

/**
 * Leading search icon: a painter built from Icons.Filled.Search, with the same 0.8 alpha tint as the
 * trailing one. The skip rule matches SearchPlaceholder.
 */
public final class SearchLeadingIcon extends Lambda implements Function2 {
    public static final SearchLeadingIcon INSTANCE = new SearchLeadingIcon();

    public SearchLeadingIcon() {
        super(2);
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Changed bits of 0, the value for an uncertain call, never skip, because 0 ^ 2 gives 2.
        if ((((Number) changedArg).intValue() & 0xb ^ 2) == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // rememberVectorPainter keeps the painter in the composition, so later passes reuse it
            // instead of building a new one from the vector.
            VectorPainter painter = VectorPainterKt.rememberVectorPainter(androidx.compose.material.icons.filled.SearchKt.getSearch(Icons.Filled.INSTANCE), composer, 0);
            Color.Companion colorCompanion = Color.Companion;
            IconComposables.icon(painter, null, null, AppColors.withAlpha(AppColors.black, 0.8F), composer, 3128, 4);
        }
        return Unit.INSTANCE;
    }
}
