/*
 * Draws a 28-size ZoomOutMap icon tinted with AppColors.textColor, with the content description
 * "Zoom". The redraw is skipped only when the flags and the composer allow it. The single INSTANCE
 * is wrapped by HomeIcons as its zoomIcon lambda.
 */
package app.screens;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ZoomOutMapKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.VectorPainterKt;

import app.theme.AppColors;
import app.ui.box.SizeModifiers;
import material.IconComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ZoomIconContent extends Lambda implements Function2 {
   public static final ZoomIconContent INSTANCE = new ZoomIconContent();

   public ZoomIconContent() {
      super(2);
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      // The redraw may be skipped only when (changed & 11) ^ 2 is 0 and composer.getSkipping() is
      // true.
      if ((((Number) changedArg).intValue() & 11 ^ 2) == 0 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         Modifier modifier = SizeModifiers.size(Modifier.Companion, 28);
         // The library's ZoomOutMap vector icon, built once and cached by the library.
         ImageVector icon = ZoomOutMapKt.getZoomOutMap(Icons.Filled.INSTANCE);

         // rememberVectorPainter keeps the painter across recompositions instead of building a new
         // one each time. Accessibility services read "Zoom" as the icon's description.
         IconComposables.icon(VectorPainterKt.rememberVectorPainter(icon, composer, 0), "Zoom", modifier, AppColors.textColor, composer, 3512, 0);
      }

      return Unit.INSTANCE;
   }
}
