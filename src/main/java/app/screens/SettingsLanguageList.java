/*
 * Composes the language picker shown inside an AnimatedVisibility: a column with one clickable row
 * per entry of the view model's plugflixLangs list. Each row shows a radio icon, checked and
 * highlighted when the entry's "type" equals PlugflixAddon's current langCode, followed by the
 * entry's "name" in semibold text. Clicking a row runs LanguageSelectAction for that entry, which
 * updates langCode; because langCode is read here during composition, the rows recompose with the
 * new selection. The column and each row are built by hand with the same composer steps: open
 * groups, obtain the layout node, set its measure policy and locals, run the modifier
 * materializer, emit children, then close everything in reverse order.
 */
package app.screens;

import addon.plugflix.PlugflixAddon;
import app.sbox.mobile.trezorx.viewmodel.SettingsViewModel;
import app.theme.AppColors;
import app.theme.AppFonts;


import java.util.ListIterator;
import java.util.Objects;

import org.json.JSONObject;

import app.ui.box.SizeModifiers;
import material.IconComposables;
import material.Texts;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.RadioButtonCheckedKt;
import androidx.compose.material.icons.filled.RadioButtonUncheckedKt;
import androidx.compose.ui.graphics.vector.VectorPainterKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import app.sbox.mobile.trezorx.util.ComposeNodes;
import app.ui.box.ComposeJava;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.VectorPainter;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SettingsLanguageList extends Lambda implements Function3 {
   public final SettingsViewModel $viewModel;

   public SettingsLanguageList(SettingsViewModel viewModel) {
      super(3);
      this.$viewModel = viewModel;
   }

   @Override
   public Object invoke(Object scopeValue, Object composerValue, Object changedValue) {
      AnimatedVisibilityScope scope = (AnimatedVisibilityScope)scopeValue;
      Composer composer = (Composer)composerValue;
      ((Number)changedValue).intValue();
      Intrinsics.checkNotNullParameter(scope, "$this$AnimatedVisibility");
      Modifier.Companion baseModifier = Modifier.Companion;
      float padding;
      // A single value of 5 serves as the column's third padding argument and as each row's second
      // padding argument.
      float rowPadding = padding = 5;
      Modifier columnModifier = ComposeJava.padding(baseModifier, 40, 0.0F, padding, 0.0F);
      SettingsViewModel viewModel = this.$viewModel;
      // Every startReplaceableGroup below is closed by a matching endReplaceableGroup in reverse
      // order, and the node opened by startReusableNode is closed by endNode between them;
      // changing one side without the other breaks the composer's group structure.
      composer.startReplaceableGroup(-1113030915);
      Arrangement arrangement = Arrangement.INSTANCE;
      // The column stacks children from the top and aligns them at the start edge.
      MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
      composer.startReplaceableGroup(1376089394);
      // Density, layout direction and view configuration are read from composition locals so the
      // new layout node gets the current values.
      Density density = (Density)composer.consume(CompositionLocalsKt.getLocalDensity());
      LayoutDirection layoutDirection = (LayoutDirection)composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
      ViewConfiguration viewConfiguration = (ViewConfiguration)composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
      Objects.requireNonNull(ComposeUiNode.Companion);
      Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
      Function3 columnContent = LayoutKt.materializerOf(columnModifier);
      // The composition only goes on when composer.getApplier() is an Applier. Anything else ends in a throw,
      // here and for each row.
      if(!(composer.getApplier() instanceof Applier)) {
         ComposablesKt.invalidApplier();
         throw null;
      }

      composer.startReusableNode();
      // A first composition inserts a new layout node from the factory; later recompositions reuse
      // the node already at this position.
      if(composer.getInserting()) {
         composer.createNode(nodeFactory);
      } else {
         composer.useNode();
      }

      // Reuse is switched off while the node's properties are set and switched back on afterwards.
      composer.disableReusing();
      ComposeNodes.set(composer, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
      ComposeNodes.set(composer, density, ComposeUiNode.Companion.getSetDensity());
      ComposeNodes.set(composer, layoutDirection, ComposeUiNode.Companion.getSetLayoutDirection());
      ComposeNodes.set(composer, viewConfiguration, ComposeUiNode.Companion.getSetViewConfiguration());
      composer.enableReusing();
      Object columnState = ComposeNodes.skippableUpdater(composer);
      // Runs the materializer of columnModifier so the column's modifier chain is applied to the
      // node before its children are emitted.
      columnContent.invoke(columnState, composer, 0);
      composer.startReplaceableGroup(2058660585);
      composer.startReplaceableGroup(276693625);
      // An empty list yields an empty column with no rows.
      ListIterator<JSONObject> iterator = viewModel.plugflixLangs.listIterator();

      while(true) {
         // One row per entry of plugflixLangs (a SnapshotStateList).
         ListIterator<JSONObject> languages = iterator;
         if(!languages.hasNext()) {
            break;
         }

         JSONObject language = languages.next();
         Arrangement rowArrangement = Arrangement.INSTANCE;
         Arrangement.Horizontal horizontalArrangement = Arrangement.INSTANCE.getStart();
         Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
         Modifier.Companion rowBase = Modifier.Companion;
         // Each row fills the width and gets a LanguageSelectAction bound to its own entry through
         // ComposeJava.clickable, so a click acts on that entry only.
         Modifier rowModifier = ComposeJava.padding(ComposeJava.clickable(SizeKt.fillMaxWidth(rowBase, 1.0F), new LanguageSelectAction(language)), 0.0F, rowPadding);
         composer.startReplaceableGroup(-1989997165);
         // Rows lay children out from the start edge and center them vertically, so the icon and
         // the name line up.
         MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, 0);
         composer.startReplaceableGroup(1376089394);
         Density rowDensity = (Density)composer.consume(CompositionLocalsKt.getLocalDensity());
         LayoutDirection rowLayoutDirection = (LayoutDirection)composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
         ViewConfiguration rowViewConfiguration = (ViewConfiguration)composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
         Objects.requireNonNull(ComposeUiNode.Companion);
         Function0<ComposeUiNode> rowNodeFactory = ComposeUiNode.Companion.getConstructor();
         Function3 rowContent = LayoutKt.materializerOf(rowModifier);
         if(!(composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
         }

         composer.startReusableNode();
         if(composer.getInserting()) {
            composer.createNode(rowNodeFactory);
         } else {
            composer.useNode();
         }

         composer.disableReusing();
         ComposeNodes.set(composer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
         ComposeNodes.set(composer, rowDensity, ComposeUiNode.Companion.getSetDensity());
         ComposeNodes.set(composer, rowLayoutDirection, ComposeUiNode.Companion.getSetLayoutDirection());
         ComposeNodes.set(composer, rowViewConfiguration, ComposeUiNode.Companion.getSetViewConfiguration());
         composer.enableReusing();
         Object rowState = ComposeNodes.skippableUpdater(composer);
         // Applies rowModifier, including the click handler, to this row's node before its icon
         // and text are emitted.
         rowContent.invoke(rowState, composer, 0);
         composer.startReplaceableGroup(2058660585);
         composer.startReplaceableGroup(-326682362);
         Modifier iconModifier = SizeModifiers.size(rowBase, 30);
         Intrinsics.checkNotNullParameter(language, "src");

         String type;
         try {
            // A missing or JSON-null "type" and any error while reading it give an empty string,
            // so a malformed entry still renders instead of throwing.
            if(!language.isNull("type")) {
               type = language.getString("type");
            } else {
               type = "";
            }
         } catch (Exception e) {
            type = "";
         }

         Intrinsics.checkNotNull(type);
         PlugflixAddon.Companion addon = PlugflixAddon.Companion;
         MutableState langCode = PlugflixAddon.langCode;
         ImageVector icon;
         // the currently selected language gets a different icon
         if(type.equals(langCode.getValue())) {
            // Each branch opens its own group key, so switching between checked and unchecked
            // swaps the group holding the remembered painter rather than reusing the other
            // branch's.
            composer.startReplaceableGroup(1286890297);
            icon = RadioButtonCheckedKt.getRadioButtonChecked(Icons.Filled.INSTANCE);
         } else {
            composer.startReplaceableGroup(1286890466);
            icon = RadioButtonUncheckedKt.getRadioButtonUnchecked(Icons.Filled.INSTANCE);
         }

         // rememberVectorPainter keeps the painter across recompositions for the same icon; the
         // branch group is closed right after it.
         VectorPainter painter = VectorPainterKt.rememberVectorPainter(icon, composer, 0);
         composer.endReplaceableGroup();

         // The type is read a second time with the same fallbacks and only drives the icon tint
         // below.
         String selectedType;
         try {
            if(!language.isNull("type")) {
               selectedType = language.getString("type");
            } else {
               selectedType = "";
            }
         } catch (Exception e) {
            selectedType = "";
         }

         Intrinsics.checkNotNull(selectedType);
         // The content description and the tint follow the same comparison with langCode: the
         // selected entry gets "RadioButtonChecked" and AppColors.highlightColor, and the others
         // get "RadioButtonUnchecked" and AppColors.textColor.
         IconComposables.icon(painter, type.equals(langCode.getValue()) ? "RadioButtonChecked" : "RadioButtonUnchecked", iconModifier, selectedType.equals(langCode.getValue()) ? AppColors.highlightColor : AppColors.textColor, composer, 440, 0);
         SpacerKt.Spacer(SizeModifiers.width(rowBase, 10), composer, 6);

         String name;
         try {
            // The name falls back to an empty string the same way, so a row without "name" shows
            // just the icon.
            if(!language.isNull("name")) {
               name = language.getString("name");
            } else {
               name = "";
            }
         } catch (Exception e) {
            name = "";
         }

         Intrinsics.checkNotNull(name);
         long textColor = AppColors.textColor;
         FontFamily fontFamily = AppFonts.AppFontFamily;
         FontWeight.Companion fontWeights = FontWeight.Companion;
         // The name is drawn in the app font family, semibold, in AppColors.textColor, with a size
         // from AppFonts.scaledSp(16, ...).
         FontWeight fontWeight = FontWeight.Companion.getSemiBold();
         Texts.text(name, null, textColor, AppFonts.scaledSp(16, composer, 0), null, fontWeight, fontFamily, 0L, null, null, 0L, 0, false, 0, null, null, composer, 1769856, 0, 65426);
         // Closes the two inner row groups, then the row node, then the two outer row groups,
         // mirroring the order they were opened in.
         composer.endReplaceableGroup();
         composer.endReplaceableGroup();
         composer.endNode();
         composer.endReplaceableGroup();
         composer.endReplaceableGroup();
      }

      // After the last row, the column's groups and node are closed in the reverse of their
      // opening order.
      composer.endReplaceableGroup();

      composer.endReplaceableGroup();

      composer.endNode();

      composer.endReplaceableGroup();

      composer.endReplaceableGroup();
      return Unit.INSTANCE;
   }
}
