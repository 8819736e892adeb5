/*
 * Draws the code field of a captured JSON object as one full-width, semi-bold, upper-cased line in
 * AppColors.textColor. Each invocation reads the JSON afresh unless the flags and the composer
 * allow the group to be skipped.
 */
package app.screens;

import app.theme.AppColors;

import java.util.Locale;

import org.json.JSONObject;
import material.Texts;

public final class InfoCodeContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public final JSONObject info;

   public InfoCodeContent(JSONObject info) {
      super(2);
      this.info = info;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
      // (changed & 11) ^ 2 is 0 only for masked value 2, e.g. changed = 2. Only then may
      // composer.getSkipping() skip drawing.
      if ((((Number) changedArg).intValue() & 11 ^ 2) == 0 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         JSONObject src = this.info;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(src, "src");
         // Falls back to an empty code when the field is missing or unreadable.
         String code;
         try {
            // isNull is true both for an absent key and for an explicit JSON null, so neither case
            // reaches getString.
            if (!src.isNull("code")) {
               code = src.getString("code");
            } else {
               code = "";
            }
         } catch (Exception e) {
            code = "";
         }

         kotlin.jvm.internal.Intrinsics.checkNotNull(code);
         // Locale.ROOT keeps the upper-casing independent of the device language; for example
         // "ab1" becomes "AB1" on every device. An empty code stays empty and is still passed to
         // Texts.text.
         String upperCode = code.toUpperCase(Locale.ROOT);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(upperCode, "this as java.lang.String).toUpperCase(Locale.ROOT)");
         androidx.compose.ui.text.font.FontWeight.Companion fontWeights = androidx.compose.ui.text.font.FontWeight.Companion;
         androidx.compose.ui.text.font.FontWeight fontWeight = androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold();
         long textColor = AppColors.textColor;
         // The fillMaxWidth modifier with fraction 1.0 gives the line the whole width of its
         // parent.
         Texts.text(
            upperCode,
            androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F),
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

      return kotlin.Unit.INSTANCE;
   }
}
