package app.screens;

import app.theme.AppColors;
import app.ui.box.SizeModifiers;
import material.IconComposables;

public final class ChatIconContent extends na.i_2 implements ma.p_2 {
    public static final ChatIconContent instance = new ChatIconContent();

    public ChatIconContent() {
        super(2);
    }

    @Override
    public final Object N(Object composerArg, Object changedArg) {
        content((d0.g_2) composerArg, ((Number) changedArg).intValue());
        return ba.x_2.a;
    }

    /**
     * Since & binds before ^, skipping needs changed & 0xb == 2, so 2 or 6 may skip and 3
     * recomposes.
     */
    private void content(d0.g_2 composer, int changed) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed & 0xb ^ 2) == 0 && composer.B()) {
            composer.e();
        } else {
            o0.h_2 modifier = SizeModifiers.size(o0.h_2.a_2.p, 28);
            // Build the "Filled.Chat" vector once and cache it
            x0.c_2 selectedTab = lc.c_2.p_3;
            // The vector lives in a static field, so it is built on the first pass that finds it
            // null and reused by every later pass and every instance.
            if (selectedTab == null) {
                x0.c_2.a_2 builder = new x0.c_2.a_2("Filled.Chat");
                t0.l0_2 fill = new t0.l0_2(t0.r_2.c);
                x0.d_2 child = new x0.d_2(0);
                child.h(20f, 2f);
                child.f(4f, 2f);
                child.c(-1.1f, 0f, -1.99f, 0.9f, -1.99f, 2f);
                child.f(2f, 22f);
                child.g(4f, -4f);
                child.e(14f);
                child.c(1.1f, 0f, 2f, -0.9f, 2f, -2f);
                child.f(22f, 4f);
                child.c(0f, -1.1f, -0.9f, -2f, -2f, -2f);
                // Four subpaths follow, each ended by a(); all four go into the single fill added
                // below.
                child.a();
                child.h(6f, 9f);
                child.e(12f);
                child.l(2f);
                child.f(6f, 11f);
                child.f(6f, 9f);
                child.a();
                child.h(14f, 14f);
                child.f(6f, 14f);
                child.l(-2f);
                child.e(8f);
                child.l(2f);
                child.a();
                child.h(18f, 8f);
                child.f(6f, 8f);
                child.f(6f, 6f);
                child.e(12f);
                child.l(2f);
                child.a();
                x0.c_2.a_2.c(builder, child.a, fill);
                selectedTab = builder.e();
                lc.c_2.p_3 = selectedTab;
            }
            IconComposables.icon(x0.s_2.b(selectedTab, composer), "Chat", modifier, AppColors.accentColor, composer, 3512, 0);
        }
    }
}
