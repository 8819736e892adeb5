package app.ui.poster;

import androidx.compose.ui.platform.d2_2;
import androidx.compose.ui.platform.n0_2;

import ba.x_2;

import d0.h2_2;
import d0.t1_2;
import d0.v1_2;

import h1.b0;

import java.util.Objects;

import n.p0_2;

import org.json.JSONObject;

import app.ui.box.i1_2;

import x.s0_2;
import app.theme.AppColors;
import app.theme.AppFonts;
import app.ui.box.SizeModifiers;
import material.Texts;


public final class FolderCardKt {
    /**
     * Folder card: the label comes from "title", else "name", else "label", and the background
     * color animates toward the selected or unselected color.
     */
    public static final void FolderCard(JSONObject item, boolean selected, ma.a_2<x_2> onclick, d0.g_2 parentComposer, int changed) {

        String string;
        String string2;
        s0_2.O(item, "item");
        s0_2.O(onclick, "onclick");
        d0.g_2 composer = parentComposer.w(285361123);
        try {
            // A null or missing field yields "", and any exception from the lookup is swallowed
            // the same way, so reading the label never throws.
            string = item.isNull("title") ? "" : item.getString("title");
        } catch (Exception unused) {
            string = "";
        }
        s0_2.L(string);
        if (string.length() == 0) {
            try {
                string = item.isNull("name") ? "" : item.getString("name");
            } catch (Exception unused2) {
                string = "";
            }
            s0_2.L(string);
        }
        // If all three fields are empty, the card shows an empty string.
        if (string.length() == 0) {
            try {
                string2 = item.isNull("label") ? "" : item.getString("label");
            } catch (Exception unused3) {
                string2 = "";
            }
            s0_2.L(string2);
        } else {
            // Reached only when "title" or "name" was non-empty, so "label" is not read.
            string2 = string;
        }
        String str = string2;
        // This is the animation target, not the drawn color; the drawn value is read from
        // animatedBackground below.
        long background = selected ? AppColors.selectedColor : AppColors.withAlpha(t0.r_2.d, 0.8F);

        h2_2 animatedBackground = p0_2.a(background, lc.c_2.G2(selected ? 100 : 50, 0, o.u_2.b), composer, 0);

        o0.h_2.a_2 modifierCompanion = o0.h_2.a_2.p;
        float padding = 4;
        o0.h_2 backgroundModifier = lc.c_2.d0(a0.d_2.D(s0_2.k1(modifierCompanion, padding, 0.0F, 2), w.g_2.a),
                ((t0.r_2) ((o.h_2) animatedBackground).getValue()).a);

        // remembered click handler, recreated only when onclick changes
        composer.g(1157296644);
        boolean onclickChanged = composer.L(onclick);
        Object clickHandler = composer.i();
        // The handler is also built when the stored value equals d0.g_2.a_2.b, not only when
        // onclick changes.
        if (onclickChanged || clickHandler == d0.g_2.a_2.b) {
            final class ClickLambda extends na.i_2 implements ma.a_2 {
                public final ma.a_2<x_2> onclick;

                public ClickLambda(ma.a_2<x_2> onclick) {
                    super(0);
                    this.onclick = onclick;
                }

                @Override
                public final Object v() {
                    onclick.v();
                    return x_2.a;
                }
            }
            clickHandler = new ClickLambda(onclick);
            composer.z(clickHandler);
        }
        composer.G();

        o0.h_2 boxModifier = s0_2.j1(i1_2.r(SizeModifiers.height(p.m_2.d(backgroundModifier, (ma.a_2) clickHandler), 32), 80, 0.0F, 2), 8, padding);
        composer.g(-1990474327);
        b0 measurePolicy = s.e_2.d(o0.a_2.a_3.b, false, composer);
        composer.g(1376089394);
        b2.b_2 density = (b2.b_2) composer.P(n0_2.e_4);
        b2.j_2 layoutDirection = (b2.j_2) composer.P(n0_2.k_3);
        d2_2 viewConfiguration = (d2_2) composer.P(n0_2.o_3);
        Objects.requireNonNull(j1.c_2.e_4);
        j1.m_2$a createNode = j1.c_2.a_2.b_4;
        ma.q_2<v1_2<j1.c_2>, d0.g_2, Integer, x_2> content = h1.r_2.a(boxModifier);
        if (!(composer.K() instanceof d0.d_2)) {
            s0_2.R0();
            throw null;
        }
        composer.A();
        if (composer.p()) {
            composer.O(createNode);
        } else {
            composer.s();
        }
        composer.I();
        a0.a_2.Y(composer, measurePolicy, j1.c_2.a_2.e_4);
        a0.a_2.Y(composer, density, j1.c_2.a_2.d_4);
        a0.a_2.Y(composer, layoutDirection, j1.c_2.a_2.f);
        v1_2 skippableUpdate = androidx.activity.f_2.j(composer, viewConfiguration, j1.c_2.a_2.g, composer);
        Integer zero = 0;
        ((k0.b_2) (Object) content).M(skippableUpdate, composer, zero);
        composer.g(2058660585);
        composer.g(-1253629305);
        u1.u_2 fontWeight = selected ? u1.u_2.x_3 : u1.u_2.w;
        u1.p_2 fontFamily = AppFonts.AppFontFamily;

        Texts.text(str, new s.d_2(false), AppColors.textColor, AppFonts.scaledSp(16, composer, 0), null, fontWeight, fontFamily, 0L, null,
                new a2.f_2(3), 0L, 0, false, 0, null, null, composer, 1573248, 0, 64912);

        // A null scope means nothing will restart this call, so no restart lambda is registered.
        t1_2 scope = androidx.activity.f_2.i(composer);

        if (scope == null) {
            return;
        }

        final class RestartLambda extends na.i_2 implements ma.p_2 {
            public final JSONObject item;
            public final boolean selected;
            public final ma.a_2<x_2> onclick;
            public final int changed;

            public RestartLambda(JSONObject item, boolean selected, ma.a_2<x_2> onclick, int changed) {
                super(2);
                this.item = item;
                this.selected = selected;
                this.onclick = onclick;
                this.changed = changed;
            }

            @Override
            public final Object N(Object object, Object object2) {
                d0.g_2 restartComposer = (d0.g_2) object;
                ((Number) object2).intValue();
                // Re-enters with the captured arguments and with the low bit of changed set.
                FolderCardKt.FolderCard(item, selected, onclick, restartComposer, changed | 1);
                return x_2.a;
            }
        }
        scope.a(new RestartLambda(item, selected, onclick, changed));
    }
}
