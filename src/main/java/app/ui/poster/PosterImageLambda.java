package app.ui.poster;

import androidx.compose.ui.platform.d2_2;
import androidx.compose.ui.platform.n0_2;

import ba.x_2;

import d0.v1_2;

import h1.b0;

import java.util.Objects;

import p.y0_2;

import app.ui.box.i1_2;

import x.s0_2;

public final class PosterImageLambda extends na.i_2 implements ma.r_2 {
    public static final PosterImageLambda INSTANCE = new PosterImageLambda();

    public PosterImageLambda() {
        super(4);
    }

    @Override
    public final Object q0(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((s.g_2) obj, (m9.c_2.a_2) obj2, (d0.g_2) obj3, ((Number) obj4).intValue());
        return x_2.a;
    }

    public final void invoke(s.g_2 glideImage, m9.c_2.a_2 it, d0.g_2 composer, int changed) {
        s0_2.O(glideImage, "$this$GlideImage");
        s0_2.O(it, "it");
        // skip when the inputs did not change
        if (((changed & 0x281) ^ 0x80) == 0 && composer.B()) {
            composer.e();
        } else {
            // The content is aligned with o0.a_2.a_3.f inside a box whose border is 1 wide, in
            // color t0.r_2.f.
            o0.b_2 alignment = o0.a_2.a_3.f;
            o0.h_2 sizeModifier = i1_2.h(o0.h_2.a_2.p);
            o0.h_2 borderModifier = p.d_2.a(sizeModifier, 1, t0.r_2.f, w.g_2.a(8));

            composer.g(-1990474327);
            b0 measurePolicy = s.e_2.d(alignment, false, composer);
            composer.g(1376089394);
            b2.b_2 density = (b2.b_2) composer.P(n0_2.e_4);
            b2.j_2 layoutDirection = (b2.j_2) composer.P(n0_2.k_3);
            d2_2 viewConfiguration = (d2_2) composer.P(n0_2.o_3);
            Objects.requireNonNull(j1.c_2.e_4);
            j1.m_2$a createNode = j1.c_2.a_2.b_4;
            ma.q_2<v1_2<j1.c_2>, d0.g_2, Integer, x_2> content = h1.r_2.a(borderModifier);

            // If composer.K() is not a d0.d_2, this branch always ends in an exception and no node
            // is created.
            if (!(composer.K() instanceof d0.d_2)) {
                s0_2.R0();
                throw null;
            }
            composer.A();
            // Exactly one of these two calls runs before composer.I(), and both paths share the
            // property writes below.
            if (composer.p()) {
                composer.O(createNode);
            } else {
                composer.s();
            }
            composer.I();
            // Measure policy, density, layout direction and view configuration are written before
            // the content runs, so the content sees current values.
            a0.a_2.Y(composer, measurePolicy, j1.c_2.a_2.e_4);
            a0.a_2.Y(composer, density, j1.c_2.a_2.d_4);
            a0.a_2.Y(composer, layoutDirection, j1.c_2.a_2.f);
            v1_2 skippableUpdate = androidx.activity.f_2.j(composer, viewConfiguration, j1.c_2.a_2.g, composer);
            Integer zero = 0;
            ((k0.b_2) (Object) content).M(skippableUpdate, composer, zero);
            composer.g(2058660585);
            composer.g(-1253629305);
            // Draws the poster drawable inside the bordered box and reuses the "no image"
            // description for it.
            y0_2.a(s0_2.o1(app.sbox.mobile.trezorx.R.drawable.poster, composer), "no image", null, null, h1.f_2.a_2.b, 0.0F, null, composer, 24632, 108);
            androidx.appcompat.widget.g_2.j(composer);
        }
    }
}
