package app.screens;

import images.AppImages;
import app.ui.box.SizeModifiers;

public final class MenuTitleContent extends na.i_2 implements ma.r_2 {
    public static final MenuTitleContent instance = new MenuTitleContent();

    public MenuTitleContent() {
        super(4);
    }

    @Override
    public final Object q0(Object scope, Object state, Object composerArg, Object changedArg) {
        d0.g_2 composer3 = (d0.g_2) composerArg;
        // Since & binds tighter than ^, skipping needs changed & 0x281 == 0x80: 0x80 or 0x90 may
        // skip, while 0x81 or 0x280 recompose.
        int changed = ((Number) changedArg).intValue();
        // Skip when nothing changed and the composer allows skipping
        if ((changed & 0x281 ^ 0x80) == 0 && composer3.B()) {
            composer3.e();
        } else {
            p.y0_2.a(x.s0_2.o1(AppImages.INSTANCE.getMainMenuImage(), composer3), "Main Menu",
                    SizeModifiers.size(o0.h_2.a_2.p, 32), null, null, 0.0F, null, composer3, 440, 120);
        }
        return ba.x_2.a;
    }
}
