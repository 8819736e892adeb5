/*
 * Draws the clear icon at the end of the search field, as a stateless singleton that
 * SearchComposables wraps in a composable lambda.
 */
package app.screens;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ClearKt;
import androidx.compose.ui.graphics.Color;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.theme.AppColors;
import material.IconComposables;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Trailing search icon: the vector of Icons.Filled.Clear, tinted black at 0.8 alpha. The skip rule
 * matches SearchPlaceholder.
 */
public final class SearchTrailingIcon extends Lambda implements Function2 {
    public static final SearchTrailingIcon INSTANCE = new SearchTrailingIcon();

    public SearchTrailingIcon() {
        super(2);
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Example: changed 10 masks to 10, since bit 3 survives 0xb, and 10 ^ 2 = 8, so the icon
        // is drawn even when skipping is allowed.
        if ((((Number) changedArg).intValue() & 0xb ^ 2) == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Unlike the leading icon, this vector goes straight to iconForVector, with no
            // remembered painter.
            ImageVector icon = ClearKt.getClear(Icons.Filled.INSTANCE);
            Color.Companion colorCompanion = Color.Companion;
            IconComposables.iconForVector(icon, null, null, AppColors.withAlpha(AppColors.black, 0.8F), composer, 3120, 4);
        }
        return Unit.INSTANCE;
    }
}
