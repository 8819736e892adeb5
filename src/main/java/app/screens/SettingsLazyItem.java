package app.screens;

import app.sbox.mobile.trezorx.viewmodel.SettingsViewModel;
import app.theme.AppColors;
import app.theme.AppFonts;

import j1.c_2$a_2$a;
import j1.c_2$a_2$b;
import j1.c_2$a_2$c;
import j1.c_2$a_2$e;
import j1.m_2$a;

import java.util.Objects;

import s.a_2$i;
import s.a_2$j;
import app.ui.box.SizeModifiers;
import material.IconComposables;
import material.Texts;

/**
 * Settings list item: a title above a tinted card whose single row is clickable through
 * SettingsPackageClick. The value 3 passed to super matches the three arguments of M.
 */
public final class SettingsLazyItem extends na.i_2 implements ma.q_2 {
    public final SettingsViewModel $viewModel;

    public SettingsLazyItem(SettingsViewModel viewModel) {
        super(3);
        this.$viewModel = viewModel;
    }

    /**
     * The arguments are the lazy item scope, the composer and the changed-flags int, in that
     * order. Any other types fail the casts with ClassCastException.
     */
    @Override
    public final Object M(Object o, Object o1, Object o2) {
        androidx.compose.foundation.lazy.m_2 scope = (androidx.compose.foundation.lazy.m_2) o;
        d0.g_2 composer = (d0.g_2) o1;
        int changed = ((Number) o2).intValue();
        x.s0_2.O(scope, "$this$item");
        // Java applies & before ^, so this tests (changed & 0x51) == 0x10. With changed = 0x10 the
        // body can be skipped when composer.B() is true; with 0x11 or 0x50 it always runs.
        if ((changed & 0x51 ^ 0x10) == 0 && composer.B()) {
            composer.e();
        } else {
            SettingsViewModel model = $viewModel;
            composer.g(-1113030915);
            o0.h_2 modifier = o0.h_2.a_2.p;
            s.a_2 arrangementCompanion = s.a_2.a;
            a_2$j verticalArrangement = s.a_2.d;
            o0.b_2.a_2 horizontalAlignment = o0.a_2.a_3.n;
            h1.b0 columnPolicy = s.m_2.a(verticalArrangement, horizontalAlignment, composer);
            composer.g(1376089394);
            // These three locals are looked up once here and reused for the card box, the inner
            // column and the row below.
            d0.i2_2 localDensity = androidx.compose.ui.platform.n0_2.e_4;
            b2.b_2 density = (b2.b_2) composer.P(localDensity);
            d0.i2_2 localLayoutDirection = androidx.compose.ui.platform.n0_2.k_3;
            b2.j_2 layoutDirection = (b2.j_2) composer.P(localLayoutDirection);
            d0.i2_2 localViewConfiguration = androidx.compose.ui.platform.n0_2.o_3;
            androidx.compose.ui.platform.d2_2 viewConfiguration = (androidx.compose.ui.platform.d2_2) composer.P(localViewConfiguration);
            // This throws NullPointerException before nodeConstructor is read if j1.c_2.e_4 is
            // null.
            Objects.requireNonNull(j1.c_2.e_4);
            m_2$a nodeConstructor = j1.c_2.a_2.b_4;
            ma.q_2<d0.v1_2<j1.c_2>, d0.g_2, Integer, ba.x_2> columnContent = h1.r_2.a(modifier);
            // If R0 returns, throw null raises NullPointerException, so no node is emitted unless
            // K() is a d0.d_2.
            if (!(composer.K() instanceof d0.d_2)) {
                x.s0_2.R0();
                throw null;
            }
            composer.A();
            if (composer.p()) {
                composer.O(nodeConstructor);
            } else {
                composer.s();
            }
            composer.I();
            // The four setters are applied in this fixed order. Each nested level passes the same
            // four, in the same order, through b_2.j.
            c_2$a_2$c setMeasurePolicy = j1.c_2.a_2.e_4;
            a0.a_2.Y(composer, columnPolicy, setMeasurePolicy);
            c_2$a_2$a setDensity = j1.c_2.a_2.d_4;
            a0.a_2.Y(composer, density, setDensity);
            c_2$a_2$b setLayoutDirection = j1.c_2.a_2.f;
            a0.a_2.Y(composer, layoutDirection, setLayoutDirection);
            c_2$a_2$e setViewConfiguration = j1.c_2.a_2.g;
            d0.v1_2 columnSkippable = androidx.activity.f_2.j(composer, viewConfiguration, setViewConfiguration, composer);
            Integer integer = 0;
            ((k0.b_2) (Object) columnContent).M(columnSkippable, composer, integer);
            composer.g(2058660585);
            composer.g(276693625);
            String title = a0.c_2.t0(app.sbox.mobile.trezorx.R.string.mylive, composer);
            long titleColor = AppColors.titleColor;
            u1.p_2 titleFont;
            u1.p_2 labelFont = titleFont = AppFonts.AppFontFamily;
            u1.u_2.a_2 fontWeights = u1.u_2.q;
            u1.u_2 titleWeight = u1.u_2.x_3;
            // 10 is the title's leading inset, the card inset and the gap after the checklist
            // icon. 5 is the gap under the title and the inset of the inner column and of the row.
            float largeSpacing = 10;
            Texts.text(title, x.s0_2.m1(modifier, largeSpacing, 0.0F, 0.0F, 0.0F, 14), titleColor, AppFonts.scaledSp(16, composer, 0), null, titleWeight, titleFont, 0L, null, null,
                    0L, 0, false, 0, null, null, composer, 1769904, 0, 65424);
            float smallSpacing = 5;
            s.m1_2.a(SizeModifiers.height(modifier, smallSpacing), composer, 6);
            o0.h_2 cardShape = a0.d_2.D(s.i1_2.i(modifier, 1.0F), w.g_2.a(15));
            long accent = AppColors.accentColor;
            // The same accent drives the card tint, both icons and the label, so changing it
            // recolors the whole card.
            o0.h_2 cardModifier = x.s0_2.i1(lc.c_2.d0(cardShape, AppColors.withAlpha(accent, 0.1F)), largeSpacing);
            composer.g(-1990474327);
            h1.b0 boxPolicy = s.e_2.d(o0.a_2.a_3.b, false, composer);
            composer.g(1376089394);
            b2.b_2 boxDensity = (b2.b_2) composer.P(localDensity);
            b2.j_2 boxLayoutDirection = (b2.j_2) composer.P(localLayoutDirection);
            androidx.compose.ui.platform.d2_2 boxViewConfiguration = (androidx.compose.ui.platform.d2_2) composer.P(localViewConfiguration);
            ma.q_2<d0.v1_2<j1.c_2>, d0.g_2, Integer, ba.x_2> boxContent = h1.r_2.a(cardModifier);
            if (!(composer.K() instanceof d0.d_2)) {
                x.s0_2.R0();
                throw null;
            }
            composer.A();
            if (composer.p()) {
                composer.O(nodeConstructor);
            } else {
                composer.s();
            }
            d0.v1_2 boxSkippable = androidx.activity.result.b_2.j(composer, composer, boxPolicy, setMeasurePolicy, composer, boxDensity, setDensity, composer, boxLayoutDirection, setLayoutDirection, composer, boxViewConfiguration, setViewConfiguration, composer);
            Integer integer1 = 0;
            ((k0.b_2) (Object) boxContent).M(boxSkippable, composer, integer1);
            composer.g(2058660585);
            composer.g(-1253629305);
            o0.h_2 innerModifier = x.s0_2.k1(s.i1_2.i(modifier, 1.0F), smallSpacing, 0.0F, 2);
            composer.g(-1113030915);
            h1.b0 innerColumnPolicy = s.m_2.a(verticalArrangement, horizontalAlignment, composer);
            composer.g(1376089394);
            b2.b_2 innerDensity = (b2.b_2) composer.P(localDensity);
            b2.j_2 innerLayoutDirection = (b2.j_2) composer.P(localLayoutDirection);
            androidx.compose.ui.platform.d2_2 innerViewConfiguration = (androidx.compose.ui.platform.d2_2) composer.P(localViewConfiguration);
            ma.q_2<d0.v1_2<j1.c_2>, d0.g_2, Integer, ba.x_2> innerContent = h1.r_2.a(innerModifier);
            if (!(composer.K() instanceof d0.d_2)) {
                x.s0_2.R0();
                throw null;
            }
            composer.A();
            if (composer.p()) {
                composer.O(nodeConstructor);
            } else {
                composer.s();
            }
            d0.v1_2 innerSkippable = androidx.activity.result.b_2.j(composer, composer, innerColumnPolicy, setMeasurePolicy, composer, innerDensity, setDensity, composer, innerLayoutDirection, setLayoutDirection, composer, innerViewConfiguration, setViewConfiguration, composer);
            Integer integer2 = 0;
            ((k0.b_2) (Object) innerContent).M(innerSkippable, composer, integer2);
            composer.g(2058660585);
            composer.g(276693625);
            a_2$i rowArrangement = s.a_2.b;
            o0.b_2.b_3 rowAlignment = o0.a_2.a_3.l;
            // The click handler sits on the whole row, not just the icon or the label.
            o0.h_2 rowModifier = x.s0_2.k1(p.m_2.d(modifier, new SettingsPackageClick(model)), 0.0F, smallSpacing, 1);
            composer.g(-1989997165);
            h1.b0 rowPolicy = s.b1_2.a(rowArrangement, rowAlignment, composer);
            composer.g(1376089394);
            b2.b_2 rowDensity = (b2.b_2) composer.P(localDensity);
            b2.j_2 rowLayoutDirection = (b2.j_2) composer.P(localLayoutDirection);
            androidx.compose.ui.platform.d2_2 rowViewConfiguration = (androidx.compose.ui.platform.d2_2) composer.P(localViewConfiguration);
            ma.q_2<d0.v1_2<j1.c_2>, d0.g_2, Integer, ba.x_2> rowContent = h1.r_2.a(rowModifier);
            if (!(composer.K() instanceof d0.d_2)) {
                x.s0_2.R0();
                throw null;
            }
            composer.A();
            if (composer.p()) {
                composer.O(nodeConstructor);
            } else {
                composer.s();
            }
            d0.v1_2 rowSkippable = androidx.activity.result.b_2.j(composer, composer, rowPolicy, setMeasurePolicy, composer, rowDensity, setDensity, composer, rowLayoutDirection, setLayoutDirection, composer, rowViewConfiguration, setViewConfiguration, composer);
            Integer integer3 = 0;
            ((k0.b_2) (Object) rowContent).M(rowSkippable, composer, integer3);
            composer.g(2058660585);
            composer.g(-326682362);
            float iconSize = 30;
            o0.h_2 iconModifier = SizeModifiers.size(modifier, iconSize);
            // The checklist vector is built once and cached for later compositions.
            x0.c_2 checklist = x.s0_2.p;
            // Once x.s0_2.p is set, later compositions skip this block, so path edits only show
            // while the cache is empty.
            if (checklist == null) {
                x0.c_2.a_2 builder = new x0.c_2.a_2("Filled.Checklist");
                int defaultFillType = x0.n_2.a;
                t0.r_2.a_2 colorCompanion = t0.r_2.b;
                long fillColor = t0.r_2.c;
                t0.l0_2 fill = new t0.l0_2(fillColor);
                x0.d_2 path = new x0.d_2(0);
                path.h(22.0F, 7.0F);
                path.e(-9.0F);
                path.l(2.0F);
                path.e(9.0F);
                path.k(7.0F);
                path.a();
                path.h(22.0F, 15.0F);
                path.e(-9.0F);
                path.l(2.0F);
                path.e(9.0F);
                path.k(15.0F);
                path.a();
                path.h(5.54F, 11.0F);
                path.f(2.0F, 7.46F);
                path.g(1.41F, -1.41F);
                path.g(2.12F, 2.12F);
                path.g(4.24F, -4.24F);
                path.g(1.41F, 1.41F);
                path.f(5.54F, 11.0F);
                path.a();
                path.h(5.54F, 19.0F);
                path.f(2.0F, 15.46F);
                path.g(1.41F, -1.41F);
                path.g(2.12F, 2.12F);
                path.g(4.24F, -4.24F);
                path.g(1.41F, 1.41F);
                path.f(5.54F, 19.0F);
                path.a();
                x0.c_2.a_2.c(builder, path.a, fill);
                checklist = builder.e();
                x.s0_2.p = checklist;
            }
            // The leading and trailing icons share iconSize 30 and the accent color.
            IconComposables.icon(x0.s_2.b(checklist, composer), "Checklist", iconModifier, accent, composer, 3512, 0);
            s.m1_2.a(SizeModifiers.width(modifier, largeSpacing), composer, 6);
            String label = a0.c_2.t0(app.sbox.mobile.trezorx.R.string.ch_package, composer);
            u1.u_2 labelWeight = u1.u_2.w;
            Texts.text(label, null, accent, AppFonts.scaledSp(16, composer, 0), null, labelWeight, labelFont, 0L, null, null, 0L, 0, false, 0, null, null, composer,
                    1769856, 0, 65426);
            if ((1.0F > 0.0 ? 1 : 0) == 0) {
                String message = new StringBuilder().append("invalid weight ").append(1.0F)
                        .append("; must be greater than zero").toString().toString();
                throw new IllegalArgumentException(message);
            }
            s.t0_2 weight = new s.t0_2(1.0F, true);
            modifier.F(weight);
            s.m1_2.a(weight, composer, 0);
            o0.h_2 trailingIconModifier = SizeModifiers.size(modifier, iconSize);
            IconComposables.icon(x0.s_2.b(a0.c_2.H(), composer), "Checklist", trailingIconModifier, accent, composer, 3512, 0);
            // Counting from the top, 16 g calls are matched by 16 G calls and 4 A calls by 4 H
            // calls. Adding or removing a layout level above means changing this run in step.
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
