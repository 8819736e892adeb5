package app.screens;

import app.ui.box.SizeModifiers;

public final class MenuSpacer3 extends na.i_2 implements ma.q_2 {
    public static final MenuSpacer3 instance = new MenuSpacer3();

    public MenuSpacer3() {
        super(3);
    }

    @Override
    public final Object M(Object scope, Object composerArg, Object changedArg) {
        d0.g_2 composer2 = (d0.g_2) composerArg;
        // Since & binds before ^, skipping needs changed & 0x51 == 0x10: 0x10 or 0x12 may skip,
        // 0x11 recomposes.
        int changed = ((Number) changedArg).intValue();
        // Skip when nothing changed and the composer allows skipping
        if ((changed & 0x51 ^ 0x10) == 0 && composer2.B()) {
            composer2.e();
        } else {
            s.m1_2.a(SizeModifiers.height(o0.h_2.a_2.p, 15), composer2, 6);
        }
        return ba.x_2.a;
    }
}
