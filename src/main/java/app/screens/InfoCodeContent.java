package app.screens;

import app.theme.AppColors;

import java.util.Locale;

import org.json.JSONObject;
import material.Texts;

public final class InfoCodeContent extends na.i_2 implements ma.p_2 {
   public final JSONObject info;

   public InfoCodeContent(JSONObject info) {
      super(2);
      this.info = info;
   }

   @Override
   public final Object N(Object composerArg, Object changedArg) {
      d0.g_2 composer = (d0.g_2) composerArg;
      // (changed & 11) ^ 2 is 0 only for masked value 2, e.g. changed = 2. Only then may
      // composer.B() skip drawing.
      if ((((Number) changedArg).intValue() & 11 ^ 2) == 0 && composer.B()) {
         composer.e();
      } else {
         JSONObject src = this.info;
         x.s0_2.O(src, "src");
         // Falls back to an empty code when the field is missing or unreadable.
         String code;
         try {
            // A missing or JSON-null code becomes empty, and an empty code still draws an empty
            // full-width text.
            if (!src.isNull("code")) {
               code = src.getString("code");
            } else {
               code = "";
            }
         } catch (Exception e) {
            code = "";
         }

         x.s0_2.L(code);
         // Locale.ROOT keeps upper-casing independent of the device locale, e.g. "i" stays "I"
         // rather than the Turkish dotted capital.
         String upperCode = code.toUpperCase(Locale.ROOT);
         x.s0_2.N(upperCode, "this as java.lang.String).toUpperCase(Locale.ROOT)");
         u1.u_2.a_2 fontWeights = u1.u_2.q;
         u1.u_2 fontWeight = u1.u_2.w;
         long textColor = AppColors.textColor;
         Texts.text(
            upperCode,
            s.i1_2.i(o0.h_2.a_2.p, 1.0F),
            textColor,
            0L,
            null,
            fontWeight,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            null,
            null,
            composer,
            197040,
            0,
            65496
         );
      }

      return ba.x_2.a;
   }
}
