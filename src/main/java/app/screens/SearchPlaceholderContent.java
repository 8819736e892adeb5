/*
 * Placeholder text for the search field, shared through INSTANCE and wrapped by SearchBarContent
 * as searchPlaceholder. It draws the fixed string "Search..." in AppColors.black at 60% alpha
 * through withAlpha, sized with AppFonts.scaledSp(16).
 */
package app.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.graphics.Color;
import kotlin.jvm.internal.Lambda;
import material.Texts;
import androidx.compose.runtime.Composer;
import app.theme.AppColors;
import app.theme.AppFonts;

public final class SearchPlaceholderContent extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
    public static final SearchPlaceholderContent INSTANCE = new SearchPlaceholderContent();

    public SearchPlaceholderContent() {
        super(2);
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        Composer composer2 = composer;
        // Composed unless num & 11 equals 2 and the composer is skipping.
        if ((num.intValue() & 11) != 2 || !composer2.getSkipping()) {
            Color.Companion colorCompanion = Color.Companion;
            Texts.text("Search...", null, AppColors.withAlpha(AppColors.black, 0.6f), AppFonts.scaledSp(16, composer2, 0), null, null, null, 0, null, null, 0, 0, false, 0, null, null, composer2, 390, 0, 65522);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
