package app.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.theme.AppColors;
import material.IconComposables;

/**
 * Trailing search icon: the vector from xa.c0_2.K(), tinted t0.r_2.c at 0.8 alpha. The skip rule
 * matches SearchPlaceholder.
 */
public final class SearchTrailingIcon extends Lambda implements Function2 {
    public static final SearchTrailingIcon INSTANCE = new SearchTrailingIcon();

    public SearchTrailingIcon() {
        super(2);
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        d0.g_2 composer = (d0.g_2) composerArg;
        if ((((Number) changedArg).intValue() & 0xb ^ 2) == 0 && composer.B()) {
            composer.e();
        } else {
            x0.c_2 icon = xa.c0_2.K();
            t0.r_2.a_2 colorCompanion = t0.r_2.b;
            IconComposables.iconForVector(icon, null, null, AppColors.withAlpha(t0.r_2.c, 0.8F), composer, 3120, 4);
        }
        return Unit.INSTANCE;
    }
}
