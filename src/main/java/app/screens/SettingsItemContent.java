package app.screens;

import app.sbox.mobile.trezorx.viewmodel.SettingsViewModel;

import j1.c_2$a_2$a;
import j1.c_2$a_2$b;
import j1.c_2$a_2$c;
import j1.c_2$a_2$e;
import j1.m_2$a;

import java.util.Objects;

import language.LanguageSettings;

import s.a_2$i;
import s.a_2$j;

import app.theme.AppColors;
import app.theme.AppFonts;
import app.ui.box.SizeModifiers;
import material.IconComposables;
import material.Texts;

/**
 * Lazy-list item content for the settings screen: a heading, then a rounded box holding a
 * clickable language row and the language options, both driven by the SettingsViewModel passed in.
 */
public final class SettingsItemContent extends na.i_2 implements ma.q_2 {
    public final SettingsViewModel $viewModel;

    public SettingsItemContent(SettingsViewModel settingsViewModel) {
        super(3);
        this.$viewModel = settingsViewModel;
    }

    @Override // ma.q_2
    public final Object M(Object obj, Object obj2, Object obj3) {
        invoke((androidx.compose.foundation.lazy.m_2) obj, (d0.g_2) obj2, ((Number) obj3).intValue());
        return ba.x_2.a;
    }

