package app.ui.poster;

import android.content.Context;

import androidx.compose.ui.platform.d2_2;
import androidx.compose.ui.platform.n0_2;

import ba.x_2;

import d0.i2_2;
import d0.t1_2;
import d0.v1_2;

import h1.b0;
import h1.f_2$a_2$b;

import j1.c_2$a_2$a;
import j1.c_2$a_2$b;
import j1.c_2$a_2$c;
import j1.c_2$a_2$e;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

import app.ui.box.i1_2;
import app.ui.box.m1_2;

import app.theme.AppColors;

import app.theme.Dimens;

import widget.HtmlText;

import x.s0_2;

import z.j0_2;
import app.theme.AppFonts;
import app.ui.box.SizeModifiers;
import material.Texts;

/**
 * Poster card: an image with its own click action, a delete button over the image once the poster
 * has expired, then the profile name, the expiry date and, for expired posters only, the active
 * code.
 */
public final class PosterItemKt4 {
    /**
     * item must hold a numeric expire_date in seconds. profile_name, style.logo and active_code
     * are optional and fall back to a default when absent. selected only changes the name colour.
     */
    public static final void PosterItem(JSONObject item, boolean selected, ma.a_2<x_2> onDeleteClick,
            ma.a_2<x_2> onclick, d0.g_2 composer, int changed) {
        try {
            s0_2.O(item, "item");
            s0_2.O(onDeleteClick, "onDeleteClick");
            s0_2.O(onclick, "onclick");
            d0.g_2 group = composer.w(1866391554);
            o0.b_2 boxAlignment = o0.a_2.a_3.f;
            group.g(-1990474327);
            o0.h_2.a_2 modifier = o0.h_2.a_2.p;
            Integer zero = 0;
            b0 boxPolicy = s.e_2.d(boxAlignment, false, group);
            group.g(1376089394);
            i2_2 localDensity = n0_2.e_4;
            b2.b_2 density = (b2.b_2) group.P(localDensity);
            i2_2 localLayoutDirection = n0_2.k_3;
            b2.j_2 layoutDirection = (b2.j_2) group.P(localLayoutDirection);
            i2_2 localViewConfiguration = n0_2.o_3;
            d2_2 viewConfiguration = (d2_2) group.P(localViewConfiguration);
            Objects.requireNonNull(j1.c_2.e_4);
            j1.m_2$a nodeFactory = j1.c_2.a_2.b_4;
            ma.q_2<v1_2<j1.c_2>, d0.g_2, Integer, x_2> boxContent = h1.r_2.a(modifier);
            if (!(group.K() instanceof d0.d_2)) {
                s0_2.R0();
                throw null;
            }
            group.A();
            if (group.p()) {
                group.O(nodeFactory);
            } else {
                group.s();
            }
            group.I();
            c_2$a_2$c setMeasurePolicy = j1.c_2.a_2.e_4;
            a0.a_2.Y(group, boxPolicy, setMeasurePolicy);
            c_2$a_2$a setDensity = j1.c_2.a_2.d_4;
            a0.a_2.Y(group, density, setDensity);
            c_2$a_2$b setLayoutDirection = j1.c_2.a_2.f;
            a0.a_2.Y(group, layoutDirection, setLayoutDirection);
            c_2$a_2$e setViewConfiguration = j1.c_2.a_2.g;
            v1_2 boxUpdater = androidx.activity.f_2.j(group, viewConfiguration, setViewConfiguration, group);
            ((k0.b_2) (Object) boxContent).M(boxUpdater, group, zero);
            group.g(2058660585);
            group.g(-1253629305);
            // The column width is fixed to Dimens.posterWidth, and the same padding value is
            // reused for the name, date and code offsets below.
            o0.h_2 columnSize = i1_2.s(SizeModifiers.width(modifier, Dimens.posterWidth));
            float padding = 4;
            o0.h_2 columnModifier = s0_2.i1(columnSize, padding);
            o0.b_2.a_2 horizontalAlignment = o0.a_2.a_3.n;
            group.g(-1113030915);
            b0 columnPolicy = s.m_2.a(s.a_2.d, horizontalAlignment, group);
            group.g(1376089394);
            b2.b_2 columnDensity = (b2.b_2) group.P(localDensity);
            b2.j_2 columnLayoutDirection = (b2.j_2) group.P(localLayoutDirection);
            d2_2 columnViewConfiguration = (d2_2) group.P(localViewConfiguration);
            ma.q_2<v1_2<j1.c_2>, d0.g_2, Integer, x_2> columnContent = h1.r_2.a(columnModifier);
            if (!(group.K() instanceof d0.d_2)) {
                s0_2.R0();
                throw null;
            }
            group.A();
            if (group.p()) {
                group.O(nodeFactory);
            } else {
                group.s();
            }
            v1_2 columnUpdater = androidx.activity.result.b_2.j(group, group, columnPolicy, setMeasurePolicy, group,
                    columnDensity, setDensity, group, columnLayoutDirection, setLayoutDirection, group,
                    columnViewConfiguration, setViewConfiguration, group);
            ((k0.b_2) (Object) columnContent).M(columnUpdater, group, zero);
            group.g(2058660585);
            group.g(276693625);
            String profileName;
            try {
                // isNull is true both for a missing key and for a JSON null, so both give an empty
                // name.
                if (!item.isNull("profile_name")) {
                    profileName = item.getString("profile_name");
                } else {
                    profileName = "";
                }
            } catch (Exception e) {
                profileName = "";
            }
            s0_2.L(profileName);
            // profile_name and logo fall back to an empty string. expire_date, read just below,
            // has no fallback: if it is missing or not a number, the whole method throws.
            String logo;
            try {
                // A missing or non-object style throws here and is caught below, so the logo
                // becomes empty and rendering continues.
                JSONObject style = item.getJSONObject("style");
                s0_2.L(style);
                try {
                    if (!style.isNull("logo")) {
                        logo = style.getString("logo");
                    } else {
                        logo = "";
                    }
                } catch (Exception e) {
                    logo = "";
                }
                s0_2.L(logo);
            } catch (Exception e) {
                logo = "";
            }
            // expire_date is given in seconds
            long expireDate = item.getLong("expire_date") * 1000L;
            o0.b_2 imageAlignment = o0.a_2.a_3.d;
            o0.h_2.a_2 emptyModifier = o0.h_2.a_2.p;
            o0.h_2 imageBoxModifier = a0.a_2.t(emptyModifier, 1.0F);
            b0 imageBoxPolicy = androidx.activity.result.b_2.k(group, -1990474327, imageAlignment, false, group,
                    1376089394);
            i2_2 densityLocal = n0_2.e_4;
            b2.b_2 imageBoxDensity = (b2.b_2) group.P(densityLocal);
            i2_2 layoutDirectionLocal = n0_2.k_3;
            b2.j_2 imageBoxLayoutDirection = (b2.j_2) group.P(layoutDirectionLocal);
            i2_2 viewConfigurationLocal = n0_2.o_3;
            d2_2 imageBoxViewConfiguration = (d2_2) group.P(viewConfigurationLocal);
            Objects.requireNonNull(j1.c_2.e_4);
            j1.m_2$a imageBoxFactory = j1.c_2.a_2.b_4;
            ma.q_2<v1_2<j1.c_2>, d0.g_2, Integer, x_2> imageBoxContent = h1.r_2.a(imageBoxModifier);
            if (!(group.K() instanceof d0.d_2)) {
                s0_2.R0();
                throw null;
            }
            group.A();
            if (group.p()) {
                group.O(imageBoxFactory);
            } else {
                group.s();
            }
            group.I();
            c_2$a_2$c setImagePolicy = j1.c_2.a_2.e_4;
            a0.a_2.Y(group, imageBoxPolicy, setImagePolicy);
            c_2$a_2$a setImageDensity = j1.c_2.a_2.d_4;
            a0.a_2.Y(group, imageBoxDensity, setImageDensity);
            c_2$a_2$b setImageLayoutDirection = j1.c_2.a_2.f;
            a0.a_2.Y(group, imageBoxLayoutDirection, setImageLayoutDirection);
            c_2$a_2$e setImageViewConfiguration = j1.c_2.a_2.g;
            v1_2 imageBoxUpdater = androidx.activity.f_2.j(group, imageBoxViewConfiguration,
                    setImageViewConfiguration, group);
            ((k0.b_2) (Object) imageBoxContent).M(imageBoxUpdater, group, zero);
            group.g(2058660585);
            group.g(-1253629305);
            long shimmerColor = AppColors.shimmerBase;
            long contentColor = AppColors.textColor;
            long highlightColor = AppColors.withAlpha(contentColor, 0.5F);
            l9.s_2 shimmerParams = new l9.s_2(shimmerColor, highlightColor);
            f_2$a_2$b crop = h1.f_2.a_2.c;
            l9.a_2 reveal = new l9.a_2(1000, 2);
            o0.h_2 imageModifier = i1_2.h(emptyModifier);
            group.g(1157296644);
            boolean onclickChanged = group.L(onclick);
            Object onclickLambda = group.i();
            // The wrapper is rebuilt and stored only when onclick changed or the stored value is
            // the sentinel. Otherwise the stored wrapper is reused, so the click modifier does not
            // change on every pass.
            if (onclickChanged || onclickLambda == d0.g_2.a_2.b) {
                final class OnClickLambda extends na.i_2 implements ma.a_2 {
                    public final ma.a_2<x_2> onclick;

                    @Override
                    public final Object v() {
                        onclick.v();
                        return x_2.a;
                    }

                    public OnClickLambda(ma.a_2<x_2> onclick) {
                        super(0);
                        this.onclick = onclick;
                    }
                }
                onclickLambda = new OnClickLambda(onclick);
                group.z(onclickLambda);
            }
            group.G();
            o0.h_2 clickableModifier = p.m_2.d(imageModifier, (ma.a_2) onclickLambda);
            a0.b_2.h(logo, clickableModifier, null, null, null, null, crop, "Poster item", 0.0F, null, reveal,
                    shimmerParams, app.sbox.mobile.trezorx.R.drawable.poster, null,
                    ComposableSingletons.imageFailureContent, group, 14155776, 196616, 21308);
            group.g(-968921598);
            // expired posters get a delete button over the image
            if (expireDate < new Date().getTime()) {
                float deletePadding = 5;
                o0.h_2 deleteBoxModifier = s0_2.i1(emptyModifier, deletePadding);
                group.g(-1990474327);
                b0 deleteBoxPolicy = s.e_2.d(o0.a_2.a_3.b, false, group);
                group.g(1376089394);
                b2.b_2 deleteBoxDensity = (b2.b_2) group.P(densityLocal);
                b2.j_2 deleteBoxLayoutDirection = (b2.j_2) group.P(layoutDirectionLocal);
                d2_2 deleteBoxViewConfiguration = (d2_2) group.P(viewConfigurationLocal);
                ma.q_2<v1_2<j1.c_2>, d0.g_2, Integer, x_2> deleteBoxContent = h1.r_2.a(deleteBoxModifier);
                if (!(group.K() instanceof d0.d_2)) {
                    s0_2.R0();
                    throw null;
                }
                group.A();
                if (group.p()) {
                    group.O(imageBoxFactory);
                } else {
                    group.s();
                }
                v1_2 deleteBoxUpdater = androidx.activity.result.b_2.j(group, group, deleteBoxPolicy, setImagePolicy,
                        group, deleteBoxDensity, setImageDensity, group, deleteBoxLayoutDirection,
                        setImageLayoutDirection, group, deleteBoxViewConfiguration, setImageViewConfiguration, group);
                ((k0.b_2) (Object) deleteBoxContent).M(deleteBoxUpdater, group, zero);
                group.g(2058660585);
                group.g(-1253629305);
                o0.h_2 deleteButtonModifier = SizeModifiers.size(emptyModifier, 40);
                w.f_2 deleteShape = w.g_2.a(deletePadding);
                long deleteBackground = AppColors.withAlpha(t0.r_2.c, 0.7F);
                group.g(1157296644);
                boolean onDeleteClickChanged = group.L(onDeleteClick);
                Object onDeleteClickLambda = group.i();
                // The delete wrapper is cached the same way, keyed on onDeleteClick.
                if (onDeleteClickChanged || onDeleteClickLambda == d0.g_2.a_2.b) {
                    final class OnDeleteClickLambda extends na.i_2 implements ma.a_2 {
                        public final ma.a_2<x_2> onDeleteClick;

                        @Override
                        public final Object v() {
                            onDeleteClick.v();
                            return x_2.a;
                        }

                        public OnDeleteClickLambda(ma.a_2<x_2> onDeleteClick) {
                            super(0);
                            this.onDeleteClick = onDeleteClick;
                        }
                    }
                    onDeleteClickLambda = new OnDeleteClickLambda(onDeleteClick);
                    group.z(onDeleteClickLambda);
                }
                group.G();
                j0_2.a((ma.a_2) onDeleteClickLambda, deleteButtonModifier, null, deleteShape, deleteBackground,
                        contentColor, null, (ma.p_2) ComposableSingletons.deleteIconContent, group, 12804144, 68);
                androidx.appcompat.widget.g_2.j(group);
            }
            group.G();
            group.G();
            group.G();
            group.H();
            group.G();
            group.G();
            m1_2.a(SizeModifiers.height(emptyModifier, 5), group, 6);
            o0.h_2 nameModifier = i1_2.j(s0_2.m1(emptyModifier, padding, padding, 0.0F, 0.0F, 12));
            // Only the name colour depends on selection. The date and code colours do not.
            long nameColor = selected ? AppColors.selectedColor : contentColor;
            u1.u_2 nameWeight = u1.u_2.x_3;
            Texts.text(profileName, nameModifier, nameColor, AppFonts.scaledSp(12, group, 0), null, nameWeight, null, 0L, null,
                    new a2.f_2(3), 0L, 2, false, 1, null, null, group, 196656, 3120, 54736);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            // Field 5 is Calendar.DATE, so this sets the "expiring soon" boundary to seven days
            // from now. For example, a poster ending in 3 days is counted as expiring, and one
            // ending in 8 days as valid.
            calendar.add(5, 7);
            // expired, expiring within a week, or still valid
            long validColor = AppColors.validColor;
            // The checks run in order: past now means expired, before the seven-day mark means
            // expiring, anything later means valid. Each check calls new Date() again, so the
            // "now" here can differ by a few milliseconds from the one used for the delete button.
            long dateColor = expireDate < new Date().getTime() ? AppColors.expiredColor
                    : expireDate < calendar.getTime().getTime() ? AppColors.expiringColor : validColor;
            String dateText = "";
            try {
                // The date is formatted with the device's default locale and time zone, so the
                // month name and hour vary by device. The parentheses are part of the text. If
                // formatting fails, the date line is empty.
                dateText = "(" + new SimpleDateFormat("MMM dd, yyyy HH:mm").format(Long.valueOf(expireDate)) + ")";
            } catch (Exception e) {}
            o0.h_2 dateModifier = i1_2.j(s0_2.m1(o0.h_2.a_2.p, padding, padding, 0.0F, 0.0F, 12));
            u1.u_2 dateWeight = u1.u_2.w;
            Texts.text(dateText, dateModifier, dateColor, AppFonts.scaledSp(11, group, 0), null, dateWeight, null, 0L, null,
                    new a2.f_2(3), 0L, 2, false, 1, null, null, group, 196656, 3120, 54736);
            // The active code is shown only for expired posters, using the same "past now" test as
            // the delete button.
            if (expireDate < new Date().getTime()) {
                Context context = (Context) group.P(androidx.compose.ui.platform.v_2.b_4);
                // Stays "None" unless the label and active_code are both read successfully,
                // because codeText is assigned only after both lookups.
                String codeText = "None";
                try {
                    String codeLabel = context.getResources().getString(app.sbox.mobile.trezorx.R.string.code);
                    String activeCode = item.getString("active_code");
                    s0_2.N(activeCode, "item.getString(\"active_code\")");
                    // Locale.ROOT keeps the upper-casing the same on every device. A locale-aware
                    // conversion would, for example, turn "i" into a dotted capital under a
                    // Turkish locale.
                    String upperCode = activeCode.toUpperCase(Locale.ROOT);
                    s0_2.N(upperCode, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                    // The code is wrapped in an HTML font tag, so this text is passed to HtmlText
                    // rather than to the plain text call used for the name and date.
                    codeText = codeLabel + ":<font color=\"#FFD600\">" + upperCode + "</font>";
                } catch (Exception e) {}
                o0.h_2 codeModifier = i1_2.j(s0_2.m1(o0.h_2.a_2.p, padding, padding, 0.0F, 0.0F, 12));
                long codeColor = AppColors.textColor;
                u1.u_2 codeWeight = u1.u_2.w;
                HtmlText.show(codeModifier, codeText, null, null, codeColor, AppFonts.scaledSp(11, group, 0), null, codeWeight,
                        null, 0L, null, new a2.f_2(3), 0L, 2, false, 1, null, null, null, null, group, 12607494,
                        199680, 1005388);
            }
            group.G();
            group.G();
            group.H();
            group.G();
            group.G();
            group.G();
            group.G();
            group.H();
            group.G();
            group.G();
            // Re-run support is registered only when a scope is returned. Without it, this item
            // could not redraw itself with the same arguments.
            t1_2 scope = group.M();
            if (scope != null) {
                // Captures every argument so that a later re-run calls PosterItem again with
                // identical inputs.
                final class RecomposeLambda extends na.i_2 implements ma.p_2 {
                    public final JSONObject item;
                    public final boolean selected;
                    public final ma.a_2<x_2> onDeleteClick;
                    public final ma.a_2<x_2> onclick;
                    public final int changed;

                    @Override
                    public final Object N(Object composerArg, Object changedArg) {
                        d0.g_2 recomposer = (d0.g_2) composerArg;
                        ((Number) changedArg).intValue();
                        PosterItemKt4.PosterItem(item, selected, onDeleteClick, onclick, recomposer, changed | 1);
                        return x_2.a;
                    }

                    public RecomposeLambda(JSONObject item, boolean selected, ma.a_2<x_2> onDeleteClick,
                            ma.a_2<x_2> onclick, int changed) {
                        super(2);
                        this.item = item;
                        this.selected = selected;
                        this.onDeleteClick = onDeleteClick;
                        this.onclick = onclick;
                        this.changed = changed;
                    }
                }
                scope.a(new RecomposeLambda(item, selected, onDeleteClick, onclick, changed));
            }
        } catch (Throwable thrown) {
            // Every throwable, including a JSONException from reading expire_date, reaches the
            // caller unchanged and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions (such as JSON errors) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is and this method never
        // returns. The RuntimeException return type only lets callers write "throw
        // sneakyThrow(...)".
        throw (T) thrown;
    }
}
