package app.screens;

import contents.ContentsManager;
import app.sbox.mobile.trezorx.util.NetworkUtil;
import j1.c_2$a_2$a;
import j1.c_2$a_2$b;
import j1.c_2$a_2$c;
import j1.c_2$a_2$e;
import j1.m_2$a;

import java.text.SimpleDateFormat;
import java.util.Locale;

import s.a_2$i;
import s.a_2$j;
import app.theme.AppColors;
import app.theme.AppFonts;
import app.ui.box.SizeModifiers;
import material.IconComposables;
import material.Texts;

/**
 * Draws the information title and a tinted card with three label/value rows: device serial, active
 * code and expiry date. The values are read again on every pass that is not skipped; nothing here
 * caches them.
 */
public final class MenuInfoItems extends na.i_2 implements ma.q_2 {
    public static final MenuInfoItems instance = new MenuInfoItems();

    public MenuInfoItems() {
        super(3);
    }

    @Override
    public final Object M(Object scope, Object composerArg, Object changedArg) {
        d0.g_2 composer4 = (d0.g_2) composerArg;
        // Since & binds before ^, skipping needs changed & 0x51 == 0x10; 0x10 may skip, 0x11
        // recomposes.
        int changed = ((Number) changedArg).intValue();
        // Skip when nothing changed and the composer allows skipping
        if ((changed & 0x51 ^ 0x10) == 0 && composer4.B()) {
            composer4.e();
        } else {
            // Outer column: title and information card
            composer4.g(-1113030915);
            o0.h_2.a_2 modifier = o0.h_2.a_2.p;
            a_2$j verticalArrangement = s.a_2.d;
            o0.b_2.a_2 horizontalAlignment = o0.a_2.a_3.n;
            h1.b0 columnPolicy = s.m_2.a(verticalArrangement, horizontalAlignment, composer4);
            composer4.g(1376089394);
            // These three values are read again for every nested layout below rather than reused
            // from here.
            d0.i2_2 localDensity = androidx.compose.ui.platform.n0_2.e_4;
            b2.b_2 density = (b2.b_2) composer4.P(localDensity);
            d0.i2_2 localLayoutDirection = androidx.compose.ui.platform.n0_2.k_3;
            b2.j_2 layoutDirection = (b2.j_2) composer4.P(localLayoutDirection);
            d0.i2_2 localViewConfiguration = androidx.compose.ui.platform.n0_2.o_3;
            androidx.compose.ui.platform.d2_2 viewConfiguration =
                    (androidx.compose.ui.platform.d2_2) composer4.P(localViewConfiguration);
            m_2$a nodeFactory = j1.c_2.a_2.b_4;
            ma.q_2<d0.v1_2<j1.c_2>, d0.g_2, Integer, ba.x_2> columnContent = h1.r_2.a(modifier);
            // If R0() returns, throw null raises NullPointerException, so execution never
            // continues past this check unless K() is a d0.d_2. The same guard precedes every
            // layout below.
            if (!(composer4.K() instanceof d0.d_2)) {
                x.s0_2.R0();
                throw null;
            }
            composer4.A();
            // Exactly one of the two branches runs per pass.
            if (composer4.p()) {
                composer4.O(nodeFactory);
            } else {
                composer4.s();
            }
            composer4.I();
            c_2$a_2$c setMeasurePolicy = j1.c_2.a_2.e_4;
            a0.a_2.Y(composer4, columnPolicy, setMeasurePolicy);
            c_2$a_2$a setDensity = j1.c_2.a_2.d_4;
            a0.a_2.Y(composer4, density, setDensity);
            c_2$a_2$b setLayoutDirection = j1.c_2.a_2.f;
            a0.a_2.Y(composer4, layoutDirection, setLayoutDirection);
            c_2$a_2$e setViewConfiguration = j1.c_2.a_2.g;
            d0.v1_2 columnUpdater = androidx.activity.f_2.j(composer4, viewConfiguration, setViewConfiguration, composer4);
            columnContent.M(columnUpdater, composer4, 0);
            composer4.g(2058660585);
            composer4.g(276693625);

            String title = a0.c_2.t0(app.sbox.mobile.trezorx.R.string.infomation, composer4);
            long titleColor = AppColors.titleColor;
            u1.p_2 fontFamily = AppFonts.AppFontFamily;
            u1.u_2 titleWeight = u1.u_2.x_3;
            float padding = 10;
            o0.h_2 titleModifier = x.s0_2.m1(modifier, padding, 0.0F, 0.0F, 0.0F, 14);
            long titleSize = AppFonts.scaledSp(16, composer4, 0);
            Texts.text(title, titleModifier, titleColor, titleSize, null, titleWeight, fontFamily, 0L, null, null, 0L, 0,
                    false, 0, null, null, composer4, 1769904, 0, 65424);
            float smallSpace = 5;
            s.m1_2.a(SizeModifiers.height(modifier, smallSpace), composer4, 6);

            // Rounded, tinted card holding the information rows
            o0.h_2 cardModifier = a0.d_2.D(s.i1_2.i(modifier, 1.0F), w.g_2.a(15));
            long accentColor = AppColors.accentColor;
            // The card uses the accent color at 10% alpha (0.1F), while icons and labels use it at
            // full strength.
            o0.h_2 cardBoxModifier = x.s0_2.i1(lc.c_2.d0(cardModifier, AppColors.withAlpha(accentColor, 0.1F)), padding);
            composer4.g(-1990474327);
            h1.b0 boxPolicy = s.e_2.d(o0.a_2.a_3.b, false, composer4);
            composer4.g(1376089394);
            b2.b_2 boxDensity = (b2.b_2) composer4.P(localDensity);
            b2.j_2 boxLayoutDirection = (b2.j_2) composer4.P(localLayoutDirection);
            androidx.compose.ui.platform.d2_2 boxViewConfiguration =
                    (androidx.compose.ui.platform.d2_2) composer4.P(localViewConfiguration);
            ma.q_2<d0.v1_2<j1.c_2>, d0.g_2, Integer, ba.x_2> boxContent = h1.r_2.a(cardBoxModifier);
            if (!(composer4.K() instanceof d0.d_2)) {
                x.s0_2.R0();
                throw null;
            }
            composer4.A();
            if (composer4.p()) {
                composer4.O(nodeFactory);
            } else {
                composer4.s();
            }
            d0.v1_2 boxUpdater = androidx.activity.result.b_2.j(composer4, composer4, boxPolicy, setMeasurePolicy,
                    composer4, boxDensity, setDensity, composer4, boxLayoutDirection, setLayoutDirection, composer4,
                    boxViewConfiguration, setViewConfiguration, composer4);
            boxContent.M(boxUpdater, composer4, 0);
            composer4.g(2058660585);
            composer4.g(-1253629305);

            // Column inside the card
            o0.h_2 innerColumnModifier = x.s0_2.k1(s.i1_2.i(modifier, 1.0F), smallSpace, 0.0F, 2);
            composer4.g(-1113030915);
            h1.b0 innerColumnPolicy = s.m_2.a(verticalArrangement, horizontalAlignment, composer4);
            composer4.g(1376089394);
            b2.b_2 innerColumnDensity = (b2.b_2) composer4.P(localDensity);
            b2.j_2 innerColumnLayoutDirection = (b2.j_2) composer4.P(localLayoutDirection);
            androidx.compose.ui.platform.d2_2 innerColumnViewConfiguration =
                    (androidx.compose.ui.platform.d2_2) composer4.P(localViewConfiguration);
            ma.q_2<d0.v1_2<j1.c_2>, d0.g_2, Integer, ba.x_2> innerColumnContent = h1.r_2.a(innerColumnModifier);
            if (!(composer4.K() instanceof d0.d_2)) {
                x.s0_2.R0();
                throw null;
            }
            composer4.A();
            if (composer4.p()) {
                composer4.O(nodeFactory);
            } else {
                composer4.s();
            }
            d0.v1_2 innerColumnUpdater = androidx.activity.result.b_2.j(composer4, composer4, innerColumnPolicy,
                    setMeasurePolicy, composer4, innerColumnDensity, setDensity, composer4, innerColumnLayoutDirection,
                    setLayoutDirection, composer4, innerColumnViewConfiguration, setViewConfiguration, composer4);
            innerColumnContent.M(innerColumnUpdater, composer4, 0);
            composer4.g(2058660585);
            composer4.g(276693625);

            // Row: device serial number
            a_2$i rowArrangement = s.a_2.b;
            o0.b_2.b_3 rowAlignment = o0.a_2.a_3.l;
            o0.h_2 serialRowModifier = x.s0_2.k1(modifier, 0.0F, smallSpace, 1);
            composer4.g(-1989997165);
            h1.b0 serialRowPolicy = s.b1_2.a(rowArrangement, rowAlignment, composer4);
            composer4.g(1376089394);
            b2.b_2 serialRowDensity = (b2.b_2) composer4.P(localDensity);
            b2.j_2 serialRowLayoutDirection = (b2.j_2) composer4.P(localLayoutDirection);
            androidx.compose.ui.platform.d2_2 serialRowViewConfiguration =
                    (androidx.compose.ui.platform.d2_2) composer4.P(localViewConfiguration);
            ma.q_2<d0.v1_2<j1.c_2>, d0.g_2, Integer, ba.x_2> serialRowContent = h1.r_2.a(serialRowModifier);
            if (!(composer4.K() instanceof d0.d_2)) {
                x.s0_2.R0();
                throw null;
            }
            composer4.A();
            if (composer4.p()) {
                composer4.O(nodeFactory);
            } else {
                composer4.s();
            }
            d0.v1_2 serialRowUpdater = androidx.activity.result.b_2.j(composer4, composer4, serialRowPolicy,
                    setMeasurePolicy, composer4, serialRowDensity, setDensity, composer4, serialRowLayoutDirection,
                    setLayoutDirection, composer4, serialRowViewConfiguration, setViewConfiguration, composer4);
            serialRowContent.M(serialRowUpdater, composer4, 0);
            composer4.g(2058660585);
            composer4.g(-326682362);
            s.e1_2 rowScope = s.e1_2.a;
            float iconSize = 30;
            o0.h_2 serialIconModifier = SizeModifiers.size(modifier, iconSize);
            IconComposables.icon(x0.s_2.b(a0.d_2.s0(), composer4), "PermDeviceInformation", serialIconModifier, accentColor,
                    composer4, 3512, 0);
            // Icon, gap of padding, label, spacer, value: all three rows follow this same
            // five-part order.
            s.m1_2.a(SizeModifiers.width(modifier, padding), composer4, 6);
            String serialLabel = a0.c_2.t0(app.sbox.mobile.trezorx.R.string.dev_sn, composer4);
            u1.u_2 textWeight = u1.u_2.w;
            Texts.text(serialLabel, null, accentColor, AppFonts.scaledSp(16, composer4, 0), null, textWeight, fontFamily, 0L, null,
                    null, 0L, 0, false, 0, null, null, composer4, 1769856, 0, 65426);
            s.m1_2.a(rowScope.a(modifier, 1.0F, true), composer4, 0);
            String pairId = NetworkUtil.getPairId();
            Locale locale = Locale.ROOT;
            // Locale.ROOT keeps the case mapping independent of the device language, so a
            // lowercase i becomes a plain I, not the dotted capital used under a Turkish locale.
            String serial = pairId.toUpperCase(locale);
            Texts.text(serial, null, AppColors.withAlpha(AppColors.textColor, 0.78F), AppFonts.scaledSp(16, composer4, 0), null, textWeight,
                    fontFamily, 0L, null, null, 0L, 0, false, 0, null, null, composer4, 1769856, 0, 65426);
            // This run of five closes the serial row; each layout opened above is closed by the
            // same G, G, H, G, G pattern.
            composer4.G();
            composer4.G();
            composer4.H();
            composer4.G();
            composer4.G();
            s.m1_2.a(SizeModifiers.height(modifier, smallSpace), composer4, 6);
            z.b0.a(null, 0L, 0.0F, 0.0F, composer4, 0, 15);
            s.m1_2.a(SizeModifiers.height(modifier, smallSpace), composer4, 6);

            // Row: active code
            o0.h_2 codeRowModifier = x.s0_2.k1(modifier, 0.0F, smallSpace, 1);
            composer4.g(-1989997165);
            h1.b0 codeRowPolicy = s.b1_2.a(rowArrangement, rowAlignment, composer4);
            composer4.g(1376089394);
            b2.b_2 codeRowDensity = (b2.b_2) composer4.P(localDensity);
            b2.j_2 codeRowLayoutDirection = (b2.j_2) composer4.P(localLayoutDirection);
            androidx.compose.ui.platform.d2_2 codeRowViewConfiguration =
                    (androidx.compose.ui.platform.d2_2) composer4.P(localViewConfiguration);
            ma.q_2<d0.v1_2<j1.c_2>, d0.g_2, Integer, ba.x_2> codeRowContent = h1.r_2.a(codeRowModifier);
            if (!(composer4.K() instanceof d0.d_2)) {
                x.s0_2.R0();
                throw null;
            }
            composer4.A();
            if (composer4.p()) {
                composer4.O(nodeFactory);
            } else {
                composer4.s();
            }
            d0.v1_2 codeRowUpdater = androidx.activity.result.b_2.j(composer4, composer4, codeRowPolicy,
                    setMeasurePolicy, composer4, codeRowDensity, setDensity, composer4, codeRowLayoutDirection,
                    setLayoutDirection, composer4, codeRowViewConfiguration, setViewConfiguration, composer4);
            codeRowContent.M(codeRowUpdater, composer4, 0);
            composer4.g(2058660585);
            composer4.g(-326682362);
            o0.h_2 codeIconModifier = SizeModifiers.size(modifier, iconSize);
            IconComposables.icon(x0.s_2.b(x.s0_2.G0(), composer4), "Active Code", codeIconModifier, accentColor, composer4, 3512,
                    0);
            s.m1_2.a(SizeModifiers.width(modifier, padding), composer4, 6);
            Texts.text(a0.c_2.t0(app.sbox.mobile.trezorx.R.string.active_code, composer4), null, accentColor,
                    AppFonts.scaledSp(16, composer4, 0), null, textWeight, fontFamily, 0L, null, null, 0L, 0, false, 0, null,
                    null, composer4, 1769856, 0, 65426);
            s.m1_2.a(rowScope.a(modifier, 1.0F, true), composer4, 0);
            String activeCode;
            // Any exception while reading or upper-casing the code, such as a NullPointerException
            // from a null value, shows "None" and the screen still renders. "None" and "Unknown"
            // below are fixed strings, not resources.
            try {
                String code = ContentsManager.Companion.getInstance().contents.getString("active_code");
                activeCode = code.toUpperCase(locale);
            } catch (Exception e) {
                activeCode = "None";
            }
            Texts.text(activeCode, null, AppColors.withAlpha(AppColors.textColor, 0.78F), AppFonts.scaledSp(16, composer4, 0), null,
                    textWeight, fontFamily, 0L, null, null, 0L, 0, false, 0, null, null, composer4, 1769856, 0,
                    65426);
            // The code row is closed by this single call instead of the five-call run; the four
            // runs at the end close only the expiry row and the three enclosing layouts, so this
            // call is needed to keep the count even.
            androidx.appcompat.widget.g_2.j(composer4);
            s.m1_2.a(SizeModifiers.height(modifier, smallSpace), composer4, 6);
            z.b0.a(null, 0L, 0.0F, 0.0F, composer4, 0, 15);
            s.m1_2.a(SizeModifiers.height(modifier, smallSpace), composer4, 6);

            // Row: expiry date
            o0.h_2 expiryRowModifier = x.s0_2.k1(modifier, 0.0F, smallSpace, 1);
            composer4.g(-1989997165);
            h1.b0 expiryRowPolicy = s.b1_2.a(rowArrangement, rowAlignment, composer4);
            composer4.g(1376089394);
            b2.b_2 expiryRowDensity = (b2.b_2) composer4.P(localDensity);
            b2.j_2 expiryRowLayoutDirection = (b2.j_2) composer4.P(localLayoutDirection);
            androidx.compose.ui.platform.d2_2 expiryRowViewConfiguration =
                    (androidx.compose.ui.platform.d2_2) composer4.P(localViewConfiguration);
            ma.q_2<d0.v1_2<j1.c_2>, d0.g_2, Integer, ba.x_2> expiryRowContent = h1.r_2.a(expiryRowModifier);
            if (!(composer4.K() instanceof d0.d_2)) {
                x.s0_2.R0();
                throw null;
            }
            composer4.A();
            if (composer4.p()) {
                composer4.O(nodeFactory);
            } else {
                composer4.s();
            }
            composer4.I();
            a0.a_2.Y(composer4, expiryRowPolicy, setMeasurePolicy);
            a0.a_2.Y(composer4, expiryRowDensity, setDensity);
            a0.a_2.Y(composer4, expiryRowLayoutDirection, setLayoutDirection);
            d0.v1_2 expiryRowUpdater = androidx.activity.f_2.j(composer4, expiryRowViewConfiguration,
                    setViewConfiguration, composer4);
            expiryRowContent.M(expiryRowUpdater, composer4, 0);
            composer4.g(2058660585);
            composer4.g(-326682362);
            o0.h_2 expiryIconModifier = SizeModifiers.size(modifier, iconSize);
            IconComposables.icon(x0.s_2.b(a0.a_2.F(), composer4), "Alarm", expiryIconModifier, accentColor, composer4, 3512, 0);
            s.m1_2.a(SizeModifiers.width(modifier, padding), composer4, 6);
            Texts.text(a0.c_2.t0(app.sbox.mobile.trezorx.R.string.expiry_date, composer4), null, accentColor,
                    AppFonts.scaledSp(16, composer4, 0), null, textWeight, fontFamily, 0L, null, null, 0L, 0, false, 0, null,
                    null, composer4, 1769856, 0, 65426);
            // The literal 1.0F always passes; a weight of 0 would throw IllegalArgumentException
            // with "invalid weight 0.0; must be greater than zero".
            if (!(1.0F > 0.0)) {
                String message = "invalid weight " + 1.0F + "; must be greater than zero";
                throw new IllegalArgumentException(message);
            }
            s.t0_2 weight = new s.t0_2(1.0F, true);
            modifier.F(weight);
            s.m1_2.a(weight, composer4, 0);
            String expiry;
            try {
                // Stored in seconds
                long expireMillis = ContentsManager.Companion.getInstance().contents.getLong("expire_date") * 1000L;
                if (expireMillis != 0L) {
                    // Formats in the device's default locale and time zone with a 24-hour clock,
                    // so the month name and hour depend on device settings.
                    expiry = new SimpleDateFormat("MMM dd, yyyy HH:mm").format(Long.valueOf(expireMillis));
                } else {
                    expiry = "Unknown";
                }
            } catch (Exception e) {
                // Any exception while reading the value also shows "Unknown", the same as a stored
                // zero.
                expiry = "Unknown";
            }
            long expiryColor = AppColors.withAlpha(AppColors.textColor, 0.78F);
            long expirySize = AppFonts.scaledSp(16, composer4, 0);
            Texts.text(expiry, null, expiryColor, expirySize, null, textWeight, fontFamily, 0L, null, null, 0L, 0,
                    false, 0, null, null, composer4, 1769856, 0, 65426);
            // Twenty closing calls in four runs of G, G, H, G, G close, innermost first, the
            // expiry row, inner column, card box and outer column.
            composer4.G();
            composer4.G();
            composer4.H();
            composer4.G();
            composer4.G();
            composer4.G();
            composer4.G();
            composer4.H();
            composer4.G();
            composer4.G();
            composer4.G();
            composer4.G();
            composer4.H();
            composer4.G();
            composer4.G();
            composer4.G();
            composer4.G();
            composer4.H();
            composer4.G();
            composer4.G();
        }
        return ba.x_2.a;
    }
}
