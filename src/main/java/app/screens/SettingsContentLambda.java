package app.screens;

import app.sbox.mobile.trezorx.viewmodel.SettingsViewModel;

import j1.c_2$a_2$a;
import j1.c_2$a_2$b;
import j1.c_2$a_2$c;
import j1.c_2$a_2$e;
import j1.m_2$a;

import java.util.Objects;

import s.a_2$i;
import s.a_2$j;

import app.theme.AppColors;
import app.theme.AppFonts;
import app.ui.box.SizeModifiers;
import material.IconComposables;
import material.Texts;

/**
 * Content for one lazy-list item: the R.string.parental_contrl title, then a tinted card holding
 * the pin-mode row, its options section and the change-pin row, all driven by the
 * SettingsViewModel passed in.
 */
public final class SettingsContentLambda extends na.i_2 implements ma.q_2
{
    public final SettingsViewModel viewModel;

    public SettingsContentLambda(SettingsViewModel settingsmodel)
    {
        super(3);
        viewModel = settingsmodel;
    }

    @Override
    public final Object M(Object scopeArg, Object composerArg, Object changedArg)
    {
        androidx.compose.foundation.lazy.m_2 itemScope = (androidx.compose.foundation.lazy.m_2) scopeArg;
        d0.g_2 composer = (d0.g_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        x.s0_2.O(itemScope, "$this$item");
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed & 0x51 ^ 0x10) == 0 && composer.B())
        {
            // Taken only when changed & 0x51 is exactly 0x10, since & binds before ^. For example,
            // 0x10 qualifies, while 0x11 or 0x50 build again.
            composer.e();
        } else
        {
            SettingsViewModel model = viewModel;
            composer.g(-1113030915);
            // Every child modifier below starts again from this same modifier rather than chaining
            // on its parent's.
            o0.h_2.a_2 modifier = o0.h_2.a_2.p;
            s.a_2 arrangement = s.a_2.a;
            a_2$j top = s.a_2.d;
            o0.b_2.a_2 start = o0.a_2.a_3.n;
            // top and start are reused by the inner column, so both columns share one arrangement
            // and alignment.
            h1.b0 columnPolicy = s.m_2.a(top, start, composer);
            composer.g(1376089394);
            // These three keys are read here and read again for each nested layout below, once per
            // level.
            d0.i2_2 localDensity = androidx.compose.ui.platform.n0_2.e_4;
            b2.b_2 density = (b2.b_2) composer.P(localDensity);
            d0.i2_2 localLayoutDirection = androidx.compose.ui.platform.n0_2.k_3;
            b2.j_2 layoutDirection = (b2.j_2) composer.P(localLayoutDirection);
            d0.i2_2 localViewConfiguration = androidx.compose.ui.platform.n0_2.o_3;
            androidx.compose.ui.platform.d2_2 viewConfiguration = (androidx.compose.ui.platform.d2_2) composer.P(localViewConfiguration);
            Objects.requireNonNull(j1.c_2.e_4);
            m_2$a nodeFactory = j1.c_2.a_2.b_4;
            ma.q_2<d0.v1_2<j1.c_2>, d0.g_2, Integer, ba.x_2> columnContent = h1.r_2.a(modifier);
            // Layout goes on only if composer.K() is a d0.d_2. throw null raises a
            // NullPointerException if the call before it returns.
            if (!(composer.K() instanceof d0.d_2))
            {
                x.s0_2.R0();
                throw null;
            }
            composer.A();
            if (composer.p())
            {
                composer.O(nodeFactory);
            } else
            {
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
            d0.v1_2 columnUpdate = androidx.activity.f_2.j(composer, viewConfiguration, setViewConfiguration, composer);
            Integer columnChanged = 0;
            ((k0.b_2) (Object) columnContent).M(columnUpdate, composer, columnChanged);
            composer.g(2058660585);
            composer.g(276693625);
            s.p_2 columnScope = s.p_2.a;
            String title = a0.c_2.t0(app.sbox.mobile.trezorx.R.string.parental_contrl, composer);
            long textColor = AppColors.textColor;
            u1.p_2 font = AppFonts.AppFontFamily;
            u1.u_2.a_2 fontWeights = u1.u_2.q;
            u1.u_2 titleWeight = u1.u_2.x_3;
            // padding (10) and spacing (5) are shared by the title, card, rows and spacers, so
            // changing one moves all of them.
            float padding = 10;
            Texts.text(title, x.s0_2.m1(modifier, padding, 0.0F, 0.0F, 0.0F, 14), textColor, AppFonts.scaledSp(16, composer, 0), null, titleWeight, font, 0L, null, null,
                    0L, 0, false, 0, null, null, composer, 1769904, 0, 65424);
            float spacing = 5;
            s.m1_2.a(SizeModifiers.height(modifier, spacing), composer, 6);
            // clipped is built from a full 1.0F fraction and w.g_2.a(15). cardModifier then adds
            // accentColor at 0.1F and padding on top.
            o0.h_2 clipped = a0.d_2.D(s.i1_2.i(modifier, 1.0F), w.g_2.a(15));
            long accentColor = AppColors.accentColor;
            o0.h_2 cardModifier = x.s0_2.i1(lc.c_2.d0(clipped, AppColors.withAlpha(accentColor, 0.1F)), padding);
            composer.g(-1990474327);
            // The card box reuses nodeFactory and the set* values from the outer column. Only its
            // policy and modifier differ.
            h1.b0 boxPolicy = s.e_2.d(o0.a_2.a_3.b, false, composer);
            composer.g(1376089394);
            b2.b_2 boxDensity = (b2.b_2) composer.P(localDensity);
            b2.j_2 boxLayoutDirection = (b2.j_2) composer.P(localLayoutDirection);
            androidx.compose.ui.platform.d2_2 boxViewConfiguration = (androidx.compose.ui.platform.d2_2) composer.P(localViewConfiguration);
            ma.q_2<d0.v1_2<j1.c_2>, d0.g_2, Integer, ba.x_2> boxContent = h1.r_2.a(cardModifier);
            if (!(composer.K() instanceof d0.d_2))
            {
                x.s0_2.R0();
                throw null;
            }
            composer.A();
            if (composer.p())
            {
                composer.O(nodeFactory);
            } else
            {
                composer.s();
            }
            d0.v1_2 boxUpdate = androidx.activity.result.b_2.j(composer, composer, boxPolicy, setMeasurePolicy, composer, boxDensity, setDensity, composer, boxLayoutDirection, setLayoutDirection, composer, boxViewConfiguration, setViewConfiguration, composer);
            Integer boxChanged = 0;
            ((k0.b_2) (Object) boxContent).M(boxUpdate, composer, boxChanged);
            composer.g(2058660585);
            composer.g(-1253629305);
            o0.h_2 innerColumnModifier = x.s0_2.k1(s.i1_2.i(modifier, 1.0F), spacing, 0.0F, 2);
            composer.g(-1113030915);
            h1.b0 innerColumnPolicy = s.m_2.a(top, start, composer);
            composer.g(1376089394);
            b2.b_2 innerDensity = (b2.b_2) composer.P(localDensity);
            b2.j_2 innerLayoutDirection = (b2.j_2) composer.P(localLayoutDirection);
            androidx.compose.ui.platform.d2_2 innerViewConfiguration = (androidx.compose.ui.platform.d2_2) composer.P(localViewConfiguration);
            ma.q_2<d0.v1_2<j1.c_2>, d0.g_2, Integer, ba.x_2> innerColumnContent = h1.r_2.a(innerColumnModifier);
            if (!(composer.K() instanceof d0.d_2))
            {
                x.s0_2.R0();
                throw null;
            }
            composer.A();
            if (composer.p())
            {
                composer.O(nodeFactory);
            } else
            {
                composer.s();
            }
            d0.v1_2 innerColumnUpdate = androidx.activity.result.b_2.j(composer, composer, innerColumnPolicy, setMeasurePolicy, composer, innerDensity, setDensity, composer, innerLayoutDirection, setLayoutDirection, composer, innerViewConfiguration, setViewConfiguration, composer);
            Integer innerColumnChanged = 0;
            ((k0.b_2) (Object) innerColumnContent).M(innerColumnUpdate, composer, innerColumnChanged);
            composer.g(2058660585);
            composer.g(276693625);
            a_2$i rowArrangement = s.a_2.b;
            o0.b_2.b_3 centerVertically = o0.a_2.a_3.l;
            SettingsViewModel settingsModel = model;
            // Tapping the pin-mode row runs SettingsToggleAction on the same model. The change-pin
            // row below uses SettingsReloadAction instead.
            o0.h_2 pinModeRowModifier = x.s0_2.k1(p.m_2.d(modifier, new SettingsToggleAction(settingsModel)), 0.0F, spacing, 1);
            composer.g(-1989997165);
            h1.b0 pinModeRowPolicy = s.b1_2.a(rowArrangement, centerVertically, composer);
            composer.g(1376089394);
            b2.b_2 pinModeRowDensity = (b2.b_2) composer.P(localDensity);
            b2.j_2 pinModeRowLayoutDirection = (b2.j_2) composer.P(localLayoutDirection);
            androidx.compose.ui.platform.d2_2 pinModeRowViewConfiguration = (androidx.compose.ui.platform.d2_2) composer.P(localViewConfiguration);
            ma.q_2<d0.v1_2<j1.c_2>, d0.g_2, Integer, ba.x_2> pinModeRowContent = h1.r_2.a(pinModeRowModifier);
            if (!(composer.K() instanceof d0.d_2))
            {
                x.s0_2.R0();
                throw null;
            }
            composer.A();
            if (composer.p())
            {
                composer.O(nodeFactory);
            } else
            {
                composer.s();
            }
            d0.v1_2 pinModeRowUpdate = androidx.activity.result.b_2.j(composer, composer, pinModeRowPolicy, setMeasurePolicy, composer, pinModeRowDensity, setDensity, composer, pinModeRowLayoutDirection, setLayoutDirection, composer, pinModeRowViewConfiguration, setViewConfiguration, composer);
            Integer pinModeRowChanged = 0;
            ((k0.b_2) (Object) pinModeRowContent).M(pinModeRowUpdate, composer, pinModeRowChanged);
            composer.g(2058660585);
            composer.g(-326682362);
            s.e1_2 rowScope = s.e1_2.a;
            // iconSize 30 applies to all four icons across both rows.
            float iconSize = 30;
            o0.h_2 lockOpenModifier = SizeModifiers.size(modifier, iconSize);
            IconComposables.icon(x0.s_2.b(a0.c_2.h1(), composer), "LockOpen", lockOpenModifier, accentColor, composer, 3512, 0);
            s.m1_2.a(SizeModifiers.width(modifier, padding), composer, 6);
            String checkPinText = a0.c_2.t0(app.sbox.mobile.trezorx.R.string.check_pin, composer);
            u1.u_2 bodyWeight = u1.u_2.w;
            Texts.text(checkPinText, null, accentColor, AppFonts.scaledSp(16, composer, 0), null, bodyWeight, font, 0L, null, null, 0L, 0, false, 0, null, null, composer,
                    1769856, 0, 65426);
            s.m1_2.a(rowScope.a(modifier, 1.0F, true), composer, 0);
            // "none" and "once" get their own labels. Every other string shows R.string.everyone.
            String pinMode = (String) settingsModel.pinMode.getValue();
            int pinModeLabel;
            if (x.s0_2.B(pinMode, "none"))
            {
                composer.g(1101292536);
                pinModeLabel = app.sbox.mobile.trezorx.R.string.none;
            } else
            if (x.s0_2.B(pinMode, "once"))
            {
                composer.g(1101292621);
                pinModeLabel = app.sbox.mobile.trezorx.R.string.once;
            } else
            {
                composer.g(1101292704);
                pinModeLabel = app.sbox.mobile.trezorx.R.string.everyone;
            }
            String pinModeText = a0.c_2.t0(pinModeLabel, composer);
            composer.G();
            // The mode label uses SubtextColor at 0.78F, unlike the accentColor text beside it.
            Texts.text(pinModeText, null, AppColors.withAlpha(AppColors.subtextColor, 0.78F), AppFonts.scaledSp(16, composer, 0), null, bodyWeight, font, 0L, null, null, 0L, 0, false,
                    0, null, null, composer, 1769856, 0, 65426);
            s.m1_2.a(SizeModifiers.width(modifier, spacing), composer, 6);
            o0.h_2 pinModeIconModifier = SizeModifiers.size(modifier, iconSize);
            IconComposables.icon(x0.s_2.b(a0.c_2.H(), composer), "Checklist", pinModeIconModifier, accentColor, composer, 3512, 0);
            androidx.appcompat.widget.g_2.j(composer);
            // The options section follows pinOptionsVisible, and its content comes from
            // SettingsVisibilityContent on the same model.
            n.c_2.b(columnScope, (Boolean) settingsModel.pinOptionsVisible.getValue(), null, n.m_2.c(), n.m_2.i(), null,
                    (ma.q_2) a0.d_2.I(composer, -819912112, new SettingsVisibilityContent(settingsModel)), composer, 1600518, 18);
            s.m1_2.a(SizeModifiers.height(modifier, spacing), composer, 6);
            z.b0.a(null, 0L, 0.0F, 0.0F, composer, 0, 15);
            s.m1_2.a(SizeModifiers.height(modifier, spacing), composer, 6);
            // Same layout as the pin-mode row, rebuilt with its own policy and its own density,
            // direction and configuration reads.
            o0.h_2 changePinRowModifier = x.s0_2.k1(p.m_2.d(modifier, new SettingsReloadAction(settingsModel)), 0.0F, spacing, 1);
            composer.g(-1989997165);
            h1.b0 changePinRowPolicy = s.b1_2.a(rowArrangement, centerVertically, composer);
            composer.g(1376089394);
            b2.b_2 changePinRowDensity = (b2.b_2) composer.P(localDensity);
            b2.j_2 changePinRowLayoutDirection = (b2.j_2) composer.P(localLayoutDirection);
            androidx.compose.ui.platform.d2_2 changePinRowViewConfiguration = (androidx.compose.ui.platform.d2_2) composer.P(localViewConfiguration);
            ma.q_2<d0.v1_2<j1.c_2>, d0.g_2, Integer, ba.x_2> changePinRowContent = h1.r_2.a(changePinRowModifier);
            if (!(composer.K() instanceof d0.d_2))
            {
                x.s0_2.R0();
                throw null;
            }
            composer.A();
            if (composer.p())
            {
                composer.O(nodeFactory);
            } else
            {
                composer.s();
            }
            d0.v1_2 changePinRowUpdate = androidx.activity.result.b_2.j(composer, composer, changePinRowPolicy, setMeasurePolicy, composer, changePinRowDensity, setDensity, composer, changePinRowLayoutDirection, setLayoutDirection, composer, changePinRowViewConfiguration, setViewConfiguration, composer);
            Integer changePinRowChanged = 0;
            ((k0.b_2) (Object) changePinRowContent).M(changePinRowUpdate, composer, changePinRowChanged);
            composer.g(2058660585);
            composer.g(-326682362);
            o0.h_2 lockModifier = SizeModifiers.size(modifier, iconSize);
            IconComposables.icon(x0.s_2.b(a0.b_2.J(), composer), "Lock", lockModifier, accentColor, composer, 3512, 0);
            s.m1_2.a(SizeModifiers.width(modifier, padding), composer, 6);
            Texts.text(a0.c_2.t0(app.sbox.mobile.trezorx.R.string.change_pin, composer), null, accentColor, AppFonts.scaledSp(16, composer, 0), null, bodyWeight,
                    font, 0L, null, null, 0L, 0, false, 0, null, null, composer, 1769856, 0, 65426);
            s.m1_2.a(rowScope.a(modifier, 1.0F, true), composer, 0);
            o0.h_2 changePinIconModifier = SizeModifiers.size(modifier, iconSize);
            IconComposables.icon(x0.s_2.b(a0.c_2.H(), composer), "Checklist", changePinIconModifier, accentColor, composer, 3512, 0);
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
