package app.ui.poster;

import ba.x_2;

import p.y0_2;

import app.ui.box.i1_2;

import x.s0_2;
import app.sbox.mobile.trezorx.util.UiUtils;

public final class NoImageLambda extends na.i_2 implements ma.r_2 {
    public static final NoImageLambda INSTANCE = new NoImageLambda();

    public NoImageLambda() {
        // Arity 4 matches the four arguments that q0 unpacks.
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
            o0.h_2 modifier = i1_2.h(o0.h_2.a_2.p);
            y0_2.a(s0_2.o1(UiUtils.getPlaceholderImage(), composer), "no image", modifier, null, h1.f_2.a_2.b, 0.0F, null, composer, 25016, 104);
        }
    }
}
