package app.screens;

import java.util.Objects;

import org.json.JSONObject;

import app.sbox.mobile.trezorx.R;
import app.channels.ConfigManager;
import app.theme.AppColors;
import app.theme.AppFonts;
import app.ui.box.SizeModifiers;
import material.IconComposables;
import material.Texts;

/**
 * Draws the profiles header list item: a title, then a tinted card holding one clickable row with
 * the person pin, the set-profile label, the logo, the current profile name and a checklist icon.
 */
public final class ProfilesHeaderLambda extends na.i_2 implements ma.q_2 {
    public final d9.c_2 $navigator;

    public ProfilesHeaderLambda(d9.c_2 navigator) {
        $navigator = navigator;
        super(3);
    }

    @Override // ma.q_2
    public final Object M(Object receiver, Object composerArg, Object changedArg) {
        androidx.compose.foundation.lazy.m_2 item = (androidx.compose.foundation.lazy.m_2) receiver;
        d0.g_2 composer = (d0.g_2) composerArg;
        int intValue = ((Number) changedArg).intValue();
        x.s0_2.O(item, "$this$item");
        // The body is skipped only when (intValue & 0x51) equals 0x10 and composer.B() returns
        // true. For example, 0x10 gives 0x10 ^ 0x10 = 0 and may skip, while 0x11 gives 0x11 ^ 0x10
        // = 0x01 and always redraws.
        if ((intValue & 0x51 ^ 0x10) == 0 && composer.B()) {
            composer.e();
        } else {
            // The navigator is used only by the row's click handler further down.
            d9.c_2 navigator = $navigator;

            // Outer column holding the title and the profile card
            composer.g(-1113030915);
            o0.h_2 companion = o0.h_2.a_2.p;
            s.a_2 arrangement = s.a_2.a;
            s.a_2.j top = s.a_2.d;
            o0.b_2.a_2 start = o0.a_2.a_3.n;
            // The same top and start values also build the inner column's policy.
            h1.b0 columnMeasurePolicy = s.m_2.a(top, start, composer);
            composer.g(1376089394);
            d0.i2_2 localDensity = androidx.compose.ui.platform.n0_2.e_4;
            b2.b_2 density = (b2.b_2) composer.P(localDensity);
            d0.i2_2 localLayoutDirection = androidx.compose.ui.platform.n0_2.k_3;
            b2.j_2 layoutDirection = (b2.j_2) composer.P(localLayoutDirection);
            d0.i2_2 localViewConfiguration = androidx.compose.ui.platform.n0_2.o_3;
            androidx.compose.ui.platform.d2_2 viewConfiguration = (androidx.compose.ui.platform.d2_2) composer
                    .P(localViewConfiguration);
            Objects.requireNonNull(j1.c_2.e_4);
            j1.m_2.a constructor = j1.c_2.a_2.b_4;
            ma.q_2<d0.v1_2<j1.c_2>, d0.g_2, Integer, ba.x_2> materializerOf = h1.r_2.a(companion);
            // Every layout below repeats this guard. If composer.K() is not a d0.d_2, R0() is
            // called, and if it returns, throw null still aborts with a NullPointerException.
            if (!(composer.K() instanceof d0.d_2)) {
                x.s0_2.R0();
                throw null;
            }
            composer.A();
            // composer.O(constructor) runs only when composer.p() is true; otherwise composer.s()
            // is called. Every nested layout passes the same constructor.
            if (composer.p()) {
                composer.O(constructor);
            } else {
                composer.s();
            }
            composer.I();
            j1.c_2.a_2.c setMeasurePolicy = j1.c_2.a_2.e_4;
            // Measure policy, density, layout direction and view configuration are applied in this
            // order before the materializer runs. The box, inner column and row pass the same four
            // pairs in the same order through b_2.j.
            a0.a_2.Y(composer, columnMeasurePolicy, setMeasurePolicy);
            j1.c_2.a_2.a setDensity = j1.c_2.a_2.d_4;
            a0.a_2.Y(composer, density, setDensity);
            j1.c_2.a_2.b setLayoutDirection = j1.c_2.a_2.f;
            a0.a_2.Y(composer, layoutDirection, setLayoutDirection);
            j1.c_2.a_2.e setViewConfiguration = j1.c_2.a_2.g;
            d0.v1_2 updater = androidx.activity.f_2.j(composer, viewConfiguration, setViewConfiguration, composer);
            Integer zero = 0;
            ((k0.b_2) (Object) materializerOf).M(updater, composer, zero);
            composer.g(2058660585);
            composer.g(276693625);
            String title = a0.c_2.t0(R.string.profiles, composer);
            long titleColor = AppColors.titleColor;
            u1.u_2.a_2 fontWeightCompanion = u1.u_2.q;
            u1.u_2 titleWeight = u1.u_2.x_3;
            // 10 and 5 serve as the large and small spacing for the paddings and spacers
            // throughout the header.
            float largeSpacing = 10;
            o0.h_2 titlePadding = x.s0_2.m1(companion, largeSpacing, 0.0F, 0.0F, 0.0F, 14);
            long fontSize = AppFonts.scaledSp(16, composer, 0);
            Texts.text(title, titlePadding, titleColor, fontSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0,
                    null, null, composer, 197040, 0, 65488);
            float smallSpacing = 5;
            s.m1_2.a(SizeModifiers.height(companion, smallSpacing), composer, 6);

            // Rounded card with a tinted background
            o0.h_2 clippedCard = a0.d_2.D(s.i1_2.i(companion, 1.0F), w.g_2.a(15));
            long accentColor = AppColors.accentColor;
            // The tint is accentColor passed through t0.r_2.b with 0.1F. The same call derives
            // nameColor from textColor with 0.78F.
            o0.h_2 cardModifier = x.s0_2.i1(lc.c_2.d0(clippedCard, AppColors.withAlpha(accentColor, 0.1F)), largeSpacing);
            composer.g(-1990474327);
            h1.b0 boxMeasurePolicy = s.e_2.d(o0.a_2.a_3.b, false, composer);
            composer.g(1376089394);
            b2.b_2 boxDensity = (b2.b_2) composer.P(localDensity);
            b2.j_2 boxLayoutDirection = (b2.j_2) composer.P(localLayoutDirection);
            androidx.compose.ui.platform.d2_2 boxViewConfiguration = (androidx.compose.ui.platform.d2_2) composer
                    .P(localViewConfiguration);
            ma.q_2<d0.v1_2<j1.c_2>, d0.g_2, Integer, ba.x_2> boxMaterializer = h1.r_2.a(cardModifier);
            if (!(composer.K() instanceof d0.d_2)) {
                x.s0_2.R0();
                throw null;
            }
            composer.A();
            if (composer.p()) {
                composer.O(constructor);
            } else {
                composer.s();
            }
            d0.v1_2 boxUpdater = androidx.activity.result.b_2.j(composer, composer, boxMeasurePolicy, setMeasurePolicy,
                    composer, boxDensity, setDensity, composer, boxLayoutDirection, setLayoutDirection, composer,
                    boxViewConfiguration, setViewConfiguration, composer);
            Integer boxZero = 0;
            ((k0.b_2) (Object) boxMaterializer).M(boxUpdater, composer, boxZero);
            composer.g(2058660585);
            composer.g(-1253629305);

            // Inner column inside the card
            o0.h_2 innerColumnModifier = x.s0_2.k1(s.i1_2.i(companion, 1.0F), smallSpacing, 0.0F, 2);
            composer.g(-1113030915);
            h1.b0 innerColumnMeasurePolicy = s.m_2.a(top, start, composer);
            composer.g(1376089394);
            b2.b_2 innerDensity = (b2.b_2) composer.P(localDensity);
            b2.j_2 innerLayoutDirection = (b2.j_2) composer.P(localLayoutDirection);
            androidx.compose.ui.platform.d2_2 innerViewConfiguration = (androidx.compose.ui.platform.d2_2) composer
                    .P(localViewConfiguration);
            ma.q_2<d0.v1_2<j1.c_2>, d0.g_2, Integer, ba.x_2> innerMaterializer = h1.r_2.a(innerColumnModifier);
            if (!(composer.K() instanceof d0.d_2)) {
                x.s0_2.R0();
                throw null;
            }
            composer.A();
            if (composer.p()) {
                composer.O(constructor);
            } else {
                composer.s();
            }
            d0.v1_2 innerUpdater = androidx.activity.result.b_2.j(composer, composer, innerColumnMeasurePolicy,
                    setMeasurePolicy, composer, innerDensity, setDensity, composer, innerLayoutDirection,
                    setLayoutDirection, composer, innerViewConfiguration, setViewConfiguration, composer);
            Integer innerZero = 0;
            ((k0.b_2) (Object) innerMaterializer).M(innerUpdater, composer, innerZero);
            composer.g(2058660585);
            composer.g(276693625);

            // Clickable row that opens the profile selection
            s.a_2.i rowArrangement = s.a_2.b;
            o0.b_2.b_3 centerVertically = o0.a_2.a_3.l;
            // The click handler is attached to this row only, built from the captured navigator.
            o0.h_2 rowModifier = x.s0_2.k1(p.m_2.d(companion, new ProfilesHeaderInner(navigator)), 0.0F, smallSpacing, 1);
            composer.g(-1989997165);
            h1.b0 rowMeasurePolicy = s.b1_2.a(rowArrangement, centerVertically, composer);
            composer.g(1376089394);
            b2.b_2 rowDensity = (b2.b_2) composer.P(localDensity);
            b2.j_2 rowLayoutDirection = (b2.j_2) composer.P(localLayoutDirection);
            androidx.compose.ui.platform.d2_2 rowViewConfiguration = (androidx.compose.ui.platform.d2_2) composer
                    .P(localViewConfiguration);
            ma.q_2<d0.v1_2<j1.c_2>, d0.g_2, Integer, ba.x_2> rowMaterializer = h1.r_2.a(rowModifier);
            if (!(composer.K() instanceof d0.d_2)) {
                x.s0_2.R0();
                throw null;
            }
            composer.A();
            if (composer.p()) {
                composer.O(constructor);
            } else {
                composer.s();
            }
            d0.v1_2 rowUpdater = androidx.activity.result.b_2.j(composer, composer, rowMeasurePolicy, setMeasurePolicy,
                    composer, rowDensity, setDensity, composer, rowLayoutDirection, setLayoutDirection, composer,
                    rowViewConfiguration, setViewConfiguration, composer);
            Integer rowZero = 0;
            ((k0.b_2) (Object) rowMaterializer).M(rowUpdater, composer, rowZero);
            composer.g(2058660585);
            composer.g(-326682362);
            float iconSize = 30;
            o0.h_2 pinIconModifier = SizeModifiers.size(companion, iconSize);

            // Builds the PersonPin icon once and caches it
            x0.c_2 personPin = xa.c0_2.r;
            // The icon is kept in the static xa.c0_2.r. The path is built only by the first draw
            // that finds it null, and every later draw reuses it.
            if (personPin == null) {
                x0.c_2.a_2 builder = new x0.c_2.a_2("Filled.PersonPin");
                int defaultFillType = x0.n_2.a;
                t0.r_2.a_2 colorCompanion = t0.r_2.b;
                long fillColor = t0.r_2.c;
                t0.l0_2 fill = new t0.l0_2(fillColor);
                // The outline is made of three closed subpaths, each ended by path.a().
                x0.d_2 path = new x0.d_2(0);
                path.h(12.0F, 2.0F);
                path.c(-4.97F, 0.0F, -9.0F, 4.03F, -9.0F, 9.0F);
                path.c(0.0F, 4.17F, 2.84F, 7.67F, 6.69F, 8.69F);
                path.f(12.0F, 22.0F);
                path.g(2.31F, -2.31F);
                path.b(18.16F, 18.67F, 21.0F, 15.17F, 21.0F, 11.0F);
                path.c(0.0F, -4.97F, -4.03F, -9.0F, -9.0F, -9.0F);
                path.a();
                path.h(12.0F, 4.0F);
                path.c(1.66F, 0.0F, 3.0F, 1.34F, 3.0F, 3.0F);
                path.j(-1.34F, 3.0F, -3.0F, 3.0F);
                path.j(-3.0F, -1.34F, -3.0F, -3.0F);
                path.j(1.34F, -3.0F, 3.0F, -3.0F);
                path.a();
                path.h(12.0F, 18.3F);
                path.c(-2.5F, 0.0F, -4.71F, -1.28F, -6.0F, -3.22F);
                path.c(0.03F, -1.99F, 4.0F, -3.08F, 6.0F, -3.08F);
                path.c(1.99F, 0.0F, 5.97F, 1.09F, 6.0F, 3.08F);
                path.c(-1.29F, 1.94F, -3.5F, 3.22F, -6.0F, 3.22F);
                path.a();
                x0.c_2.a_2.c(builder, path.a, fill);
                personPin = builder.e();
                xa.c0_2.r = personPin;
            }
            IconComposables.icon(x0.s_2.b(personPin, composer), "LockOpen", pinIconModifier, accentColor, composer, 3512, 0);
            s.m1_2.a(SizeModifiers.width(companion, largeSpacing), composer, 6);
            String setProfile = a0.c_2.t0(R.string.set_profile, composer);
            u1.u_2 textWeight = u1.u_2.w;
            Texts.text(setProfile, null, accentColor, AppFonts.scaledSp(16, composer, 0), null, textWeight, null, 0L, null, null, 0L,
                    0, false, 0, null, null, composer, 196992, 0, 65490);
            // 1.0F is always greater than zero, so this exception is never thrown. It matters only
            // if the weight literal is changed to zero or below.
            if ((1.0F > 0.0 ? 1 : 0) == 0) {
                String message = new StringBuilder().append("invalid weight ").append(1.0F)
                        .append("; must be greater than zero").toString().toString();
                throw new IllegalArgumentException(message);
            }
            s.t0_2 weight = new s.t0_2(1.0F, true);
            companion.F(weight);
            s.m1_2.a(weight, composer, 0);

            // Logo from the configuration, empty when missing or unreadable
            String logo;
            // Both tries end with logo as an empty string rather than failing. The inner one
            // covers a bad "logo" value and the outer one covers a failed config lookup. isNull is
            // true both for an absent key and for JSON null.
            try {
                JSONObject config = ConfigManager.instance.getInstance().getConfig();
                try {
                    if (!config.isNull("logo")) {
                        logo = config.getString("logo");
                    } else {
                        logo = "";
                    }
                } catch (Exception e1) {
                    logo = "";
                }
                x.s0_2.L(logo);
            } catch (Exception e1) {
                logo = "";
            }
            h1.f_2.a_2.b contentScale = h1.f_2.a_2.c;
            o0.h_2.a_2 modifierCompanion = o0.h_2.a_2.p;
            o0.h_2 logoModifier = SizeModifiers.size(modifierCompanion, 32);
            MenuContent menuContent = MenuContent.instance;
            a0.b_2.f(logo, logoModifier, null, null, null, null, contentScale, "Country Image", 0.0F, null, null,
                    R.drawable.poster, null, null, MenuContent.titleBlock, composer, 14155824, 196608, 28476);
            s.m1_2.a(SizeModifiers.width(modifierCompanion, smallSpacing), composer, 6);

            // Current profile name, empty when missing or unreadable
            String profileName;
            // This uses the same fallback as the logo: an absent or JSON-null "profile_name", or
            // any exception in either try, gives an empty name.
            try {
                JSONObject profile = ConfigManager.instance.getInstance().profile;
                x.s0_2.O(profile, "src");
                try {
                    if (!profile.isNull("profile_name")) {
                        profileName = profile.getString("profile_name");
                    } else {
                        profileName = "";
                    }
                } catch (Exception e1) {
                    profileName = "";
                }
                x.s0_2.L(profileName);
            } catch (Exception e1) {
                profileName = "";
            }
            long nameColor = AppColors.withAlpha(AppColors.textColor, 0.78F);
            u1.u_2.a_2 nameWeightCompanion = u1.u_2.q;
            u1.u_2 nameWeight = u1.u_2.w;
            long nameFontSize = AppFonts.scaledSp(16, composer, 0);
            Texts.text(profileName, null, nameColor, nameFontSize, null, nameWeight, null, 0L, null, null, 0L, 2, false, 1,
                    null, null, composer, 196992, 3120, 55250);
            o0.h_2.a_2 checklistCompanion = o0.h_2.a_2.p;
            s.m1_2.a(SizeModifiers.width(checklistCompanion, smallSpacing), composer, 6);
            o0.h_2 checklistModifier = SizeModifiers.size(checklistCompanion, iconSize);
            IconComposables.icon(x0.s_2.b(a0.c_2.H(), composer), "Checklist", checklistModifier, AppColors.accentColor, composer, 3512,
                    0);

            // Close the row, inner column, box and outer column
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
