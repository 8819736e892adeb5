/*
 * Shows the icon URL from a captured JSON object as a 32-size image, using the landscapist
 * GlideImage composable with ContentScale.Fit. It builds shimmer parameters from
 * AppColors.shimmerBase and a half-alpha textColor highlight, plus a CircularReveal animation. It
 * also passes the poster drawable and ProfileDialogContent.noImagePlaceholder. The drawing is
 * skipped only when the changed flags and the composer both allow it.
 */
package app.screens;

import app.theme.AppColors;

import org.json.JSONObject;
import app.ui.box.SizeModifiers;

public final class InfoIconContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public final JSONObject info;

   public InfoIconContent(JSONObject info) {
      super(2);
      this.info = info;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
      // (changed & 11) ^ 2 is 0 only when the masked bits are exactly 2, e.g. changed = 2 or 6.
      // Only then can composer.getSkipping() skip the redraw.
      if ((((Number) changedArg).intValue() & 11 ^ 2) == 0 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         JSONObject src = this.info;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(src, "src");
         // Falls back to an empty URL when the icon field is missing or unreadable.
         String str;
         try {
            // Both an absent key and a JSON null give an empty URL without calling getString.
            if (!src.isNull("icon")) {
               str = src.getString("icon");
            } else {
               str = "";
            }
         } catch (Exception e) {
            str = "";
         }

         kotlin.jvm.internal.Intrinsics.checkNotNull(str);
         long baseColor = AppColors.shimmerBase;
         long highlightColor = AppColors.withAlpha(AppColors.textColor, 0.5F);
         // The highlight is AppColors.textColor at alpha 0.5 over the shimmerBase color.
         com.skydoves.landscapist.ShimmerParams pulseConfig = app.ui.box.CardModifiers.shimmerParams(baseColor, highlightColor);
         androidx.compose.ui.layout.ContentScale contentScale = androidx.compose.ui.layout.ContentScale.Companion.getFit();
         // A new CircularReveal and ShimmerParams are built on every invocation that is not
         // skipped.
         com.skydoves.landscapist.CircularReveal animation = new com.skydoves.landscapist.CircularReveal(1000, null);
         androidx.compose.ui.Modifier modifier = SizeModifiers.size(androidx.compose.ui.Modifier.Companion, 32);
         ProfileDialogContent dialogContent = ProfileDialogContent.INSTANCE;
         com.skydoves.landscapist.glide.GlideImage.GlideImage(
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
            null,
            app.sbox.mobile.trezorx.R.drawable.poster,
            null,
            (kotlin.jvm.functions.Function4) ProfileDialogContent.noImagePlaceholder,
            composer,
            14155824,
            196616,
            21308
         );
      }

      return kotlin.Unit.INSTANCE;
   }
}
