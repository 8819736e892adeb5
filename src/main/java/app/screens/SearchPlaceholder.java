/*
 * Supplies the hint text for the search field, as a stateless singleton that SearchComposables
 * wraps in a composable lambda.
 */
package app.screens;

import androidx.compose.ui.graphics.Color;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.theme.AppColors;
import app.theme.AppFonts;
import material.Texts;
import androidx.compose.runtime.Composer;

/**
 * Hint text "Search..." in black at 0.6 alpha, size 16.
 */
public final class SearchPlaceholder extends Lambda implements Function2 {
    public static final SearchPlaceholder INSTANCE = new SearchPlaceholder();

    public SearchPlaceholder() {
        super(2);
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Masking with 0xb keeps bits 0, 1 and 3, and only the value 2 there, with the composer
        // skipping, jumps to the group end. Example: changed 2 gives 2 ^ 2 = 0 and may skip, while
        // changed 3 gives 1 and always draws.
        if ((((Number) changedArg).intValue() & 0xb ^ 2) == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Color.Companion colorCompanion = Color.Companion;
            Texts.text("Search...", null, AppColors.withAlpha(AppColors.black, 0.6F), AppFonts.scaledSp(16, composer, 0), null, null, null, 0L,
                    null, null, 0L, 0, false, 0, null, null, composer, 390, 0, 65522);
        }
        return Unit.INSTANCE;
    }
}
