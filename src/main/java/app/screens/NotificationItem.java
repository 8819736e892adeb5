package app.screens;

import a0.CoroutineUtils;
import x.Validate;

import j1.c_2$a_2$a;
import j1.c_2$a_2$b;
import j1.c_2$a_2$c;
import j1.c_2$a_2$e;
import j1.m_2$a;

import java.util.Objects;
import app.components.TextComponents;
import app.theme.AppColors;
import app.theme.AppFonts;
import app.ui.box.SizeModifiers;
import material.Texts;

/**
 * Lazy-list item showing a title label above a rounded box with the $noti text; super(3) matches
 * the three parameters of M.
 */
public final class NotificationItem extends na.i_2 implements ma.q_2 {
    public final String $noti;

    public NotificationItem(String str) {
        super(3);
        this.$noti = str;
    }

    @Override
    public final Object M(Object scopeArg, Object composerArg, Object changedArg) {
        androidx.compose.foundation.lazy.m_2 itemScope = (androidx.compose.foundation.lazy.m_2) scopeArg;
        d0.g_2 composer = (d0.g_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        Validate.O(itemScope, "$this$item");
        // Since & binds tighter than ^, this tests (changed & 0x51) == 0x10: changed 0x10 or 0x12
        // passes, 0x11 does not, and composer.B() must hold too.
        if ((changed & 0x51 ^ 0x10) == 0 && composer.B()) {
            composer.e();
        } else {
            String noti = $noti;
            composer.g(-1113030915);
            o0.h_2.a_2 modifier = o0.h_2.a_2.p;
            s.a_2 arrangement = s.a_2.a;
            h1.b0 columnPolicy = s.m_2.a(s.a_2.d, o0.a_2.a_3.n, composer);
            composer.g(1376089394);
            d0.i2_2 densityLocal = androidx.compose.ui.platform.n0_2.e_4;
            b2.b_2 density = (b2.b_2) composer.P(densityLocal);
            d0.i2_2 layoutDirectionLocal = androidx.compose.ui.platform.n0_2.k_3;
            b2.j_2 layoutDirection = (b2.j_2) composer.P(layoutDirectionLocal);
            d0.i2_2 viewConfigurationLocal = androidx.compose.ui.platform.n0_2.o_3;
            androidx.compose.ui.platform.d2_2 viewConfiguration = (androidx.compose.ui.platform.d2_2) composer.P(viewConfigurationLocal);
            // requireNonNull throws NullPointerException here if j1.c_2.e_4 is null, before any
            // node is opened.
            Objects.requireNonNull(j1.c_2.e_4);
            m_2$a nodeConstructor = j1.c_2.a_2.b_4;
            ma.q_2<d0.v1_2<j1.c_2>, d0.g_2, Integer, ba.x_2> columnContent = h1.r_2.a(modifier);
            if (!(composer.K() instanceof d0.d_2)) {
                Validate.R0();
                throw null;
            }
            composer.A();
            if (composer.p()) {
                composer.O(nodeConstructor);
            } else {
                composer.s();
            }
            composer.I();
            c_2$a_2$c setMeasurePolicy = j1.c_2.a_2.e_4;
            a0.a_2.Y(composer, columnPolicy, setMeasurePolicy);
            c_2$a_2$a setDensity = j1.c_2.a_2.d_4;
            a0.a_2.Y(composer, density, setDensity);
            c_2$a_2$b setLayoutDirection = j1.c_2.a_2.f;
            a0.a_2.Y(composer, layoutDirection, setLayoutDirection);
            c_2$a_2$e setViewConfiguration = j1.c_2.a_2.g;
            d0.v1_2 columnUpdater = androidx.activity.f_2.j(composer, viewConfiguration, setViewConfiguration, composer);
            Integer columnChanged = 0;
            ((k0.b_2) (Object) columnContent).M(columnUpdater, composer, columnChanged);
            composer.g(2058660585);
            composer.g(276693625);
            // Title row: "notification" label
            String title = a0.c_2.t0(app.sbox.mobile.trezorx.R.string.notification, composer);
            long titleColor = AppColors.titleColor;
            u1.p_2 fontFamily = AppFonts.AppFontFamily;
            u1.u_2.a_2 weightCompanion = u1.u_2.q;
            u1.u_2 titleWeight = u1.u_2.x_3;
            // The same padding of 10 is applied to the title and to the box.
            float padding = 10;
            Texts.text(title, Validate.m1(modifier, padding, 0.0F, 0.0F, 0.0F, 14), titleColor, AppFonts.scaledSp(16, composer, 0), null, titleWeight, fontFamily, 0L, null, null,
                    0L, 0, false, 0, null, null, composer, 1769904, 0, 65424);
            s.m1_2.a(SizeModifiers.height(modifier, 5), composer, 6);
            // Rounded, tinted box holding the notification text
            o0.h_2 clipped = CoroutineUtils.D(s.i1_2.i(modifier, 1.0F), w.g_2.a(15));
            long textColor = AppColors.textColor;
            // textColor is both this tint and the message text colour below, so changing it moves
            // both.
            o0.h_2 boxModifier = Validate.i1(lc.c_2.d0(clipped, AppColors.withAlpha(textColor, 0.1F)), padding);
            composer.g(-1990474327);
            h1.b0 boxPolicy = s.e_2.d(o0.a_2.a_3.b, false, composer);
            composer.g(1376089394);
            // The box reads the same three locals again rather than reusing the column's values,
            // while the column's setters are reused below.
            b2.b_2 boxDensity = (b2.b_2) composer.P(densityLocal);
            b2.j_2 boxLayoutDirection = (b2.j_2) composer.P(layoutDirectionLocal);
            androidx.compose.ui.platform.d2_2 boxViewConfiguration = (androidx.compose.ui.platform.d2_2) composer.P(viewConfigurationLocal);
            ma.q_2<d0.v1_2<j1.c_2>, d0.g_2, Integer, ba.x_2> boxContent = h1.r_2.a(boxModifier);
            if (!(composer.K() instanceof d0.d_2)) {
                Validate.R0();
                throw null;
            }
            composer.A();
            if (composer.p()) {
                composer.O(nodeConstructor);
            } else {
                composer.s();
            }
            d0.v1_2 boxUpdater = androidx.activity.result.b_2.j(composer, composer, boxPolicy, setMeasurePolicy, composer, boxDensity, setDensity, composer, boxLayoutDirection, setLayoutDirection, composer, boxViewConfiguration, setViewConfiguration, composer);
            Integer boxChanged = 0;
            ((k0.b_2) (Object) boxContent).M(boxUpdater, composer, boxChanged);
            composer.g(2058660585);
            composer.g(-1253629305);
            u1.u_2 textWeight = u1.u_2.w;
            TextComponents.StyledText(null, noti, null, null, textColor, AppFonts.scaledSp(15, composer, 0), null, textWeight, fontFamily, 0L, null, null, 0L, 0, false, 0, null,
                    null, null, null, composer, 113270784, 0, 1048141);
            // These closing calls mirror the openings in reverse: each g(...) above pairs with one
            // G() and each A() with one H(), so adding or removing a level needs a matching change
            // here.
            composer.G();
            composer.G();
            composer.H();
            composer.G();
            composer.G();
            composer.G();
            composer.G();
            composer.H();
            composer.G();
            composer.G();
        }
        return ba.x_2.a;
    }
}
