package app.screens;

import app.channels.PlayerManager;
import app.components.TextComponents;
import app.theme.AppColors;
import app.theme.AppFonts;
import j1.m_2$a;

import java.util.Objects;
import material.Texts;

public final class AnimatedInfoContent extends na.i_2 implements ma.q_2 {
   public static final AnimatedInfoContent INSTANCE = new AnimatedInfoContent();

   public AnimatedInfoContent() {
      super(3);
   }

   @Override
   public final Object M(Object scopeArg, Object composerArg, Object changedArg) {
      n.d_2 visibilityScope = (n.d_2) scopeArg;
      d0.g_2 composer = (d0.g_2) composerArg;
      ((Number) changedArg).intValue();
      x.s0_2.O(visibilityScope, "$this$AnimatedVisibility");
      o0.h_2 fillWidth = s.i1_2.i(o0.h_2.a_2.p, 1.0F);
      t0.r_2.a_2 colors = t0.r_2.b;
      o0.h_2 modifier = x.s0_2.k1(lc.c_2.d0(fillWidth, AppColors.withAlpha(t0.r_2.c, 0.6F)), 20, 0.0F, 2);
      // Column layout holding the status message, detail text and URL line.
      composer.g(-1113030915);
      s.a_2 arrangement = s.a_2.a;
      h1.b0 measurePolicy = s.m_2.a(s.a_2.d, o0.a_2.a_3.n, composer);
      composer.g(1376089394);
      b2.b_2 density = (b2.b_2) composer.P(androidx.compose.ui.platform.n0_2.e_4);
      b2.j_2 layoutDirection = (b2.j_2) composer.P(androidx.compose.ui.platform.n0_2.k_3);
      androidx.compose.ui.platform.d2_2 viewConfiguration = (androidx.compose.ui.platform.d2_2) composer.P(androidx.compose.ui.platform.n0_2.o_3);
      Objects.requireNonNull(j1.c_2.e_4);
      m_2$a nodeFactory = j1.c_2.a_2.b_4;
      ma.q_2<d0.v1_2<j1.c_2>, d0.g_2, Integer, ba.x_2> content = h1.r_2.a(modifier);
      // The node is only emitted through a d0.d_2 applier. Otherwise R0 is called, and if that
      // returns, throw null raises a NullPointerException.
      if (!(composer.K() instanceof d0.d_2)) {
         x.s0_2.R0();
         throw null;
      }

      composer.A();
      // O(nodeFactory) runs when p() is true and s() runs otherwise. I() and the four property
      // updates follow on both paths.
      if (composer.p()) {
         composer.O(nodeFactory);
      } else {
         composer.s();
      }

      composer.I();
      a0.a_2.Y(composer, measurePolicy, j1.c_2.a_2.e_4);
      a0.a_2.Y(composer, density, j1.c_2.a_2.d_4);
      a0.a_2.Y(composer, layoutDirection, j1.c_2.a_2.f);
      d0.v1_2 updater = androidx.activity.f_2.j(composer, viewConfiguration, j1.c_2.a_2.g, composer);
      int zero = 0;
      Integer changedValue = 0;
      ((k0.b_2) (Object) content).M(updater, composer, changedValue);
      d0.h_2.g(composer, 2058660585, 276693625, 263836049);
      PlayerManager.Companion provider = PlayerManager.provider;
      // Status text is drawn only when non-empty. A null value would throw on length(), and
      // getValue is read again for the text itself.
      if ((((CharSequence) provider.getInstance().statusMessage.getValue()).length() > 0 ? 1 : 0) != 0) {
         String statusMessage = (String) provider.getInstance().statusMessage.getValue();
         long statusColor = AppColors.subtextColor;
         u1.p_2 fontFamily = AppFonts.AppFontFamily;
         Texts.text(
            statusMessage,
            null,
            statusColor,
            AppFonts.scaledSp(12, composer, 0),
            null,
            null,
            fontFamily,
            0L,
            null,
            new a2.f_2(1),
            0L,
            2,
            false,
            5,
            null,
            null,
            composer,
            1573248,
            3120,
            54706
         );
      }

      composer.G();
      // This g(263836574) is matched by the G() after the detail block. Both calls run whatever
      // detailText holds, so they must stay outside the if.
      composer.g(263836574);
      if ((((CharSequence) provider.getInstance().detailText.getValue()).length() > 0 ? 1 : 0) != 0) {
         String detailText = (String) provider.getInstance().detailText.getValue();
         // The detail color comes from the value held in statusColor, so it can change between
         // recompositions, unlike the fixed theme colors.
         long detailColor = ((t0.r_2) provider.getInstance().statusColor.getValue()).a;
         u1.p_2 fontFamily = AppFonts.AppFontFamily;
         Texts.text(
            detailText,
            null,
            detailColor,
            AppFonts.scaledSp(12, composer, 0),
            null,
            null,
            fontFamily,
            0L,
            null,
            new a2.f_2(1),
            0L,
            0,
            false,
            0,
            null,
            null,
            composer,
            1572864,
            0,
            64946
         );
      }

      composer.G();
      // The URL line has no g/G pair of its own. It is drawn only when urlText is non-empty.
      if ((((CharSequence) provider.getInstance().urlText.getValue()).length() > 0 ? 1 : zero) != 0) {
         String urlText = (String) provider.getInstance().urlText.getValue();
         long urlColor = AppColors.withAlpha(t0.r_2.g, 0.8F);
         u1.p_2 fontFamily = AppFonts.AppFontFamily;
         TextComponents.StyledText(
            null,
            urlText,
            null,
            null,
            urlColor,
            AppFonts.scaledSp(11, composer, 0),
            null,
            null,
            fontFamily,
            0L,
            null,
            new a2.f_2(1),
            0L,
            0,
            false,
            0,
            null,
            null,
            null,
            null,
            composer,
            100687872,
            0,
            1046221
         );
      }

      androidx.appcompat.widget.g_2.j(composer);
      return ba.x_2.a;
   }
}
