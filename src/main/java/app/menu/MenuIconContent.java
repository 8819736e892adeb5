package app.menu;

import ba.x_2;

import d0.g_2;

import h1.f_2$a_2$a;

import ma.p_2;

import na.i_2;

import o0.h_2;

import org.json.JSONObject;

import app.ui.box.i1_2;

import x.s0_2;
import app.ui.box.SizeModifiers;

    /**
     * Draws the row icon from the JSON "icon" entry.
     */
    public final class MenuIconContent extends i_2 implements p_2 {
        public final JSONObject $menu;

        public MenuIconContent(JSONObject menu) {
            super(2);
            this.$menu = menu;
        }

        @Override
        public Object N(Object composer, Object changed) {
            String icon;
            // With (changed & 11) == 2 and B() true, only e() runs and no icon is drawn.
            if ((((Number) changed).intValue() & 11) == 2 && ((g_2) composer).B()) {
                ((g_2) composer).e();
            } else {
                JSONObject src = this.$menu;
                s0_2.O(src, "src");
                // A missing key, a JSON null or a read exception all give "", so the image call
                // always gets a non-null string.
                try {
                    icon = (src.isNull("icon") ^ true ? src.getString("icon") : "").toString();
                } catch (Exception unused) {
                    icon = "";
                }
                s0_2.L(icon);
                f_2$a_2$a fit = h1.f_2.a_2.b;
                // Every icon gets the same size argument of 30, which keeps rows aligned.
                a0.b_2.g(icon, SizeModifiers.size(s0_2.m1(h_2.a_2.p, 4, 0.0F, 0.0F, 0.0F, 14), 30), null, null, null, null, fit,
                        null, 0.0F, null, null, null, null, 0, (g_2) composer, 1572912, 0, 32700);
            }
            return x_2.a;
        }
    }
