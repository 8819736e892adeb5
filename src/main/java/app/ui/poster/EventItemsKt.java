package app.ui.poster;

import androidx.compose.ui.platform.d2_2;
import androidx.compose.ui.platform.n0_2;

import app.sbox.mobile.trezorx.SboxApplication;

import ba.x_2;

import d0.i2_2;
import d0.t1_2;
import d0.v1_2;

import app.theme.Dimens;

import h1.b0;

import j1.c_2$a_2$a;
import j1.c_2$a_2$b;
import j1.c_2$a_2$c;
import j1.c_2$a_2$e;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Objects;

import org.json.JSONObject;

import s.a_2$j;
import app.ui.box.b1_2;
import app.ui.box.i1_2;
import app.ui.box.m1_2;
import app.ui.box.t0_2;

import app.theme.AppColors;
import app.theme.AppFonts;

import x.s0_2;
import app.ui.box.SizeModifiers;
import material.IconComposables;
import material.Texts;


/**
 * Composables for one entry of the event poster list, each built from a JSONObject item.
 */
public final class EventItemsKt {
    /**
     * Draws one event card: a poster box, a footer with the start time and duration, and the title
     * below it. A click anywhere on the card calls onclick. Missing or unparsable fields in item
     * become empty labels instead of throwing.
     */
    public static final void EventItem(JSONObject item, final boolean selected, final ma.a_2<x_2> onclick, d0.g_2 parentComposer, final int changed) {
        s0_2.O(item, "item");
        s0_2.O(onclick, "onclick");
        d0.g_2 composer = parentComposer.w(994368859);
        String startTime = "";
        // startUtcMs holds epoch milliseconds as a string. It is formatted in the device's default
        // time zone and locale. The spaces around HH:mm are part of the label. A missing key or a
        // non-numeric value leaves startTime empty.
        try {
            String startMs = item.getString("startUtcMs");
            s0_2.N(startMs, "item.getString(\"startUtcMs\")");
            startTime = new SimpleDateFormat(" HH:mm ").format(new Date(Long.parseLong(startMs)));
        } catch (Exception ignored) {
        }
        String startDateLbl = startTime;
        // Duration shown as "Xh Ym", or "Ym" when shorter than an hour
        String duration = "";
        // Both timestamps are read again here, so a bad startUtcMs also blanks the duration. Any
        // exception leaves duration empty.
        try {
            String endMs = item.getString("endUtcMs");
            s0_2.N(endMs, "item.getString(\"endUtcMs\")");
            long end = Long.parseLong(endMs);
            String startMs = item.getString("startUtcMs");
            s0_2.N(startMs, "item.getString(\"startUtcMs\")");
            // Integer division drops partial minutes. For example, 5,430,000 ms gives 90 minutes,
            // which shows as "1h 30m".
            long minutes = (end - Long.parseLong(startMs)) / 60000;
            // If end is not after start, or the gap is under one minute, minutes is zero or
            // negative and the duration label stays empty.
            if (minutes > 0) {
                long minutesPerHour = 60;
                long hours = minutes / minutesPerHour;
                if (hours > 0) {
                    // Minutes past the hour come from the remainder. For example, 125 minutes
                    // gives "2h 5m".
                    String format = String.format("%dh %dm", Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes % minutesPerHour)}, 2));
                    s0_2.N(format, "format(format, *args)");
                    duration = format;
                } else {
                    String format2 = String.format("%dm", Arrays.copyOf(new Object[]{Long.valueOf(minutes)}, 1));
                    s0_2.N(format2, "format(format, *args)");
                    duration = format2;
                }
            }
        } catch (Exception ignored) {
        }
        String durationLbl = duration;
        o0.b_2 alignment = o0.a_2.a_3.f;
        composer.g(-1990474327);
        o0.h_2 companion = o0.h_2.a_2.p;
        b0 boxPolicy = s.e_2.d(alignment, false, composer);
        composer.g(1376089394);
        i2_2 localDensity = n0_2.e_4;
        b2.b_2 density = (b2.b_2) composer.P(localDensity);
        i2_2 localLayoutDirection = n0_2.k_3;
        b2.j_2 layoutDirection = (b2.j_2) composer.P(localLayoutDirection);
        i2_2 localViewConfiguration = n0_2.o_3;
        d2_2 viewConfiguration = (d2_2) composer.P(localViewConfiguration);
        Objects.requireNonNull(j1.c_2.e_4);
        j1.m_2$a nodeFactory = j1.c_2.a_2.b_4;
        ma.q_2<v1_2<j1.c_2>, d0.g_2, Integer, x_2> boxContent = h1.r_2.a(companion);
        if (!(composer.K() instanceof d0.d_2)) {
            s0_2.R0();
            throw null;
        }
        composer.A();
        if (composer.p()) {
            composer.O(nodeFactory);
        } else {
            composer.s();
        }
        composer.I();
        c_2$a_2$c setMeasurePolicy = j1.c_2.a_2.e_4;
        a0.a_2.Y(composer, boxPolicy, setMeasurePolicy);
        c_2$a_2$a setDensity = j1.c_2.a_2.d_4;
        a0.a_2.Y(composer, density, setDensity);
        c_2$a_2$b setLayoutDirection = j1.c_2.a_2.f;
        a0.a_2.Y(composer, layoutDirection, setLayoutDirection);
        c_2$a_2$e setViewConfiguration = j1.c_2.a_2.g;
        v1_2 boxSkippable = androidx.activity.f_2.j(composer, viewConfiguration, setViewConfiguration, composer);
        Integer boxChanged = 0;
        ((k0.b_2) (Object) boxContent).M(boxSkippable, composer, boxChanged);
        composer.g(2058660585);
        composer.g(-1253629305);
        Dimens dimens = Dimens.INSTANCE;
        o0.h_2 cardModifier = s0_2.i1(SizeModifiers.width(companion, Dimens.posterWidth), 4);
        composer.g(1157296644);
        boolean onclickChanged = composer.L(onclick);
        Object clickAction = composer.i();
        // A new click wrapper is built only when onclick has changed or the stored value equals
        // d0.g_2.a_2.b. Otherwise the stored wrapper is reused.
        if (onclickChanged || clickAction == d0.g_2.a_2.b) {
            final class OnClickLambda extends na.i_2 implements ma.a_2 {
                public final ma.a_2<x_2> $onclick;

                @Override
                public final Object v() {
                    $onclick.v();
                    return x_2.a;
                }

                public OnClickLambda(ma.a_2<x_2> onclick) {
                    super(0);
                    $onclick = onclick;
                }
            }
            clickAction = new OnClickLambda(onclick);
            composer.z(clickAction);
        }
        composer.G();
        o0.h_2 clickableModifier = p.m_2.d(cardModifier, (ma.a_2) clickAction);
        o0.b_2.a_2 horizontalAlignment = o0.a_2.a_3.n;
        composer.g(-1113030915);
        s.a_2 arrangement = s.a_2.a;
        a_2$j verticalArrangement = s.a_2.d;
        b0 columnPolicy = s.m_2.a(verticalArrangement, horizontalAlignment, composer);
        composer.g(1376089394);
        b2.b_2 columnDensity = (b2.b_2) composer.P(localDensity);
        b2.j_2 columnLayoutDirection = (b2.j_2) composer.P(localLayoutDirection);
        d2_2 columnViewConfiguration = (d2_2) composer.P(localViewConfiguration);
        ma.q_2<v1_2<j1.c_2>, d0.g_2, Integer, x_2> columnContent = h1.r_2.a(clickableModifier);
        if (!(composer.K() instanceof d0.d_2)) {
            s0_2.R0();
            throw null;
        }
        composer.A();
        if (composer.p()) {
            composer.O(nodeFactory);
        } else {
            composer.s();
        }
        v1_2 columnSkippable = androidx.activity.result.b_2.j(composer, composer, columnPolicy, setMeasurePolicy, composer, columnDensity, setDensity, composer, columnLayoutDirection, setLayoutDirection, composer, columnViewConfiguration, setViewConfiguration, composer);
        Integer columnChanged = 0;
        ((k0.b_2) (Object) columnContent).M(columnSkippable, composer, columnChanged);
        composer.g(2058660585);
        composer.g(276693625);
        // 1.7777778F equals 16 divided by 9.
        o0.h_2 posterModifier = a0.d_2.D(a0.a_2.t(companion, 1.7777778F), w.g_2.a(8));
        t0.r_2.a_2 colorCompanion = t0.r_2.b;
        long baseColor = t0.r_2.g;
        o0.h_2 posterBoxModifier = lc.c_2.d0(posterModifier, baseColor);
        composer.g(-1990474327);
        b0 posterPolicy = s.e_2.d(o0.a_2.a_3.b, false, composer);
        composer.g(1376089394);
        b2.b_2 posterDensity = (b2.b_2) composer.P(localDensity);
        b2.j_2 posterLayoutDirection = (b2.j_2) composer.P(localLayoutDirection);
        d2_2 posterViewConfiguration = (d2_2) composer.P(localViewConfiguration);
        ma.q_2<v1_2<j1.c_2>, d0.g_2, Integer, x_2> posterContent = h1.r_2.a(posterBoxModifier);
        if (!(composer.K() instanceof d0.d_2)) {
            s0_2.R0();
            throw null;
        }
        composer.A();
        if (composer.p()) {
            composer.O(nodeFactory);
        } else {
            composer.s();
        }
        v1_2 posterSkippable = androidx.activity.result.b_2.j(composer, composer, posterPolicy, setMeasurePolicy, composer, posterDensity, setDensity, composer, posterLayoutDirection, setLayoutDirection, composer, posterViewConfiguration, setViewConfiguration, composer);
        Integer posterChanged = 0;
        ((k0.b_2) (Object) posterContent).M(posterSkippable, composer, posterChanged);
        composer.g(2058660585);
        composer.g(-1253629305);
        o0.h_2 stripeModifier = SizeModifiers.size(companion, 60);
        SboxApplication.Companion app = SboxApplication.Companion;
        // The offsets scale with screen density by multiplying by densityDpi / 160. At 480 dpi
        // that factor is 3.0, so both offsets become -90.0. At 160 dpi they stay at -30.0.
        s.e_2.a(lc.c_2.d0(a0.a_2.S(stripeModifier, 0.0F, app.getInstance().getResources().getDisplayMetrics().densityDpi / 160.0F * -30.0F,
                -30.0F * (app.getInstance().getResources().getDisplayMetrics().densityDpi / 160.0F), -45.0F, null, false, 65255),
                AppColors.accentColor), composer, 0);
        o0.h_2 footerModifier = s0_2.i1(i1_2.h(companion), (float) 2.5);
        composer.g(-1113030915);
        b0 footerPolicy = s.m_2.a(verticalArrangement, horizontalAlignment, composer);
        composer.g(1376089394);
        b2.b_2 footerDensity = (b2.b_2) composer.P(localDensity);
        b2.j_2 footerLayoutDirection = (b2.j_2) composer.P(localLayoutDirection);
        d2_2 footerViewConfiguration = (d2_2) composer.P(localViewConfiguration);
        ma.q_2<v1_2<j1.c_2>, d0.g_2, Integer, x_2> footerContent = h1.r_2.a(footerModifier);
        if (!(composer.K() instanceof d0.d_2)) {
            s0_2.R0();
            throw null;
        }
        composer.A();
        if (composer.p()) {
            composer.O(nodeFactory);
        } else {
            composer.s();
        }
        v1_2 footerSkippable = androidx.activity.result.b_2.j(composer, composer, footerPolicy, setMeasurePolicy, composer, footerDensity, setDensity, composer, footerLayoutDirection, setLayoutDirection, composer, footerViewConfiguration, setViewConfiguration, composer);
        Integer footerChanged = 0;
        ((k0.b_2) (Object) footerContent).M(footerSkippable, composer, footerChanged);
        composer.g(2058660585);
        composer.g(276693625);
        o0.h_2 rowWidthModifier = i1_2.i(companion, 1.0F);
        float endPadding;
        // titlePadding and endPadding both start at 5. The row's end padding and the title padding
        // are separate variables, so changing one after this line does not change the other.
        float titlePadding = endPadding = 5;
        o0.h_2 rowModifier = s0_2.m1(rowWidthModifier, 0.0F, 0.0F, endPadding, 0.0F, 11);
        composer.g(-1989997165);
        b0 rowPolicy = b1_2.a(s.a_2.b, o0.a_2.a_3.k, composer);
        composer.g(1376089394);
        b2.b_2 rowDensity = (b2.b_2) composer.P(localDensity);
        b2.j_2 rowLayoutDirection = (b2.j_2) composer.P(localLayoutDirection);
        d2_2 rowViewConfiguration = (d2_2) composer.P(localViewConfiguration);
        ma.q_2<v1_2<j1.c_2>, d0.g_2, Integer, x_2> rowContent = h1.r_2.a(rowModifier);
        if (!(composer.K() instanceof d0.d_2)) {
            s0_2.R0();
            throw null;
        }
        composer.A();
        if (composer.p()) {
            composer.O(nodeFactory);
        } else {
            composer.s();
        }
        v1_2 rowSkippable = androidx.activity.result.b_2.j(composer, composer, rowPolicy, setMeasurePolicy, composer, rowDensity, setDensity, composer, rowLayoutDirection, setLayoutDirection, composer, rowViewConfiguration, setViewConfiguration, composer);
        Integer rowChanged = 0;
        ((k0.b_2) (Object) rowContent).M(rowSkippable, composer, rowChanged);
        composer.g(2058660585);
        composer.g(-326682362);
        o0.h_2 iconModifier = SizeModifiers.size(companion, 20);
        IconComposables.icon(x0.s_2.b(a0.c_2.P(), composer), null, iconModifier, baseColor, composer, 3512, 0);
        m1_2.a(SizeModifiers.width(companion, 15), composer, 6);
        // The weight given to t0_2 must be greater than zero. If 1.0F is changed to zero or a
        // negative value, this check throws IllegalArgumentException before the modifier is built.
        if ((1.0F > 0.0 ? 1 : 0) == 0) {
            String message = new StringBuilder().append("invalid weight ").append(1.0F).append("; must be greater than zero")
                    .toString();
            throw new IllegalArgumentException(message.toString());
        }
        t0_2 weightModifier;
        // The time label takes the weighted share of the row, so the duration label stays at its
        // own width at the row's end.
        companion.F(weightModifier = new t0_2(1.0F, true));
        long timeColor = AppColors.subtextColor;
        u1.p_2 fontFamily;
        u1.p_2 timeFont = fontFamily = AppFonts.AppFontFamily;
        // The time and duration labels both use size 12. Change both together to keep them
        // matched.
        long timeSize = AppFonts.scaledSp(12, composer, 0);
        s0_2.N(startDateLbl, "startDateLbl");
        Texts.text(startDateLbl, weightModifier, timeColor, timeSize, null, null, timeFont, 0L, null, null, 0L, 0, false, 0, null, null, composer, 1573248, 0, 65456);
        Texts.text(durationLbl, null, AppColors.subtextColor, AppFonts.scaledSp(12, composer, 0), null, null, fontFamily, 0L, null, null, 0L, 0, false, 0, null, null, composer,
                1573248, 0, 65458);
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
        o0.h_2 titleBoxModifier = i1_2.h(companion);
        composer.g(-1990474327);
        b0 titleBoxPolicy = s.e_2.d(alignment, false, composer);
        composer.g(1376089394);
        b2.b_2 titleBoxDensity = (b2.b_2) composer.P(localDensity);
        b2.j_2 titleBoxLayoutDirection = (b2.j_2) composer.P(localLayoutDirection);
        d2_2 titleBoxViewConfiguration = (d2_2) composer.P(localViewConfiguration);
        ma.q_2<v1_2<j1.c_2>, d0.g_2, Integer, x_2> titleBoxContent = h1.r_2.a(titleBoxModifier);
        if (!(composer.K() instanceof d0.d_2)) {
            s0_2.R0();
            throw null;
        }
        composer.A();
        if (composer.p()) {
            composer.O(nodeFactory);
        } else {
            composer.s();
        }
        v1_2 titleBoxSkippable = androidx.activity.result.b_2.j(composer, composer, titleBoxPolicy, setMeasurePolicy, composer, titleBoxDensity, setDensity, composer, titleBoxLayoutDirection, setLayoutDirection, composer, titleBoxViewConfiguration, setViewConfiguration, composer);
        Integer titleBoxChanged = 0;
        ((k0.b_2) (Object) titleBoxContent).M(titleBoxSkippable, composer, titleBoxChanged);
        composer.g(2058660585);
        composer.g(-1253629305);
        o0.h_2 titleModifier = s0_2.i1(i1_2.i(companion, 1.0F), titlePadding);
        String title = "";
        try {
            // In org.json, isNull is true both for a missing key and for an explicit null. Either
            // case gives an empty title, so the text "null" is never shown.
            if (item.isNull("title")) {
                title = "";
            } else {
                title = item.getString("title");
            }
        } catch (Exception ignored) {
        }
        s0_2.L(title);
        long titleColor = AppColors.titleColor;
        u1.p_2 titleFont = AppFonts.AppFontFamily;
        u1.u_2.a_2 weightCompanion = u1.u_2.q;
        u1.u_2 titleWeight = u1.u_2.x_3;
        Texts.text(title, titleModifier, titleColor, AppFonts.scaledSp(14, composer, 0), null, titleWeight, titleFont, 0L, null, new a2.f_2(3), 0L, 2, false, 3, null, null,
                composer, 1769904, 3120, 54672);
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
        // The restart wrapper is registered only when scope is non-null.
        t1_2 scope = composer.M();
        if (scope != null) {
            // Holds the original item, selected, onclick and changed values so that a re-run draws
            // the same card.
            final class RestartLambda extends na.i_2 implements ma.p_2 {
                public final JSONObject $item;
                public final boolean $selected;
                public final ma.a_2<x_2> $onclick;
                public final int $$changed;

                @Override
                public final Object N(Object composerArg, Object changedArg) {
                    d0.g_2 restartComposer = (d0.g_2) composerArg;
                    ((Number) changedArg).intValue();
                    // Passes the stored flags with 1 ORed in. The changedArg value is read but not
                    // used.
                    EventItemsKt.EventItem($item, $selected, $onclick, restartComposer, $$changed | 1);
                    return x_2.a;
                }

                public RestartLambda(JSONObject item, boolean selected, ma.a_2<x_2> onclick, int changed) {
                    super(2);
                    $item = item;
                    $selected = selected;
                    $onclick = onclick;
                    $$changed = changed;
                }
            }
            scope.a(new RestartLambda(item, selected, onclick, changed));
        }
    }
}
