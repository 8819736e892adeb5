package app.screens;

import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;
import app.theme.AppColors;
import app.theme.AppFonts;

import j1.c_2$a_2$a;
import j1.c_2$a_2$b;
import j1.c_2$a_2$c;
import j1.c_2$a_2$e;
import j1.m_2$a;

import java.util.Objects;

import org.json.JSONObject;
import material.Texts;

/**
 * History section: a titled column whose lazy list is filled by HomeLazyRowLambda from $it.
 */
public final class HomeHistoryItem extends na.i_2 implements ma.q_2 {
    public final m0.u_2<JSONObject> $it;
    public final HomeViewModel $viewModel;
    public final d9.c_2 $navigator;

    public HomeHistoryItem(m0.u_2<JSONObject> items, HomeViewModel homeViewModel, d9.c_2 navigator) {
        super(3);
        this.$it = items;
        this.$viewModel = homeViewModel;
        this.$navigator = navigator;
    }

    /**
     * The arguments are the lazy item scope, the composer and the changed-flags int, in that
     * order.
     */
    @Override
    public final Object M(Object o, Object o1, Object o2) {
        androidx.compose.foundation.lazy.m_2 scope = (androidx.compose.foundation.lazy.m_2) o;
        d0.g_2 composer = (d0.g_2) o1;
        int changed = ((Number) o2).intValue();
        x.s0_2.O(scope, "$this$item");
        // The body is skipped only when (changed & 0x51) == 0x10 and composer.B() is true. changed
        // = 0x10 qualifies; 0x11 does not.
        if ((changed & 0x51 ^ 0x10) == 0 && composer.B()) {
            composer.e();
        } else {
            o0.b_2 contentAlignment = o0.a_2.a_3.f;
            o0.h_2.a_2 modifier = o0.h_2.a_2.p;
            o0.h_2 boxModifier = s.i1_2.t();
            m0.u_2<JSONObject> items = this.$it;
            HomeViewModel model = this.$viewModel;
            d9.c_2 navigator = this.$navigator;
            h1.b0 boxPolicy = androidx.activity.result.b_2.k(composer, -1990474327, contentAlignment, false, composer, 1376089394);
            // These locals are looked up once and reused for the nested column.
            d0.i2_2 localDensity = androidx.compose.ui.platform.n0_2.e_4;
            b2.b_2 density = (b2.b_2) composer.P(localDensity);
            d0.i2_2 localLayoutDirection = androidx.compose.ui.platform.n0_2.k_3;
            b2.j_2 layoutDirection = (b2.j_2) composer.P(localLayoutDirection);
            d0.i2_2 localViewConfiguration = androidx.compose.ui.platform.n0_2.o_3;
            androidx.compose.ui.platform.d2_2 viewConfiguration = (androidx.compose.ui.platform.d2_2) composer.P(localViewConfiguration);
            Objects.requireNonNull(j1.c_2.e_4);
            m_2$a nodeConstructor = j1.c_2.a_2.b_4;
            ma.q_2<d0.v1_2<j1.c_2>, d0.g_2, Integer, ba.x_2> boxContent = h1.r_2.a(boxModifier);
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
            c_2$a_2$c setMeasurePolicy = j1.c_2.a_2.e_4;
            a0.a_2.Y(composer, boxPolicy, setMeasurePolicy);
            c_2$a_2$a setDensity = j1.c_2.a_2.d_4;
            a0.a_2.Y(composer, density, setDensity);
            c_2$a_2$b setLayoutDirection = j1.c_2.a_2.f;
            a0.a_2.Y(composer, layoutDirection, setLayoutDirection);
            c_2$a_2$e setViewConfiguration = j1.c_2.a_2.g;
            d0.v1_2 boxSkippable = androidx.activity.f_2.j(composer, viewConfiguration, setViewConfiguration, composer);
            Integer integer = 0;
            ((k0.b_2) (Object) boxContent).M(boxSkippable, composer, integer);
            composer.g(2058660585);
            composer.g(-1253629305);
            o0.h_2 columnModifier = s.i1_2.t();
            composer.g(-1113030915);
            s.a_2 arrangementCompanion = s.a_2.a;
            h1.b0 columnPolicy = s.m_2.a(s.a_2.d, o0.a_2.a_3.n, composer);
            composer.g(1376089394);
            b2.b_2 columnDensity = (b2.b_2) composer.P(localDensity);
            b2.j_2 columnLayoutDirection = (b2.j_2) composer.P(localLayoutDirection);
            androidx.compose.ui.platform.d2_2 columnViewConfiguration = (androidx.compose.ui.platform.d2_2) composer.P(localViewConfiguration);
            ma.q_2<d0.v1_2<j1.c_2>, d0.g_2, Integer, ba.x_2> columnContent = h1.r_2.a(columnModifier);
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
            d0.v1_2 columnSkippable = androidx.activity.result.b_2.j(composer, composer, columnPolicy, setMeasurePolicy, composer, columnDensity, setDensity, composer, columnLayoutDirection, setLayoutDirection, composer, columnViewConfiguration, setViewConfiguration, composer);
            Integer integer1 = 0;
            ((k0.b_2) (Object) columnContent).M(columnSkippable, composer, integer1);
            composer.g(2058660585);
            composer.g(276693625);
            float padding = 4;
            // Padding is 4 in three positions, with 8 in the second.
            o0.h_2 titleModifier = x.s0_2.l1(modifier, padding, 8, padding, padding);
            String title = a0.c_2.t0(app.sbox.mobile.trezorx.R.string.history, composer);
            long titleColor = AppColors.titleColor;
            u1.p_2 titleFont = AppFonts.AppFontFamily;
            u1.u_2.a_2 fontWeights = u1.u_2.q;
            u1.u_2 titleWeight = u1.u_2.x_3;
            Texts.text(title, titleModifier, titleColor, AppFonts.scaledSp(20, composer, 0), null, titleWeight, titleFont, 0L, null, new a2.f_2(3), 0L, 0, false, 0, null, null,
                    composer, 196608, 0, 64912);
            // The list spans full width and gets the same items, view model and navigator this
            // item was built with.
            androidx.compose.foundation.lazy.d_2.b(s.i1_2.i(modifier, 1.0F), null, null, false, null, null, null,
                    new HomeLazyRowLambda(items, model, navigator), composer, 6, 126);
            // Eight G calls balance the six direct g calls plus the two keys handed to the helper
            // that built boxPolicy. The two H calls balance the two A calls.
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
