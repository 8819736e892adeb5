/*
 * Draws a full-width column over a darkened backdrop inside an AnimatedVisibility block. The
 * column shows up to three lines read from PlayerManager.Provider's instance: statusMessage,
 * detailText and urlText. The body builds the column node by hand. It opens nested groups, creates
 * or reuses a layout node, and pushes the measure policy, density, layout direction and view
 * configuration onto it. It then applies the modifier and emits each line only when its string is
 * non-empty. Every group it opens is closed in reverse order before it returns, and HomeIcons
 * wraps the shared INSTANCE as its animatedContent lambda.
 */
package app.screens;

import app.channels.PlayerManager;
import app.components.TextComponents;
import app.theme.AppColors;
import app.theme.AppFonts;
import app.sbox.mobile.trezorx.util.ComposeNodes;
import app.ui.box.ComposeJava;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import material.Texts;

public final class AnimatedInfoContent extends Lambda implements Function3 {
   /**
    * The lambda holds no state, so one shared instance serves every call.
    */
   public static final AnimatedInfoContent INSTANCE = new AnimatedInfoContent();

   public AnimatedInfoContent() {
      super(3);
   }

   @Override
   public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
      AnimatedVisibilityScope visibilityScope = (AnimatedVisibilityScope) scopeArg;
      Composer composer = (Composer) composerArg;
      ((Number) changedArg).intValue();
      // A null receiver scope fails here, before any group is opened, so the composer is left
      // untouched.
      Intrinsics.checkNotNullParameter(visibilityScope, "$this$AnimatedVisibility");
      Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
      Color.Companion colors = Color.Companion;
      // The modifier is built in this order: full width, then a background from AppColors.black at
      // alpha 0.6, then ComposeJava.padding with 20 and 0.0F.
      Modifier modifier = ComposeJava.padding(ComposeJava.background(fillWidth, AppColors.withAlpha(AppColors.black, 0.6F)), 20, 0.0F);
      // Column layout holding the status message, detail text and URL line.
      composer.startReplaceableGroup(-1113030915);
      Arrangement arrangement = Arrangement.INSTANCE;
      // Top arrangement and start alignment stack the lines from the top, each aligned to the
      // start edge given by the layout direction read below.
      MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
      composer.startReplaceableGroup(1376089394);
      // Density, layout direction and view configuration are read from the current composition
      // locals here and written onto the node below. The column therefore measures with the values
      // in effect where it is composed.
      Density density = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());
      LayoutDirection layoutDirection = (LayoutDirection) composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
      ViewConfiguration viewConfiguration = (ViewConfiguration) composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
      Objects.requireNonNull(ComposeUiNode.Companion);
      Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
      // The returned function is invoked only after the node exists and its four properties are
      // set, using the node's skippable updater.
      Function3 content = LayoutKt.materializerOf(modifier);
      // The node is only emitted through an Applier. Otherwise invalidApplier is called, and if
      // that returns, throw null raises a NullPointerException.
      if (!(composer.getApplier() instanceof Applier)) {
         ComposablesKt.invalidApplier();
         throw null;
      }

      // Opens the node that endNode closes after all three text lines, so every line emitted below
      // becomes a child of this column node.
      composer.startReusableNode();
      // createNode(nodeFactory) runs when inserting and useNode() runs otherwise. disableReusing()
      // and the four property updates follow on both paths.
      if (composer.getInserting()) {
         composer.createNode(nodeFactory);
      } else {
         composer.useNode();
      }

      // Reusing is turned off while the four properties are written and turned back on right
      // after. Each ComposeNodes.set pairs a value with the ComposeUiNode setter that applies it.
      composer.disableReusing();
      ComposeNodes.set(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
      ComposeNodes.set(composer, density, ComposeUiNode.Companion.getSetDensity());
      ComposeNodes.set(composer, layoutDirection, ComposeUiNode.Companion.getSetLayoutDirection());
      ComposeNodes.set(composer, viewConfiguration, ComposeUiNode.Companion.getSetViewConfiguration());
      composer.enableReusing();
      Object updater = ComposeNodes.skippableUpdater(composer);
      int zero = 0;
      Integer changedValue = 0;
      content.invoke(updater, composer, changedValue);
      composer.startReplaceableGroup(2058660585);
      composer.startReplaceableGroup(276693625);
      composer.startReplaceableGroup(263836049);
      PlayerManager.Provider provider = PlayerManager.Provider;
      // A non-empty statusMessage draws one line in subtextColor at scaledSp(12). An empty one
      // emits no text, but its surrounding group still opens and closes.
      if ((((CharSequence) provider.getInstance().statusMessage.getValue()).length() > 0 ? 1 : 0) != 0) {
         String statusMessage = (String) provider.getInstance().statusMessage.getValue();
         long statusColor = AppColors.subtextColor;
         FontFamily fontFamily = AppFonts.AppFontFamily;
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
            ComposeJava.textAlign(1),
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

      composer.endReplaceableGroup();
      // This group start is matched by the end after the detail block. Both calls run whatever
      // detailText holds, so they must stay outside the if.
      composer.startReplaceableGroup(263836574);
      if ((((CharSequence) provider.getInstance().detailText.getValue()).length() > 0 ? 1 : 0) != 0) {
         String detailText = (String) provider.getInstance().detailText.getValue();
         // Unlike the status line, the detail text takes its color from the provider's statusColor
         // value, converted by ComposeJava.colorValue.
         long detailColor = ComposeJava.colorValue(provider.getInstance().statusColor.getValue());
         FontFamily fontFamily = AppFonts.AppFontFamily;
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
            ComposeJava.textAlign(1),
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

      composer.endReplaceableGroup();
      // The URL line has no group of its own. It is drawn only when urlText is non-empty.
      if ((((CharSequence) provider.getInstance().urlText.getValue()).length() > 0 ? 1 : zero) != 0) {
         String urlText = (String) provider.getInstance().urlText.getValue();
         // The URL line uses AppColors.white at alpha 0.8 and a smaller scaledSp(11) than the two
         // lines above it.
         long urlColor = AppColors.withAlpha(AppColors.white, 0.8F);
         FontFamily fontFamily = AppFonts.AppFontFamily;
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
            ComposeJava.textAlign(1),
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

      // Closes, in reverse order of opening, the two groups opened after the modifier was applied,
      // then the node, then the two outer groups. Reordering or dropping any of these calls
      // unbalances the composer.
      composer.endReplaceableGroup();
      composer.endReplaceableGroup();
      composer.endNode();
      composer.endReplaceableGroup();
      composer.endReplaceableGroup();
      return Unit.INSTANCE;
   }
}
