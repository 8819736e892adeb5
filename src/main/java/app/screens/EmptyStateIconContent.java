/*
 * Supplies the search bar's clear icon as a stateless composable slot, reached through the single
 * INSTANCE that SearchBarContent wraps.
 */
package app.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.graphics.Color;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ClearKt;
import kotlin.jvm.internal.Lambda;
import material.IconComposables;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.theme.AppColors;

/**
 * The clear (X) icon of the search bar, drawn in the base colour at 80% alpha, with no content
 * description.
 */
public final class EmptyStateIconContent extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
    public static final EmptyStateIconContent INSTANCE = new EmptyStateIconContent();

    public EmptyStateIconContent() {
        super(2);
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        Composer composer2 = composer;
        // Same skip rule as the other two-argument slots: when num & 11 is anything other than 2,
        // the icon is composed. For example, num = 10 gives 10 & 11 = 10.
        if ((num.intValue() & 11) != 2 || !composer2.getSkipping()) {
            ImageVector icon = ClearKt.getClear(Icons.Filled.INSTANCE);
            Color.Companion colorCompanion = Color.Companion;
            // Unlike LogoIconContent, this slot hands the ImageVector itself to
            // IconComposables.iconForVector instead of building a remembered painter first.
            IconComposables.iconForVector(icon, null, null, AppColors.withAlpha(AppColors.black, 0.8f), composer2, 3120, 4);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
