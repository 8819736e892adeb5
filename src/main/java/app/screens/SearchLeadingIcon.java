package app.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.theme.AppColors;
import material.IconComposables;

/**
 * Leading search icon: a painter built from lc.c_2.l1(), with the same 0.8 alpha tint as the
 * trailing one. The skip rule matches SearchPlaceholder.
 */
public final class SearchLeadingIcon extends Lambda implements Function2 {
    public static final SearchLeadingIcon INSTANCE = new SearchLeadingIcon();

    public SearchLeadingIcon() {
        super(2);
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        d0.g_2 composer = (d0.g_2) composerArg;
        if ((((Number) changedArg).intValue() & 0xb ^ 2) == 0 && composer.B()) {
            composer.e();
        } else {
            x0.q_2 painter = x0.s_2.b(lc.c_2.l1(), composer);
            t0.r_2.a_2 colorCompanion = t0.r_2.b;
            IconComposables.icon(painter, null, null, AppColors.withAlpha(t0.r_2.c, 0.8F), composer, 3128, 4);
        }
        return Unit.INSTANCE;
    }
}
