package app.screens;

import addon.plugflix.PlugflixAddon;
import app.sbox.mobile.trezorx.viewmodel.SettingsViewModel;
import app.theme.AppColors;
import app.theme.AppFonts;

import j1.m_2$a;

import java.util.ListIterator;
import java.util.Objects;

import org.json.JSONObject;

import s.a_2$i;
import app.ui.box.SizeModifiers;
import material.IconComposables;
import material.Texts;

public final class SettingsLanguageList extends na.i_2 implements ma.q_2 {
   public final SettingsViewModel $viewModel;

   public SettingsLanguageList(SettingsViewModel viewModel) {
      super(3);
      this.$viewModel = viewModel;
   }

   @Override
   public Object M(Object scopeValue, Object composerValue, Object changedValue) {
      n.d_2 scope = (n.d_2)scopeValue;
      d0.g_2 composer = (d0.g_2)composerValue;
      ((Number)changedValue).intValue();
      x.s0_2.O(scope, "$this$AnimatedVisibility");
      o0.h_2.a_2 baseModifier = o0.h_2.a_2.p;
      float padding;
      // The same 5 is used for the column padding and for each row's vertical padding.
      float rowPadding = padding = 5;
      o0.h_2 columnModifier = x.s0_2.m1(baseModifier, 40, 0.0F, padding, 0.0F, 10);
      SettingsViewModel viewModel = this.$viewModel;
      composer.g(-1113030915);
      s.a_2 arrangement = s.a_2.a;
      h1.b0 columnPolicy = s.m_2.a(s.a_2.d, o0.a_2.a_3.n, composer);
      composer.g(1376089394);
      b2.b_2 density = (b2.b_2)composer.P(androidx.compose.ui.platform.n0_2.e_4);
      b2.j_2 layoutDirection = (b2.j_2)composer.P(androidx.compose.ui.platform.n0_2.k_3);
      androidx.compose.ui.platform.d2_2 viewConfiguration = (androidx.compose.ui.platform.d2_2)composer.P(androidx.compose.ui.platform.n0_2.o_3);
      Objects.requireNonNull(j1.c_2.e_4);
      m_2$a nodeFactory = j1.c_2.a_2.b_4;
      ma.q_2<d0.v1_2<j1.c_2>, d0.g_2, Integer, ba.x_2> columnContent = h1.r_2.a(columnModifier);
      // The composition only goes on when composer.K() is a d0.d_2. Anything else ends in a throw,
      // here and for each row.
      if(!(composer.K() instanceof d0.d_2)) {
         x.s0_2.R0();
         throw null;
      }

      composer.A();
      if(composer.p()) {
         composer.O(nodeFactory);
      } else {
         composer.s();
      }

      composer.I();
      a0.a_2.Y(composer, columnPolicy, j1.c_2.a_2.e_4);
      a0.a_2.Y(composer, density, j1.c_2.a_2.d_4);
      a0.a_2.Y(composer, layoutDirection, j1.c_2.a_2.f);
      d0.v1_2 columnState = androidx.activity.f_2.j(composer, viewConfiguration, j1.c_2.a_2.g, composer);
      columnContent.M(columnState, composer, 0);
      composer.g(2058660585);
      composer.g(276693625);
      ListIterator<JSONObject> iterator = viewModel.plugflixLangs.listIterator();

      while(true) {
         // The iterator is cast on every pass, so plugflixLangs must hand out an m0.a0_2 iterator
         // or this throws ClassCastException.
         m0.a0_2<JSONObject> languages = (m0.a0_2)iterator;
         if(!languages.hasNext()) {
            break;
         }

         JSONObject language = languages.next();
         s.a_2 rowArrangement = s.a_2.a;
         a_2$i horizontalArrangement = s.a_2.b;
         o0.b_2.b_3 verticalAlignment = o0.a_2.a_3.l;
         o0.h_2.a_2 rowBase = o0.h_2.a_2.p;
         // Clicking a row selects the language object captured for that row only.
         o0.h_2 rowModifier = x.s0_2.k1(p.m_2.d(s.i1_2.i(rowBase, 1.0F), new LanguageSelectAction(language)), 0.0F, rowPadding, 1);
         composer.g(-1989997165);
         h1.b0 rowPolicy = s.b1_2.a(horizontalArrangement, verticalAlignment, composer);
         composer.g(1376089394);
         b2.b_2 rowDensity = (b2.b_2)composer.P(androidx.compose.ui.platform.n0_2.e_4);
         b2.j_2 rowLayoutDirection = (b2.j_2)composer.P(androidx.compose.ui.platform.n0_2.k_3);
         androidx.compose.ui.platform.d2_2 rowViewConfiguration = (androidx.compose.ui.platform.d2_2)composer.P(androidx.compose.ui.platform.n0_2.o_3);
         Objects.requireNonNull(j1.c_2.e_4);
         m_2$a rowNodeFactory = j1.c_2.a_2.b_4;
         ma.q_2<d0.v1_2<j1.c_2>, d0.g_2, Integer, ba.x_2> rowContent = h1.r_2.a(rowModifier);
         if(!(composer.K() instanceof d0.d_2)) {
            x.s0_2.R0();
            throw null;
         }

         composer.A();
         if(composer.p()) {
            composer.O(rowNodeFactory);
         } else {
            composer.s();
         }

         composer.I();
         a0.a_2.Y(composer, rowPolicy, j1.c_2.a_2.e_4);
         a0.a_2.Y(composer, rowDensity, j1.c_2.a_2.d_4);
         a0.a_2.Y(composer, rowLayoutDirection, j1.c_2.a_2.f);
         d0.v1_2 rowState = androidx.activity.f_2.j(composer, rowViewConfiguration, j1.c_2.a_2.g, composer);
         rowContent.M(rowState, composer, 0);
         composer.g(2058660585);
         composer.g(-326682362);
         o0.h_2 iconModifier = SizeModifiers.size(rowBase, 30);
         x.s0_2.O(language, "src");

         String type;
         // A null, missing or unreadable type becomes an empty string, so one bad entry does not
         // stop the list from rendering.
         try {
            if(!language.isNull("type")) {
               type = language.getString("type");
            } else {
               type = "";
            }
         } catch (Exception e) {
            type = "";
         }

         x.s0_2.L(type);
         PlugflixAddon.Companion addon = PlugflixAddon.Companion;
         d0.a2_2 langCode = PlugflixAddon.langCode;
         x0.c_2 icon;
         // the currently selected language gets a different icon
         if(type.equals(langCode.getValue())) {
            composer.g(1286890297);
            icon = a0.a_2.M();
         } else {
            composer.g(1286890466);
            icon = a0.b_2.K();
         }

         x0.q_2 painter = x0.s_2.b(icon, composer);
         composer.G();

         String selectedType;
         // Same read and fallback as above, so the icon choice and the tint agree for every row.
         // Change both together.
         try {
            if(!language.isNull("type")) {
               selectedType = language.getString("type");
            } else {
               selectedType = "";
            }
         } catch (Exception e) {
            selectedType = "";
         }

         x.s0_2.L(selectedType);
         // The selected language gets the highlight colour and all others the foreground colour.
         IconComposables.icon(painter, "LockOpen", iconModifier, selectedType.equals(langCode.getValue()) ? AppColors.highlightColor : AppColors.textColor, composer, 440, 0);
         s.m1_2.a(SizeModifiers.width(rowBase, 10), composer, 6);

         String name;
         // The name uses the same fallback, so a bad entry still renders a row, just with a blank
         // label.
         try {
            if(!language.isNull("name")) {
               name = language.getString("name");
            } else {
               name = "";
            }
         } catch (Exception e) {
            name = "";
         }

         x.s0_2.L(name);
         long textColor = AppColors.textColor;
         u1.p_2 fontFamily = AppFonts.AppFontFamily;
         u1.u_2.a_2 fontWeights = u1.u_2.q;
         u1.u_2 fontWeight = u1.u_2.w;
         Texts.text(name, null, textColor, AppFonts.scaledSp(16, composer, 0), null, fontWeight, fontFamily, 0L, null, null, 0L, 0, false, 0, null, null, composer, 1769856, 0, 65426);
         androidx.appcompat.widget.g_2.j(composer);
      }

      androidx.appcompat.widget.g_2.j(composer);
      return ba.x_2.a;
   }
}
