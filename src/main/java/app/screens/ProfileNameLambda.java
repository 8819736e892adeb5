package app.screens;

import org.json.JSONObject;

import app.theme.AppColors;
import material.Texts;

public final class ProfileNameLambda extends na.i_2 implements ma.p_2 {
    public final JSONObject $info;

    public ProfileNameLambda(JSONObject jSONObject) {
        $info = jSONObject;
        super(2);
    }

    @Override // ma.p_2
    public final Object N(Object composerArg, Object changedArg) {
        d0.g_2 composer = (d0.g_2) composerArg;
        // The name is redrawn unless (changed & 11) equals exactly 2 and composer.B() returns
        // true.
        if ((((Number) changedArg).intValue() & 11) != 2 || !composer.B()) {
            JSONObject info = $info;
            x.s0_2.O(info, "src");
            String string;
            // An absent or JSON-null "name", or any exception while reading it, shows an empty
            // string instead of failing.
            try {
                if (!info.isNull("name")) {
                    string = info.getString("name");
                } else {
                    string = "";
                }
            } catch (Exception e) {
                string = "";
            }
            x.s0_2.L(string);
            u1.u_2.a_2 fontWeightCompanion = u1.u_2.q;
            u1.u_2 fontWeight = u1.u_2.w;
            long textColor = AppColors.accentColor;
            Texts.text(string, s.i1_2.i(o0.h_2.a_2.p, 1.0F), textColor, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 197040, 0, 65496);
        } else {
            composer.e();
        }
        return ba.x_2.a;
    }
}
