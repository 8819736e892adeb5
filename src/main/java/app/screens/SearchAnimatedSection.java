package app.screens;

import app.channels.PlayerManager;

import j1.m_2$a;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import app.theme.AppColors;
import app.theme.AppFonts;
import app.components.TextComponents;
import material.Texts;


/**
 * A full-width column showing up to three lines from PlayerManager's shared instance, in this
 * order: loadingText, detailText, statusText.
 */
public final class SearchAnimatedSection extends Lambda implements Function3 {
    public static final SearchAnimatedSection INSTANCE = new SearchAnimatedSection();

    public SearchAnimatedSection() {
        super(3);
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        n.d_2 scope = (n.d_2) scopeArg;
        d0.g_2 composer = (d0.g_2) composerArg;
        ((Number) changedArg).intValue();
        x.s0_2.O(scope, "$this$AnimatedVisibility");
        o0.h_2 fullWidthModifier = s.i1_2.i(o0.h_2.a_2.p, 1.0F);
        t0.r_2.a_2 colorCompanion = t0.r_2.b;
        // The column background is t0.r_2.c at 0.6 alpha, with 20 passed to k1.
        o0.h_2 columnModifier = x.s0_2.k1(lc.c_2.d0(fullWidthModifier, AppColors.withAlpha(t0.r_2.c, 0.6F)), 20, 0.0F, 2);
        composer.g(-1113030915);
        s.a_2 arrangement = s.a_2.a;
        h1.b0 columnPolicy = s.m_2.a(s.a_2.d, o0.a_2.a_3.n, composer);
        composer.g(1376089394);
        b2.b_2 density = (b2.b_2) composer.P(androidx.compose.ui.platform.n0_2.e_4);
        b2.j_2 layoutDirection = (b2.j_2) composer.P(androidx.compose.ui.platform.n0_2.k_3);
        androidx.compose.ui.platform.d2_2 viewConfiguration =
                (androidx.compose.ui.platform.d2_2) composer.P(androidx.compose.ui.platform.n0_2.o_3);
        Objects.requireNonNull(j1.c_2.e_4);
        m_2$a nodeFactory = j1.c_2.a_2.b_4;
        Function3<d0.v1_2<j1.c_2>, d0.g_2, Integer, Unit> columnContent = h1.r_2.a(columnModifier);
        // As elsewhere, throw null raises a NullPointerException once x.s0_2.R0() returns.
        if (!(composer.K() instanceof d0.d_2)) {
            x.s0_2.R0();
            throw null;
        }
        composer.A();
        if (composer.p()) {
            composer.O(nodeFactory);
        } else {
            composer.s();
        }
        composer.I();
        a0.a_2.Y(composer, columnPolicy, j1.c_2.a_2.e_4);
        a0.a_2.Y(composer, density, j1.c_2.a_2.d_4);
        a0.a_2.Y(composer, layoutDirection, j1.c_2.a_2.f);
        d0.v1_2 updater = androidx.activity.f_2.j(composer, viewConfiguration, j1.c_2.a_2.g, composer);
        int flagOff = 0;
        Integer columnChanged = 0;
        ((k0.b_2) (Object) columnContent).invoke(updater, composer, columnChanged);
        d0.h_2.g(composer, 2058660585, 276693625, -504470404);
        PlayerManager.Provider provider = PlayerManager.provider;
        // Each line is emitted only when its text is non-empty. The check and the drawn text come
        // from two separate getValue calls.
        if ((((CharSequence) provider.getInstance().loadingText.getValue()).length() > 0 ? 1 : 0) != 0) {
            String value = (String) provider.getInstance().loadingText.getValue();
            // loadingText is drawn in highlightColor at size 12.
            long textColor = AppColors.highlightColor;
            u1.p_2 fontFamily = AppFonts.AppFontFamily;
            Texts.text(value, null, textColor, AppFonts.scaledSp(12, composer, 0), null, null, fontFamily, 0L, null,
                    new a2.f_2(1), 0L, 0, false, 0, null, null, composer, 1573248, 0, 64946);
        }
        // This runs on both branches, so the calls around the first two lines stay matched whether
        // or not text is drawn.
        composer.G();
        composer.g(-504469975);
        if ((((CharSequence) provider.getInstance().detailText.getValue()).length() > 0 ? 1 : 0) != 0) {
            String value = (String) provider.getInstance().detailText.getValue();
            // detailText takes its colour from the detailColor state, read on each pass, at size
            // 12.
            long textColor = ((t0.r_2) provider.getInstance().detailColor.getValue()).a;
            u1.p_2 fontFamily = AppFonts.AppFontFamily;
            Texts.text(value, null, textColor, AppFonts.scaledSp(12, composer, 0), null, null, fontFamily, 0L, null,
                    new a2.f_2(1), 0L, 0, false, 0, null, null, composer, 1572864, 0, 64946);
        }
        composer.G();
        if ((((CharSequence) provider.getInstance().statusText.getValue()).length() > 0 ? 1 : flagOff) != 0) {
            String value = (String) provider.getInstance().statusText.getValue();
            // statusText goes through StyledText at size 11, in t0.r_2.g at 0.8 alpha. Unlike the
            // first two lines, no composer.g/G pair surrounds it.
            long textColor = AppColors.withAlpha(t0.r_2.g, 0.8F);
            u1.p_2 fontFamily = AppFonts.AppFontFamily;
            TextComponents.StyledText(null, value, null, null, textColor, AppFonts.scaledSp(11, composer, 0), null, null,
                    fontFamily, 0L, null, new a2.f_2(1), 0L, 0, false, 0, null, null, null, null, composer,
                    100687872, 0, 1046221);
        }
        androidx.appcompat.widget.g_2.j(composer);
        return Unit.INSTANCE;
    }
}
