package app.screens;

import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;

import h1.f_2$a_2$a;

import j1.c_2$a_2$a;
import j1.c_2$a_2$b;
import j1.c_2$a_2$c;
import j1.c_2$a_2$e;
import j1.m_2$a;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

import app.theme.AppColors;
import app.theme.AppFonts;
import app.ui.box.SizeModifiers;
import material.Texts;

/**
 * Renders one row of the home list: the JSON object at the given index of $items, drawn as a box
 * whose modifier carries a PlayVodAction built from this item, the view model and the navigator.
 * Inside is a row with an icon and a label.
 */
public final class HomeItemsRenderer extends Lambda implements Function4 {
    public final List $items;
    public final HomeViewModel $viewModel$inlined;
    public final d9.c_2 $navigator$inlined;

    public HomeItemsRenderer(List list, HomeViewModel homeViewModel, d9.c_2 navigator) {
        super(4);
        this.$items = list;
        this.$viewModel$inlined = homeViewModel;
        this.$navigator$inlined = navigator;
    }

    @Override
    public final Object invoke(Object itemScopeArg, Object indexArg, Object composerArg, Object changedArg) {
        androidx.compose.foundation.lazy.m_2 itemScope = (androidx.compose.foundation.lazy.m_2) itemScopeArg;
        int index = ((Number) indexArg).intValue();
        d0.g_2 composer = (d0.g_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        x.s0_2.O(itemScope, "$this$items");
        int dirty;
        // Bits 1–3 of changed belong to itemScope. When the caller left them all clear, dirty gets
        // 4 or 2 there, depending on composer.L.
        if ((changed & 0xe) == 0) {
            dirty = (composer.L(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Skip recomposition when neither the scope nor the index changed
        if ((((changed & 0x70) == 0 ? dirty | (composer.l(index) ? 32 : 16) : dirty) & 0x2db ^ 0x92) == 0
                && composer.B()) {
            // Example: changed = 0x80 with both checks false gives dirty = 0x82 | 0x10 = 0x92.
            // Masking with 0x2db keeps 0x92 and the xor yields 0, so composer.B() alone decides.
            composer.e();
        } else {
            // The cast assumes every entry of $items is a JSONObject. The index comes from a list
            // scope that HomeLazyListBuilder sizes from this same list.
            JSONObject item = (JSONObject) this.$items.get(index);
            o0.b_2 boxAlignment = o0.a_2.a_3.e;
            o0.h_2.a_2 emptyModifier = o0.h_2.a_2.p;
            // The row uses fixed values: 1.0, 60, corner value 8 and 10. spacing (5) is reused
            // after the icon, so the row and that gap change together.
            o0.h_2 sizedModifier = SizeModifiers.height(s.i1_2.i(emptyModifier, 1.0F), 60);
            float spacing = 5;
            o0.h_2 clippedModifier = a0.d_2.D(x.s0_2.j1(sizedModifier, spacing, 2), w.g_2.a(8));
            t0.r_2.a_2 colorCompanion = t0.r_2.b;
            // The background colour is t0.r_2.c at 0.8 alpha. Each PlayVodAction captures its own
            // JSON object, so rows never share an action.
            o0.h_2 itemModifier = p.m_2.d(
                    x.s0_2.k1(lc.c_2.d0(clippedModifier, AppColors.withAlpha(t0.r_2.c, 0.8F)), 10, 0.0F, 2),
                    new PlayVodAction(this.$viewModel$inlined, item, this.$navigator$inlined));
            int flagOff = 0;
            h1.b0 boxPolicy = androidx.activity.result.b_2.k(composer, -1990474327, boxAlignment, false, composer,
                    1376089394);
            d0.i2_2 localDensity = androidx.compose.ui.platform.n0_2.e_4;
            b2.b_2 density = (b2.b_2) composer.P(localDensity);
            d0.i2_2 localLayoutDirection = androidx.compose.ui.platform.n0_2.k_3;
            b2.j_2 layoutDirection = (b2.j_2) composer.P(localLayoutDirection);
            d0.i2_2 localViewConfiguration = androidx.compose.ui.platform.n0_2.o_3;
            androidx.compose.ui.platform.d2_2 viewConfiguration =
                    (androidx.compose.ui.platform.d2_2) composer.P(localViewConfiguration);
            Objects.requireNonNull(j1.c_2.e_4);
            m_2$a nodeFactory = j1.c_2.a_2.b_4;
            Function3<d0.v1_2<j1.c_2>, d0.g_2, Integer, Unit> boxContent = h1.r_2.a(itemModifier);
            // throw null raises a NullPointerException, and it is only reached if x.s0_2.R0()
            // returns normally. The same check repeats for the row.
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
            c_2$a_2$c setMeasurePolicy = j1.c_2.a_2.e_4;
            a0.a_2.Y(composer, boxPolicy, setMeasurePolicy);
            c_2$a_2$a setDensity = j1.c_2.a_2.d_4;
            a0.a_2.Y(composer, density, setDensity);
            c_2$a_2$b setLayoutDirection = j1.c_2.a_2.f;
            a0.a_2.Y(composer, layoutDirection, setLayoutDirection);
            c_2$a_2$e setViewConfiguration = j1.c_2.a_2.g;
            d0.v1_2 boxUpdater = androidx.activity.f_2.j(composer, viewConfiguration, setViewConfiguration, composer);
            Integer boxChanged = 0;
            ((k0.b_2) (Object) boxContent).invoke(boxUpdater, composer, boxChanged);
            composer.g(2058660585);
            composer.g(-1253629305);
            o0.b_2.b_3 verticalAlignment = o0.a_2.a_3.l;
            composer.g(-1989997165);
            s.a_2 arrangement = s.a_2.a;
            h1.b0 rowPolicy = s.b1_2.a(s.a_2.b, verticalAlignment, composer);
            composer.g(1376089394);
            b2.b_2 rowDensity = (b2.b_2) composer.P(localDensity);
            b2.j_2 rowLayoutDirection = (b2.j_2) composer.P(localLayoutDirection);
            androidx.compose.ui.platform.d2_2 rowViewConfiguration =
                    (androidx.compose.ui.platform.d2_2) composer.P(localViewConfiguration);
            Function3<d0.v1_2<j1.c_2>, d0.g_2, Integer, Unit> rowContent = h1.r_2.a(emptyModifier);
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
            d0.v1_2 rowUpdater = androidx.activity.result.b_2.j(composer, composer, rowPolicy, setMeasurePolicy,
                    composer, rowDensity, setDensity, composer, rowLayoutDirection, setLayoutDirection, composer,
                    rowViewConfiguration, setViewConfiguration, composer);
            Integer rowChanged = 0;
            ((k0.b_2) (Object) rowContent).invoke(rowUpdater, composer, rowChanged);
            composer.g(2058660585);
            composer.g(-326682362);
            x.s0_2.O(item, "src");
            String icon;
            try {
                // isNull is true both for a missing key and for JSON null, so either gives an
                // empty icon. Any exception from getString is also turned into "".
                if (!item.isNull("icon")) {
                    icon = item.getString("icon");
                } else {
                    icon = "";
                }
            } catch (Exception ignored) {
                icon = "";
            }
            x.s0_2.L(icon);
            // An empty icon skips all inner content, label included. The box and its PlayVodAction
            // modifier are still emitted.
            if ((icon.length() == 0 ? 1 : flagOff) == 0) {
                f_2$a_2$a contentScale = h1.f_2.a_2.b;
                o0.h_2 iconModifier = SizeModifiers.size(emptyModifier, 30);
                d0.g_2 imageComposer;
                composer = imageComposer = composer;
                a0.b_2.g(icon, iconModifier, null, null, null, null, contentScale, "Poster item", 0.0F, null, null,
                        null, null, 0, imageComposer, 14155824, 0, 32572);
                s.m1_2.a(SizeModifiers.width(emptyModifier, spacing), composer, 6);
                String label;
                try {
                    // Same fallback as for icon: a missing or null label becomes "" and is still
                    // drawn, as empty text.
                    if (!item.isNull("label")) {
                        label = item.getString("label");
                    } else {
                        label = "";
                    }
                } catch (Exception ignored) {
                    label = "";
                }
                x.s0_2.L(label);
                long labelColor = AppColors.textColor;
                u1.p_2 fontFamily = AppFonts.AppFontFamily;
                u1.u_2.a_2 fontWeightCompanion = u1.u_2.q;
                u1.u_2 fontWeight = u1.u_2.x_3;
                // The label is drawn at size 13 in labelColor with the app font.
                Texts.text(label, null, labelColor, AppFonts.scaledSp(13, composer, 0), null, fontWeight, fontFamily, 0L, null,
                        new a2.f_2(3), 0L, 2, false, 1, null, null, composer, 196608, 3120, 54674);
            }
            // These ten closing calls run whether or not the icon branch emitted anything, so the
            // call count is the same on both paths.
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
        return Unit.INSTANCE;
    }
}
