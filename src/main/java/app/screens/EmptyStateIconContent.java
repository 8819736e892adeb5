package app.screens;

import base.Unit;
import functions.Function2;
import graphics.Color;
import icons.StateIcons;
import lambdas.Lambda;
import material.IconComposables;
import runtime.Composer;
import vector.ImageVector;
import app.theme.AppColors;

/**
 * Empty-state icon drawn from StateIcons in the base colour at 80% alpha, with no content
 * description.
 */
public final class EmptyStateIconContent extends Lambda implements Function2<Composer, Integer, Unit> {
    public static final EmptyStateIconContent INSTANCE = new EmptyStateIconContent();

    public EmptyStateIconContent() {
        super(2);
    }

    /**
     * Composes the icon unless the change bits in num and the composer both allow skipping.
     */
    @Override
    public Unit invoke(Composer composer, Integer num) {
        Composer composer2 = composer;
        if ((num.intValue() & 11) != 2 || !composer2.getSkipping()) {
            ImageVector icon = StateIcons.emptyStateIcon();
            Color.Companion colorCompanion = Color.Companion;
            // Takes the ImageVector directly instead of a remembered painter.
            IconComposables.iconForVector(icon, null, null, AppColors.withAlpha(AppColors.black, 0.8f), composer2, 3120, 4);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