    public final void invoke(androidx.compose.foundation.lazy.m_2 item, d0.g_2 composer, int i10) {
        x.s0_2.O(item, "$this$item");
        // Skipping needs two things: the bits of i10 under mask 81 must equal exactly 16 (bit 4
        // set, bits 0 and 6 clear), and composer.B() must hold. For example, 16 or 48 qualify and
        // 17 does not.
        if (((i10 & 81) ^ 16) == 0 && composer.B()) {
            composer.e();
            return;
        }
        SettingsViewModel settingsViewModel = this.$viewModel;

        // Outer column
        composer.g(-1113030915);
        o0.h_2 modifier = o0.h_2.a_2.p;
        a_2$j verticalArrangement = s.a_2.d;
        o0.b_2.a_2 horizontalAlignment = o0.a_2.a_3.n;
        h1.b0 columnMeasurePolicy = s.m_2.a(verticalArrangement, horizontalAlignment, composer);
        composer.g(1376089394);
        d0.i2_2 localDensity = androidx.compose.ui.platform.n0_2.e_4;
        b2.b_2 density = (b2.b_2) composer.P(localDensity);
        d0.i2_2 localLayoutDirection = androidx.compose.ui.platform.n0_2.k_3;
        b2.j_2 layoutDirection = (b2.j_2) composer.P(localLayoutDirection);
        d0.i2_2 localViewConfiguration = androidx.compose.ui.platform.n0_2.o_3;
        androidx.compose.ui.platform.d2_2 viewConfiguration = (androidx.compose.ui.platform.d2_2) composer.P(localViewConfiguration);
        // Only the null check matters here: a null j1.c_2.e_4 throws NullPointerException before
        // any node is emitted.
        Objects.requireNonNull(j1.c_2.e_4);
        m_2$a nodeConstructor = j1.c_2.a_2.b_4;
        ma.q_2<d0.v1_2<j1.c_2>, d0.g_2, Integer, ba.x_2> columnContent = h1.r_2.a(modifier);
        // Nested nodes are emitted only when composer.K() is a d0.d_2. Any other value ends this
        // call by throwing, so no code past the check runs.
        if (!(composer.K() instanceof d0.d_2)) {
            x.s0_2.R0();
            throw null;
        }
        composer.A();
        // A node is built from nodeConstructor only on the composer.p() branch. The same branch
        // shape repeats for the box, the inner column and the row.
        if (composer.p()) {
            composer.O(nodeConstructor);
        } else {
            composer.s();
        }
        composer.I();
        // These four setter objects are reused for the box, the inner column and the row. Every
        // node receives its measure policy, density, layout direction and view configuration in
        // this order.
        c_2$a_2$c setMeasurePolicy = j1.c_2.a_2.e_4;
        a0.a_2.Y(composer, columnMeasurePolicy, setMeasurePolicy);
        c_2$a_2$a setDensity = j1.c_2.a_2.d_4;
        a0.a_2.Y(composer, density, setDensity);
        c_2$a_2$b setLayoutDirection = j1.c_2.a_2.f;
        a0.a_2.Y(composer, layoutDirection, setLayoutDirection);
        c_2$a_2$e setViewConfiguration = j1.c_2.a_2.g;
        d0.v1_2 columnSkippable = androidx.activity.f_2.j(composer, viewConfiguration, setViewConfiguration, composer);
        ((k0.b_2) (Object) columnContent).M(columnSkippable, composer, 0);
        composer.g(2058660585);
        composer.g(276693625);
        s.p_2 columnScope = s.p_2.a;
        long titleColor = AppColors.titleColor;
        u1.p_2 fontFamily = AppFonts.AppFontFamily;
        u1.u_2 boldWeight = u1.u_2.x_3;
        // 10 is the title's padding, the box's padding and the gap before the language label, so
        // changing it moves all three.
        float padding = 10;
        o0.h_2 titleModifier = x.s0_2.m1(modifier, padding, 0.0F, 0.0F, 0.0F, 14);
        long titleSize = AppFonts.scaledSp(16, composer, 0);
        Texts.text("Plugflix", titleModifier, titleColor, titleSize, null, boldWeight, fontFamily, 0L, null, null, 0L, 0, false, 0, null, null, composer,
                1769910, 0, 65424);
        // 5 is used for the spacer after the title, the inner column and row modifiers, and the
        // gap before the checklist icon.
        float spacing = 5;
        s.m1_2.a(SizeModifiers.height(modifier, spacing), composer, 6);

        // Rounded box with a tinted background
        o0.h_2 clippedModifier = a0.d_2.D(s.i1_2.i(modifier, 1.0F), w.g_2.a(15));
        long accentColor = AppColors.accentColor;
        o0.h_2 boxModifier = x.s0_2.i1(lc.c_2.d0(clippedModifier, AppColors.withAlpha(accentColor, 0.1F)), padding);
        composer.g(-1990474327);
        h1.b0 boxMeasurePolicy = s.e_2.d(o0.a_2.a_3.b, false, composer);
        composer.g(1376089394);
        // Density, layout direction and view configuration are read again for each node rather
        // than reusing the outer values, so each node gets the values at its own position.
        b2.b_2 boxDensity = (b2.b_2) composer.P(localDensity);
        b2.j_2 boxLayoutDirection = (b2.j_2) composer.P(localLayoutDirection);
        androidx.compose.ui.platform.d2_2 boxViewConfiguration = (androidx.compose.ui.platform.d2_2) composer.P(localViewConfiguration);
        ma.q_2<d0.v1_2<j1.c_2>, d0.g_2, Integer, ba.x_2> boxContent = h1.r_2.a(boxModifier);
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
        d0.v1_2 boxSkippable = androidx.activity.result.b_2.j(composer, composer, boxMeasurePolicy, setMeasurePolicy, composer, boxDensity, setDensity,
                composer, boxLayoutDirection, setLayoutDirection, composer, boxViewConfiguration, setViewConfiguration, composer);
        ((k0.b_2) (Object) boxContent).M(boxSkippable, composer, 0);
        composer.g(2058660585);
        composer.g(-1253629305);

        // Inner column
        o0.h_2 innerColumnModifier = x.s0_2.k1(s.i1_2.i(modifier, 1.0F), spacing, 0.0F, 2);
        composer.g(-1113030915);
        h1.b0 innerColumnMeasurePolicy = s.m_2.a(verticalArrangement, horizontalAlignment, composer);
        composer.g(1376089394);
        b2.b_2 innerColumnDensity = (b2.b_2) composer.P(localDensity);
        b2.j_2 innerColumnLayoutDirection = (b2.j_2) composer.P(localLayoutDirection);
        androidx.compose.ui.platform.d2_2 innerColumnViewConfiguration = (androidx.compose.ui.platform.d2_2) composer.P(localViewConfiguration);
        ma.q_2<d0.v1_2<j1.c_2>, d0.g_2, Integer, ba.x_2> innerColumnContent = h1.r_2.a(innerColumnModifier);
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
        d0.v1_2 innerColumnSkippable = androidx.activity.result.b_2.j(composer, composer, innerColumnMeasurePolicy, setMeasurePolicy, composer,
                innerColumnDensity, setDensity, composer, innerColumnLayoutDirection, setLayoutDirection, composer, innerColumnViewConfiguration,
                setViewConfiguration, composer);
        ((k0.b_2) (Object) innerColumnContent).M(innerColumnSkippable, composer, 0);
        composer.g(2058660585);
        composer.g(276693625);

        // Clickable language row
        a_2$i rowArrangement = s.a_2.b;
        o0.b_2.b_3 rowAlignment = o0.a_2.a_3.l;
        o0.h_2 rowModifier = x.s0_2.k1(p.m_2.d(modifier, new LanguageRowClick(settingsViewModel)), 0.0F, spacing, 1);
        composer.g(-1989997165);
        h1.b0 rowMeasurePolicy = s.b1_2.a(rowArrangement, rowAlignment, composer);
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
        d0.v1_2 rowSkippable = androidx.activity.result.b_2.j(composer, composer, rowMeasurePolicy, setMeasurePolicy, composer, rowDensity, setDensity,
                composer, rowLayoutDirection, setLayoutDirection, composer, rowViewConfiguration, setViewConfiguration, composer);
        ((k0.b_2) (Object) rowContent).M(rowSkippable, composer, 0);
        composer.g(2058660585);
        composer.g(-326682362);
        // One size, 30, is used for both the language and checklist icons so they match.
        float iconSize = 30;
        o0.h_2 languageIconModifier = SizeModifiers.size(modifier, iconSize);

        // Lazily built and cached "Filled.Language" vector icon
        x0.c_2 languageIcon = a0.d_2.q;
        if (languageIcon == null) {
            x0.c_2.a_2 builder = new x0.c_2.a_2("Filled.Language");
            long black = t0.r_2.c;
            t0.l0_2 fill = new t0.l0_2(black);
            x0.d_2 path = new x0.d_2(0);
            path.h(11.99F, 2.0F);
            path.b(6.47F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
            path.j(4.47F, 10.0F, 9.99F, 10.0F);
            path.b(17.52F, 22.0F, 22.0F, 17.52F, 22.0F, 12.0F);
            path.i(17.52F, 2.0F, 11.99F, 2.0F);
            path.a();
            path.h(18.92F, 8.0F);
            path.e(-2.95F);
            path.c(-0.32F, -1.25F, -0.78F, -2.45F, -1.38F, -3.56F);
            path.c(1.84F, 0.63F, 3.37F, 1.91F, 4.33F, 3.56F);
            path.a();
            path.h(12.0F, 4.04F);
            path.c(0.83F, 1.2F, 1.48F, 2.53F, 1.91F, 3.96F);
            path.e(-3.82F);
            path.c(0.43F, -1.43F, 1.08F, -2.76F, 1.91F, -3.96F);
            path.a();
            path.h(4.26F, 14.0F);
            path.b(4.1F, 13.36F, 4.0F, 12.69F, 4.0F, 12.0F);
            path.j(0.1F, -1.36F, 0.26F, -2.0F);
            path.e(3.38F);
            path.c(-0.08F, 0.66F, -0.14F, 1.32F, -0.14F, 2.0F);
            path.c(0.0F, 0.68F, 0.06F, 1.34F, 0.14F, 2.0F);
            path.f(4.26F, 14.0F);
            path.a();
            path.h(5.08F, 16.0F);
            path.e(2.95F);
            path.c(0.32F, 1.25F, 0.78F, 2.45F, 1.38F, 3.56F);
            path.c(-1.84F, -0.63F, -3.37F, -1.9F, -4.33F, -3.56F);
            path.a();
            path.h(8.03F, 8.0F);
            path.f(5.08F, 8.0F);
            path.c(0.96F, -1.66F, 2.49F, -2.93F, 4.33F, -3.56F);
            path.b(8.81F, 5.55F, 8.35F, 6.75F, 8.03F, 8.0F);
            path.a();
            path.h(12.0F, 19.96F);
            path.c(-0.83F, -1.2F, -1.48F, -2.53F, -1.91F, -3.96F);
            path.e(3.82F);
            path.c(-0.43F, 1.43F, -1.08F, 2.76F, -1.91F, 3.96F);
            path.a();
            path.h(14.34F, 14.0F);
            path.f(9.66F, 14.0F);
            path.c(-0.09F, -0.66F, -0.16F, -1.32F, -0.16F, -2.0F);
            path.c(0.0F, -0.68F, 0.07F, -1.35F, 0.16F, -2.0F);
            path.e(4.68F);
            path.c(0.09F, 0.65F, 0.16F, 1.32F, 0.16F, 2.0F);
            path.c(0.0F, 0.68F, -0.07F, 1.34F, -0.16F, 2.0F);
            path.a();
            path.h(14.59F, 19.56F);
            path.c(0.6F, -1.11F, 1.06F, -2.31F, 1.38F, -3.56F);
            path.e(2.95F);
            path.c(-0.96F, 1.65F, -2.49F, 2.93F, -4.33F, 3.56F);
            path.a();
            path.h(16.36F, 14.0F);
            path.c(0.08F, -0.66F, 0.14F, -1.32F, 0.14F, -2.0F);
            path.c(0.0F, -0.68F, -0.06F, -1.34F, -0.14F, -2.0F);
            path.e(3.38F);
            path.c(0.16F, 0.64F, 0.26F, 1.31F, 0.26F, 2.0F);
            path.j(-0.1F, 1.36F, -0.26F, 2.0F);
            path.e(-3.38F);
            path.a();
            // All subpaths above go into one path with a single black fill. The finished icon is
            // written to the cache right after it is built.
            x0.c_2.a_2.c(builder, path.a, fill);
            languageIcon = builder.e();
            a0.d_2.q = languageIcon;
        }
        IconComposables.icon(x0.s_2.b(languageIcon, composer), "LockOpen", languageIconModifier, accentColor, composer, 3512, 0);
        s.m1_2.a(SizeModifiers.width(modifier, padding), composer, 6);
        // The label comes from a string resource, so it follows the app's resource locale. The
        // value beside it comes from LanguageSettings.langName.
        String languageLabel = a0.c_2.t0(app.sbox.mobile.trezorx.R.string.plugflix_lang, composer);
        u1.u_2 semiBoldWeight = u1.u_2.w;
        Texts.text(languageLabel, null, accentColor, AppFonts.scaledSp(16, composer, 0), null, semiBoldWeight, fontFamily, 0L, null, null, 0L, 0, false, 0, null,
                null, composer, 1769856, 0, 65426);
        // With the constant 1.0 this check never throws. Any weight of zero or less would raise
        // IllegalArgumentException.
        float weight = 1.0F;
        if (!(weight > 0.0)) {
            throw new IllegalArgumentException("invalid weight " + weight + "; must be greater than zero");
        }
        // s.t0_2 takes the literal 1.0F, not weight, so a new weight must be written in both
        // places.
        s.t0_2 weightModifier = new s.t0_2(1.0F, true);
        modifier.F(weightModifier);
        s.m1_2.a(weightModifier, composer, 0);
        // langName's value is cast to String, and a non-String value throws ClassCastException.
        // The text color is textColor passed with 0.78, in the same way 0.1 is used with
        // accentColor for the box background.
        Texts.text((String) LanguageSettings.langName.getValue(), null, AppColors.withAlpha(AppColors.textColor, 0.78F), AppFonts.scaledSp(16, composer, 0), null,
                semiBoldWeight, fontFamily, 0L, null, null, 0L, 0, false, 0, null, null, composer, 1769856, 0, 65426);
        s.m1_2.a(SizeModifiers.width(modifier, spacing), composer, 6);
        o0.h_2 checklistIconModifier = SizeModifiers.size(modifier, iconSize);
        IconComposables.icon(x0.s_2.b(a0.c_2.H(), composer), "Checklist", checklistIconModifier, accentColor, composer, 3512, 0);
        androidx.appcompat.widget.g_2.j(composer);

        // Language options shown while the row is expanded
        n.c_2.b(columnScope, (Boolean) settingsViewModel.showLanguageOptions.getValue(), null, n.m_2.c(), n.m_2.i(), null,
                (ma.q_2) a0.d_2.I(composer, -819918192, new LanguageOptionsContent(settingsViewModel)), composer, 1600518, 18);
        // This run of closing calls comes after all nested content. Its order and count must stay
        // in step with the four layouts opened above: outer column, box, inner column and row.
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
}
