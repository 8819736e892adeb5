package app.screens;

import app.theme.AppColors;
import app.ui.box.SizeModifiers;
import material.IconComposables;

public final class ZoomIconContent extends na.i_2 implements ma.p_2 {
   public static final ZoomIconContent INSTANCE = new ZoomIconContent();

   public ZoomIconContent() {
      super(2);
   }

   @Override
   public final Object N(Object composerArg, Object changedArg) {
      d0.g_2 composer = (d0.g_2) composerArg;
      // The redraw may be skipped only when (changed & 11) ^ 2 is 0 and composer.B() is true.
      if ((((Number) changedArg).intValue() & 11 ^ 2) == 0 && composer.B()) {
         composer.e();
      } else {
         o0.h_2 modifier = SizeModifiers.size(o0.h_2.a_2.p, 28);
         // Builds the ZoomOutMap vector icon once and caches it.
         x0.c_2 icon = xa.c0_2.s_3;
         // The cache is a plain static field, so concurrent first calls may each build the icon.
         // The last assignment wins.
         if (icon == null) {
            x0.c_2.a_2 builder = new x0.c_2.a_2("Filled.ZoomOutMap");
            int fillType = x0.n_2.a;
            t0.r_2.a_2 colors = t0.r_2.b;
            long fillColor = t0.r_2.c;
            t0.l0_2 solidColor = new t0.l0_2(fillColor);
            x0.d_2 path = new x0.d_2(0);
            // Four closed subpaths, one per corner arrow, starting at (15,3), (3,9), (9,21) and
            // (21,15).
            path.h(15.0F, 3.0F);
            path.g(2.3F, 2.3F);
            path.g(-2.89F, 2.87F);
            path.g(1.42F, 1.42F);
            path.f(18.7F, 6.7F);
            path.f(21.0F, 9.0F);
            path.k(3.0F);
            path.d(15.0F);
            path.a();
            path.h(3.0F, 9.0F);
            path.g(2.3F, -2.3F);
            path.g(2.87F, 2.89F);
            path.g(1.42F, -1.42F);
            path.f(6.7F, 5.3F);
            path.f(9.0F, 3.0F);
            path.d(3.0F);
            path.k(9.0F);
            path.a();
            path.h(9.0F, 21.0F);
            path.g(-2.3F, -2.3F);
            path.g(2.89F, -2.87F);
            path.g(-1.42F, -1.42F);
            path.f(5.3F, 17.3F);
            path.f(3.0F, 15.0F);
            path.l(6.0F);
            path.d(9.0F);
            path.a();
            path.h(21.0F, 15.0F);
            path.g(-2.3F, 2.3F);
            path.g(-2.87F, -2.89F);
            path.g(-1.42F, 1.42F);
            path.g(2.89F, 2.87F);
            path.f(15.0F, 21.0F);
            path.e(6.0F);
            path.k(15.0F);
            path.a();
            x0.c_2.a_2.c(builder, path.a, solidColor);
            icon = builder.e();
            xa.c0_2.s_3 = icon;
         }

         IconComposables.icon(x0.s_2.b(icon, composer), "Zoom", modifier, AppColors.textColor, composer, 3512, 0);
      }

      return ba.x_2.a;
   }
}
