package app.menu;

import ba.x_2;

import d0.g_2;

import ma.p_2;

import na.i_2;

import o0.h_2;

import org.json.JSONObject;

import app.ui.box.i1_2;

import u1.u_2;

import x.s0_2;
import app.theme.AppColors;
import material.Texts;


    /**
     * Draws the row label from the JSON "name" entry.
     */
    public final class MenuNameContent extends i_2 implements p_2 {
        public final JSONObject $menu;

        public MenuNameContent(JSONObject menu) {
            super(2);
            this.$menu = menu;
        }

        @Override
        public Object N(Object composer, Object changed) {
            String name;
            // With (changed & 11) == 2 and B() true, only e() runs and no label is drawn.
            if ((((Number) changed).intValue() & 11) == 2 && ((g_2) composer).B()) {
                ((g_2) composer).e();
            } else {
                JSONObject src = this.$menu;
                s0_2.O(src, "src");
                // A missing key, a JSON null or a read exception all give "", so the row still
                // renders with an empty label.
                try {
                    name = (src.isNull("name") ^ true ? src.getString("name") : "").toString();
                } catch (Exception unused) {
                    name = "";
                }
                s0_2.L(name);
                Texts.text(name, i1_2.i(h_2.a_2.p, 1.0F), AppColors.textColor, 0L, null, u_2.w, null, 0L, null, null, 0L, 0, false, 0,
                        null, null, (g_2) composer, 197040, 0, 65496);
            }
            return x_2.a;
        }
    }
