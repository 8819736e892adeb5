package app.screens;

import app.sbox.mobile.trezorx.viewmodel.SettingsViewModel;
import app.theme.AppColors;
import app.theme.AppFonts;

import j1.m_2$a;

import java.util.Objects;

import s.a_2$i;
import app.ui.box.SizeModifiers;
import material.IconComposables;
import material.Texts;

/**
 * Animated-visibility content that lists the three lock modes. Each row runs LockModeSelectAction
 * with its own mode string when clicked.
 */
public final class SettingsVisibilityContent extends na.i_2 implements ma.q_2 {
    public final SettingsViewModel $viewModel;

    public SettingsVisibilityContent(SettingsViewModel viewModel) {
        super(3);
        this.$viewModel = viewModel;
    }

    @Override
    public final Object M(Object object, Object object2, Object object3) {
        n.d_2 visibilityScope = (n.d_2) object;
        d0.g_2 composer = (d0.g_2) object2;
        ((Number) object3).intValue();
        x.s0_2.O(visibilityScope, "$this$AnimatedVisibility");
        // The array order is the on-screen order. Each string must also match a branch in the
        // label chain below.
        Iterable options = a0.d_2.p(new String[]{"none", "once", "everyone"});
        o0.h_2.a_2 companion = o0.h_2.a_2.p;
        // The same 5 is used as the column's padding and as each row's vertical padding, so
        // changing it changes both.
        float spacing = 5;
        o0.h_2 columnModifier = x.s0_2.m1(companion, 40, 0.0F, spacing, 0.0F, 10);
        SettingsViewModel settingsViewModel = this.$viewModel;
        composer.g(-1113030915);
        s.a_2 arrangement = s.a_2.a;
        h1.b0 columnPolicy = s.m_2.a(s.a_2.d, o0.a_2.a_3.n, composer);
        composer.g(1376089394);
        b2.b_2 density = (b2.b_2) composer.P(androidx.compose.ui.platform.n0_2.e_4);
        b2.j_2 layoutDirection = (b2.j_2) composer.P(androidx.compose.ui.platform.n0_2.k_3);
        androidx.compose.ui.platform.d2_2 viewConfiguration = (androidx.compose.ui.platform.d2_2) composer.P(androidx.compose.ui.platform.n0_2.o_3);
        Objects.requireNonNull(j1.c_2.e_4);
        m_2$a nodeFactory = j1.c_2.a_2.b_4;
        ma.q_2<d0.v1_2<j1.c_2>, d0.g_2, Integer, ba.x_2> columnContent = h1.r_2.a(columnModifier);
        // The column and every row need the composer's K() to be a d0.d_2. Anything else stops
        // before a node is emitted.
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
        d0.v1_2 columnUpdater = androidx.activity.f_2.j(composer, viewConfiguration, j1.c_2.a_2.g, composer);
        // Zero flags are passed, so the column content gets no change information.
        Integer columnChanged = 0;
        ((k0.b_2) (Object) columnContent).M(columnUpdater, composer, columnChanged);
        composer.g(2058660585);
        composer.g(276693625);
        // One clickable row per lock mode: icon, spacer and label
        for (String str : (Iterable<String>) options) {
            s.a_2 rowArrangementHolder = s.a_2.a;
            a_2$i a2_i = s.a_2.b;
            o0.b_2.b_3 verticalAlignment = o0.a_2.a_3.l;
            o0.h_2.a_2 modifierCompanion = o0.h_2.a_2.p;
            o0.h_2 rowModifier = x.s0_2.k1(p.m_2.d(s.i1_2.i(modifierCompanion, 1.0F), new LockModeSelectAction(settingsViewModel, str)), 0.0F, spacing, 1);
            composer.g(-1989997165);
            h1.b0 rowPolicy = s.b1_2.a(a2_i, verticalAlignment, composer);
            composer.g(1376089394);
            b2.b_2 rowDensity = (b2.b_2) composer.P(androidx.compose.ui.platform.n0_2.e_4);
            b2.j_2 rowLayoutDirection = (b2.j_2) composer.P(androidx.compose.ui.platform.n0_2.k_3);
            androidx.compose.ui.platform.d2_2 rowViewConfiguration = (androidx.compose.ui.platform.d2_2) composer.P(androidx.compose.ui.platform.n0_2.o_3);
            Objects.requireNonNull(j1.c_2.e_4);
            m_2$a rowNodeFactory = j1.c_2.a_2.b_4;
            ma.q_2<d0.v1_2<j1.c_2>, d0.g_2, Integer, ba.x_2> rowContent = h1.r_2.a(rowModifier);
            if (!(composer.K() instanceof d0.d_2)) {
                x.s0_2.R0();
                throw null;
            }
            composer.A();
            if (composer.p()) {
                composer.O(rowNodeFactory);
            } else {
                composer.s();
            }
            composer.I();
            a0.a_2.Y(composer, rowPolicy, j1.c_2.a_2.e_4);
            a0.a_2.Y(composer, rowDensity, j1.c_2.a_2.d_4);
            a0.a_2.Y(composer, rowLayoutDirection, j1.c_2.a_2.f);
            d0.v1_2 rowUpdater = androidx.activity.f_2.j(composer, rowViewConfiguration, j1.c_2.a_2.g, composer);
            Integer rowChanged = 0;
            ((k0.b_2) (Object) rowContent).M(rowUpdater, composer, rowChanged);
            composer.g(2058660585);
            composer.g(-326682362);
            o0.h_2 iconModifier = SizeModifiers.size(modifierCompanion, 30);
            x0.c_2 icon;
            // The row whose string equals lockMode gets the a0.a_2.M icon and the accent tint.
            // Every other row gets a0.b_2.K and the text colour.
            if (str.equals(settingsViewModel.lockMode.getValue())) {
                composer.g(1286880084);
                icon = a0.a_2.M();
            } else {
                composer.g(1286880245);
                icon = a0.b_2.K();
            }
            x0.q_2 iconPainter = x0.s_2.b(icon, composer);
            composer.G();
            // The content description is "LockOpen" for every row, whether it is selected or not.
            IconComposables.icon(iconPainter, "LockOpen", iconModifier, str.equals(settingsViewModel.lockMode.getValue()) ? AppColors.accentColor : AppColors.textColor, composer, 440, 0);
            s.m1_2.a(SizeModifiers.width(modifierCompanion, 10), composer, 6);
            int labelRes;
            // Any mode other than "none" or "once" shows the everyone label. A new option
            // therefore needs its own branch here, or it is mislabelled.
            if (x.s0_2.B(str, "none")) {
                composer.g(1286880986);
                labelRes = app.sbox.mobile.trezorx.R.string.none;
            } else if (x.s0_2.B(str, "once")) {
                composer.g(1286881083);
                labelRes = app.sbox.mobile.trezorx.R.string.once;
            } else {
                composer.g(1286881178);
                labelRes = app.sbox.mobile.trezorx.R.string.everyone;
            }
            String label = a0.c_2.t0(labelRes, composer);
            composer.G();
            long textColor = AppColors.textColor;
            u1.p_2 fontFamily = AppFonts.AppFontFamily;
            u1.u_2.a_2 weights = u1.u_2.q;
            u1.u_2 fontWeight = u1.u_2.w;
            // The label is drawn at size 16 in the app font family with weight u1.u_2.w, in the
            // plain text colour even when the row is selected.
            Texts.text(label, null, textColor, AppFonts.scaledSp(16, composer, 0), null, fontWeight, fontFamily, 0L, null, null, 0L, 0, false, 0, null, null, composer,
                    1769856, 0, 65426);
            androidx.appcompat.widget.g_2.j(composer);
        }
        androidx.appcompat.widget.g_2.j(composer);
        return ba.x_2.a;
    }
}
