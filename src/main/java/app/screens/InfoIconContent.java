package app.screens;

import app.theme.AppColors;
import h1.f_2$a_2$b;

import org.json.JSONObject;
import app.ui.box.SizeModifiers;

public final class InfoIconContent extends na.i_2 implements ma.p_2 {
   public final JSONObject info;

   public InfoIconContent(JSONObject info) {
      super(2);
      this.info = info;
   }

   @Override
   public final Object N(Object composerArg, Object changedArg) {
      d0.g_2 composer = (d0.g_2) composerArg;
      // (changed & 11) ^ 2 is 0 only when the masked bits are exactly 2, e.g. changed = 2 or 6.
      // Only then can composer.B() skip the redraw.
      if ((((Number) changedArg).intValue() & 11 ^ 2) == 0 && composer.B()) {
         composer.e();
      } else {
         JSONObject src = this.info;
         x.s0_2.O(src, "src");
         // Falls back to an empty URL when the icon field is missing or unreadable.
         String str;
         try {
            if (!src.isNull("icon")) {
               str = src.getString("icon");
            } else {
               str = "";
            }
         } catch (Exception e) {
            // Any exception from getString ends in the same empty string, not just a missing key,
            // so a bad icon value never stops the draw.
            str = "";
         }

         x.s0_2.L(str);
         long baseColor = AppColors.shimmerBase;
         long highlightColor = AppColors.withAlpha(AppColors.textColor, 0.5F);
         l9.s_2 pulseConfig = new l9.s_2(baseColor, highlightColor);
         f_2$a_2$b contentScale = h1.f_2.a_2.c;
         l9.a_2 animation = new l9.a_2(1000, 2);
         o0.h_2 modifier = SizeModifiers.size(o0.h_2.a_2.p, 32);
         ProfileDialogContent dialogContent = ProfileDialogContent.INSTANCE;
         a0.b_2.h(
            str,
            modifier,
            null,
            null,
            null,
            null,
            contentScale,
            "",
            0.0F,
            null,
            animation,
            pulseConfig,
            app.sbox.mobile.trezorx.R.drawable.poster,
            null,
            ProfileDialogContent.noImagePlaceholder,
            composer,
            14155824,
            196616,
            21308
         );
      }

      return ba.x_2.a;
   }
}
