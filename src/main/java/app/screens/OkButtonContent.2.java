package app.screens;

import app.theme.AppColors;
import app.theme.AppFonts;
import material.Texts;

public final class OkButtonContent extends na.i_2 implements ma.q_2 {
   public static final OkButtonContent INSTANCE = new OkButtonContent();

   public OkButtonContent() {
      super(3);
   }

   @Override
   public final Object M(Object scopeArg, Object composerArg, Object changedArg) {
      s.d1_2 rowScope = (s.d1_2) scopeArg;
      d0.g_2 composer = (d0.g_2) composerArg;
      int changed = ((Number) changedArg).intValue();
      x.s0_2.O(rowScope, "$this$TextButton");
      // 81 masks bits 0, 4 and 6 of changed. Only when they equal 16 (e.g. changed = 16, since (16
      // & 81) ^ 16 = 0) can composer.B() let the label be skipped.
      if (((changed & 81) ^ 16) != 0 || !composer.B()) {
         long textColor = AppColors.buttonTextColor;
         u1.p_2 fontFamily = AppFonts.AppFontFamily;
         u1.u_2.a_2 fontWeights = u1.u_2.q;
         Texts.text(
            "OK",
            null,
            textColor,
            0L,
            null,
            u1.u_2.x_3,
            fontFamily,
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
            196614,
            0,
            65434
         );
      } else {
         composer.e();
      }

      return ba.x_2.a;
   }
}
