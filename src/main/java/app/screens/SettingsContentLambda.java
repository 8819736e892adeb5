/*
 * Builds the parental-control section of the settings list as one lazy item. It shows a bold
 * title, then a rounded, tinted card. The card holds a column with a clickable pin-mode row, an
 * animated options area, a divider and a clickable change-PIN row. Every layout node is emitted in
 * the same pattern: open groups, create or reuse a node, set its measure policy and three
 * composition locals, apply the modifier, then run its children. Each node is closed in reverse
 * order at the end. All rows share one SettingsViewModel, whose pinMode and isDialogOpen values
 * decide what is shown.
 */
package app.screens;

import app.sbox.mobile.trezorx.viewmodel.SettingsViewModel;


import java.util.Objects;


import app.theme.AppColors;
import app.theme.AppFonts;
import app.ui.box.SizeModifiers;
import material.IconComposables;
import material.Texts;
import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.KeyboardArrowRightKt;
import androidx.compose.material.icons.filled.LockKt;
import androidx.compose.material.icons.filled.LockOpenKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.vector.VectorPainterKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import app.sbox.mobile.trezorx.util.ComposeNodes;
import app.ui.box.ComposeJava;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SettingsContentLambda extends Lambda implements Function3
{
    public final SettingsViewModel viewModel;

    public SettingsContentLambda(SettingsViewModel settingsmodel)
    {
        super(3);
        viewModel = settingsmodel;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg)
    {
        LazyItemScope itemScope = (LazyItemScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        Intrinsics.checkNotNullParameter(itemScope, "$this$item");
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed & 0x51 ^ 0x10) == 0 && composer.getSkipping())
        {
            composer.skipToGroupEnd();
        } else
        {
            SettingsViewModel model = viewModel;
            composer.startReplaceableGroup(-1113030915);
            Modifier.Companion modifier = Modifier.Companion;
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
            Alignment.Horizontal start = Alignment.Companion.getStart();
            // The outer column stacks its children from the top and aligns them to the start edge;
            // its policy is computed before any node is opened.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
            composer.startReplaceableGroup(1376089394);
            // These three locals are read again for each layout node below and copied onto that
            // node through the ComposeUiNode setters fetched further down.
            CompositionLocal localDensity = CompositionLocalsKt.getLocalDensity();
            Density density = (Density) composer.consume(localDensity);
            CompositionLocal localLayoutDirection = CompositionLocalsKt.getLocalLayoutDirection();
            LayoutDirection layoutDirection = (LayoutDirection) composer.consume(localLayoutDirection);
            CompositionLocal localViewConfiguration = CompositionLocalsKt.getLocalViewConfiguration();
            ViewConfiguration viewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
            Objects.requireNonNull(ComposeUiNode.Companion);
            // nodeFactory is fetched once and used by every createNode call in this method, so all
            // five layout nodes come from the same constructor.
            Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
            // materializerOf turns the modifier into a function that applies it to the node; that
            // function is invoked only after the node exists and its properties are set.
            Function3 columnContent = LayoutKt.materializerOf(modifier);
            // Layout goes on only if composer.getApplier() is an Applier. throw null raises a
            // NullPointerException if the call before it returns.
            if (!(composer.getApplier() instanceof Applier))
            {
                ComposablesKt.invalidApplier();
                throw null;
            }
            // Each startReusableNode must pair with an endNode. The five calls here are matched by
            // the five endNode calls, innermost first.
            composer.startReusableNode();
            // On first composition the composer is inserting, so a fresh node is built; on later
            // passes the existing node at this position is reused.
            if (composer.getInserting())
            {
                composer.createNode(nodeFactory);
            } else
            {
                composer.useNode();
            }
            // Reusing is turned off while the node's properties are written and turned back on
            // right after.
            composer.disableReusing();
            Function2<ComposeUiNode, MeasurePolicy, Unit> setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            // ComposeNodes.set writes each value to the current node through the given setter. The
            // same four setters serve every node below.
            ComposeNodes.set(composer, columnPolicy, setMeasurePolicy);
            Function2<ComposeUiNode, Density, Unit> setDensity = ComposeUiNode.Companion.getSetDensity();
            ComposeNodes.set(composer, density, setDensity);
            Function2<ComposeUiNode, LayoutDirection, Unit> setLayoutDirection = ComposeUiNode.Companion.getSetLayoutDirection();
            ComposeNodes.set(composer, layoutDirection, setLayoutDirection);
            Function2<ComposeUiNode, ViewConfiguration, Unit> setViewConfiguration = ComposeUiNode.Companion.getSetViewConfiguration();
            ComposeNodes.set(composer, viewConfiguration, setViewConfiguration);
            composer.enableReusing();
            Object columnUpdate = ComposeNodes.skippableUpdater(composer);
            Integer columnChanged = 0;
            columnContent.invoke(columnUpdate, composer, columnChanged);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(276693625);
            // ColumnScopeInstance is one shared object, so this scope also serves the
            // AnimatedVisibility call inside the inner column.
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The title comes from the parental_contrl resource. It is drawn bold at scaledSp(16),
            // with 10 given as the first of the four padding values.
            String title = StringResources_androidKt.stringResource(app.sbox.mobile.trezorx.R.string.parental_contrl, composer, 0);
            long textColor = AppColors.textColor;
            FontFamily font = AppFonts.AppFontFamily;
            FontWeight.Companion fontWeights = FontWeight.Companion;
            FontWeight titleWeight = FontWeight.Companion.getBold();
            // padding (10) is used for the title's first padding value, the card padding and the
            // width gap after each row icon. spacing (5) is used for the height spacers, the row
            // padding and the inner column padding.
            float padding = 10;
            Texts.text(title, ComposeJava.padding(modifier, padding, 0.0F, 0.0F, 0.0F), textColor, AppFonts.scaledSp(16, composer, 0), null, titleWeight, font, 0L, null, null,
                    0L, 0, false, 0, null, null, composer, 1769904, 0, 65424);
            float spacing = 5;
            SpacerKt.Spacer(SizeModifiers.height(modifier, spacing), composer, 6);
            // clipped is built from a full 1.0F fraction and ComposeJava.roundedCornerShape(15). cardModifier then adds
            // accentColor at 0.1F and padding on top.
            Modifier clipped = ClipKt.clip(SizeKt.fillMaxWidth(modifier, 1.0F), ComposeJava.roundedCornerShape(15));
            long accentColor = AppColors.accentColor;
            Modifier cardModifier = ComposeJava.padding(ComposeJava.background(clipped, AppColors.withAlpha(accentColor, 0.1F)), padding);
            composer.startReplaceableGroup(-1990474327);
            // The card is a Box anchored top-start, with the false argument passed to
            // rememberBoxMeasurePolicy as it stands.
            MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composer, 0);
            composer.startReplaceableGroup(1376089394);
            Density boxDensity = (Density) composer.consume(localDensity);
            LayoutDirection boxLayoutDirection = (LayoutDirection) composer.consume(localLayoutDirection);
            ViewConfiguration boxViewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
            // The card modifier, not the plain Modifier, is materialized here, so clipping, tint
            // and padding all land on the box node.
            Function3 boxContent = LayoutKt.materializerOf(cardModifier);
            if (!(composer.getApplier() instanceof Applier))
            {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting())
            {
                composer.createNode(nodeFactory);
            } else
            {
                composer.useNode();
            }
            composer.disableReusing();
            ComposeNodes.set(composer, boxPolicy, setMeasurePolicy);
            ComposeNodes.set(composer, boxDensity, setDensity);
            ComposeNodes.set(composer, boxLayoutDirection, setLayoutDirection);
            ComposeNodes.set(composer, boxViewConfiguration, setViewConfiguration);
            composer.enableReusing();
            Object boxUpdate = ComposeNodes.skippableUpdater(composer);
            Integer boxChanged = 0;
            boxContent.invoke(boxUpdate, composer, boxChanged);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-1253629305);
            // The inner column fills the card width and gets ComposeJava.padding with 5 and 0.
            // Both rows, the options area and the divider live inside it.
            Modifier innerColumnModifier = ComposeJava.padding(SizeKt.fillMaxWidth(modifier, 1.0F), spacing, 0.0F);
            composer.startReplaceableGroup(-1113030915);
            MeasurePolicy innerColumnPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
            composer.startReplaceableGroup(1376089394);
            Density innerDensity = (Density) composer.consume(localDensity);
            LayoutDirection innerLayoutDirection = (LayoutDirection) composer.consume(localLayoutDirection);
            ViewConfiguration innerViewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
            Function3 innerColumnContent = LayoutKt.materializerOf(innerColumnModifier);
            if (!(composer.getApplier() instanceof Applier))
            {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting())
            {
                composer.createNode(nodeFactory);
            } else
            {
                composer.useNode();
            }
            composer.disableReusing();
            ComposeNodes.set(composer, innerColumnPolicy, setMeasurePolicy);
            ComposeNodes.set(composer, innerDensity, setDensity);
            ComposeNodes.set(composer, innerLayoutDirection, setLayoutDirection);
            ComposeNodes.set(composer, innerViewConfiguration, setViewConfiguration);
            composer.enableReusing();
            Object innerColumnUpdate = ComposeNodes.skippableUpdater(composer);
            Integer innerColumnChanged = 0;
            innerColumnContent.invoke(innerColumnUpdate, composer, innerColumnChanged);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(276693625);
            Arrangement.Horizontal rowArrangement = Arrangement.INSTANCE.getStart();
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            SettingsViewModel settingsModel = model;
            // Tapping anywhere in the pin-mode row runs SettingsToggleAction on the same model.
            // The row gets ComposeJava.padding with 0 and 5.
            Modifier pinModeRowModifier = ComposeJava.padding(ComposeJava.clickable(modifier, new SettingsToggleAction(settingsModel)), 0.0F, spacing);
            composer.startReplaceableGroup(-1989997165);
            // Rows use start arrangement and vertical centering, so icons and text of different
            // heights share one center line.
            MeasurePolicy pinModeRowPolicy = RowKt.rowMeasurePolicy(rowArrangement, centerVertically, composer, 0);
            composer.startReplaceableGroup(1376089394);
            Density pinModeRowDensity = (Density) composer.consume(localDensity);
            LayoutDirection pinModeRowLayoutDirection = (LayoutDirection) composer.consume(localLayoutDirection);
            ViewConfiguration pinModeRowViewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
            Function3 pinModeRowContent = LayoutKt.materializerOf(pinModeRowModifier);
            if (!(composer.getApplier() instanceof Applier))
            {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting())
            {
                composer.createNode(nodeFactory);
            } else
            {
                composer.useNode();
            }
            composer.disableReusing();
            ComposeNodes.set(composer, pinModeRowPolicy, setMeasurePolicy);
            ComposeNodes.set(composer, pinModeRowDensity, setDensity);
            ComposeNodes.set(composer, pinModeRowLayoutDirection, setLayoutDirection);
            ComposeNodes.set(composer, pinModeRowViewConfiguration, setViewConfiguration);
            composer.enableReusing();
            Object pinModeRowUpdate = ComposeNodes.skippableUpdater(composer);
            Integer pinModeRowChanged = 0;
            pinModeRowContent.invoke(pinModeRowUpdate, composer, pinModeRowChanged);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-326682362);
            // rowScope is used only for weight, and the same singleton serves both rows.
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            float iconSize = 30;
            Modifier lockOpenModifier = SizeModifiers.size(modifier, iconSize);
            // Row icons are sized 30 and tinted with accentColor. The pin-mode row reads icon,
            // 10-unit gap, label, flexible space, current mode, 5-unit gap, arrow.
            IconComposables.icon(VectorPainterKt.rememberVectorPainter(LockOpenKt.getLockOpen(Icons.Filled.INSTANCE), composer, 0), "LockOpen", lockOpenModifier, accentColor, composer, 3512, 0);
            SpacerKt.Spacer(SizeModifiers.width(modifier, padding), composer, 6);
            String checkPinText = StringResources_androidKt.stringResource(app.sbox.mobile.trezorx.R.string.check_pin, composer, 0);
            FontWeight bodyWeight = FontWeight.Companion.getSemiBold();
            Texts.text(checkPinText, null, accentColor, AppFonts.scaledSp(16, composer, 0), null, bodyWeight, font, 0L, null, null, 0L, 0, false, 0, null, null, composer,
                    1769856, 0, 65426);
            // A weight spacer with fill true takes all leftover width, which pushes the mode text
            // and arrow to the row's end edge.
            SpacerKt.Spacer(rowScope.weight(modifier, 1.0F, true), composer, 0);
            // pinMode is read during composition, so the label below shows whatever value the
            // model holds at this pass.
            String pinMode = (String) settingsModel.pinMode.getValue();
            int pinModeLabel;
            // The mapping is case-sensitive: "none" and "once" get their own strings, and any
            // other value, including null or "None", shows the everyone string. Each branch opens
            // a group with its own key, so switching modes replaces the label group rather than
            // reusing it.
            if (Intrinsics.areEqual(pinMode, "none"))
            {
                composer.startReplaceableGroup(1101292536);
                pinModeLabel = app.sbox.mobile.trezorx.R.string.none;
            } else
            if (Intrinsics.areEqual(pinMode, "once"))
            {
                composer.startReplaceableGroup(1101292621);
                pinModeLabel = app.sbox.mobile.trezorx.R.string.once;
            } else
            {
                composer.startReplaceableGroup(1101292704);
                pinModeLabel = app.sbox.mobile.trezorx.R.string.everyone;
            }
            String pinModeText = StringResources_androidKt.stringResource(pinModeLabel, composer, 0);
            // This closes whichever of the three branch groups was opened, after the string has
            // been resolved inside it.
            composer.endReplaceableGroup();
            // The current mode is drawn in subtextColor at 0.78 alpha, dimmer than the
            // accent-colored label beside it.
            Texts.text(pinModeText, null, AppColors.withAlpha(AppColors.subtextColor, 0.78F), AppFonts.scaledSp(16, composer, 0), null, bodyWeight, font, 0L, null, null, 0L, 0, false,
                    0, null, null, composer, 1769856, 0, 65426);
            SpacerKt.Spacer(SizeModifiers.width(modifier, spacing), composer, 6);
            Modifier pinModeIconModifier = SizeModifiers.size(modifier, iconSize);
            IconComposables.icon(VectorPainterKt.rememberVectorPainter(KeyboardArrowRightKt.getKeyboardArrowRight(Icons.Filled.INSTANCE), composer, 0), "Checklist", pinModeIconModifier, accentColor, composer, 3512, 0);
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            // endNode closes the pin-mode row. The two group ends before it and the two after it
            // match the four groups opened around that row.
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            // The options section follows isDialogOpen, and its content comes from
            // SettingsVisibilityContent on the same model.
            AnimatedVisibilityKt.AnimatedVisibility(columnScope, (Boolean) settingsModel.isDialogOpen.getValue(), null, ComposeJava.expandVertically(), ComposeJava.shrinkVertically(), null,
                    (Function3) ComposableLambdaKt.composableLambda(composer, -819912112, true, new SettingsVisibilityContent(settingsModel)), composer, 1600518, 18);
            // The spacer, divider and spacer separate the options area from the change-PIN row,
            // with 5 units on each side of the divider.
            SpacerKt.Spacer(SizeModifiers.height(modifier, spacing), composer, 6);
            ComposeJava.divider(null, composer, 0, 1);
            SpacerKt.Spacer(SizeModifiers.height(modifier, spacing), composer, 6);
            // The change-PIN row follows the pin-mode row's pattern. Its click runs
            // SettingsReloadAction, and it shows only the Lock icon, label and arrow, with no mode
            // text.
            Modifier changePinRowModifier = ComposeJava.padding(ComposeJava.clickable(modifier, new SettingsReloadAction(settingsModel)), 0.0F, spacing);
            composer.startReplaceableGroup(-1989997165);
            MeasurePolicy changePinRowPolicy = RowKt.rowMeasurePolicy(rowArrangement, centerVertically, composer, 0);
            composer.startReplaceableGroup(1376089394);
            Density changePinRowDensity = (Density) composer.consume(localDensity);
            LayoutDirection changePinRowLayoutDirection = (LayoutDirection) composer.consume(localLayoutDirection);
            ViewConfiguration changePinRowViewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
            Function3 changePinRowContent = LayoutKt.materializerOf(changePinRowModifier);
            if (!(composer.getApplier() instanceof Applier))
            {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting())
            {
                composer.createNode(nodeFactory);
            } else
            {
                composer.useNode();
            }
            composer.disableReusing();
            ComposeNodes.set(composer, changePinRowPolicy, setMeasurePolicy);
            ComposeNodes.set(composer, changePinRowDensity, setDensity);
            ComposeNodes.set(composer, changePinRowLayoutDirection, setLayoutDirection);
            ComposeNodes.set(composer, changePinRowViewConfiguration, setViewConfiguration);
            composer.enableReusing();
            Object changePinRowUpdate = ComposeNodes.skippableUpdater(composer);
            Integer changePinRowChanged = 0;
            changePinRowContent.invoke(changePinRowUpdate, composer, changePinRowChanged);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-326682362);
            Modifier lockModifier = SizeModifiers.size(modifier, iconSize);
            IconComposables.icon(VectorPainterKt.rememberVectorPainter(LockKt.getLock(Icons.Filled.INSTANCE), composer, 0), "Lock", lockModifier, accentColor, composer, 3512, 0);
            SpacerKt.Spacer(SizeModifiers.width(modifier, padding), composer, 6);
            Texts.text(StringResources_androidKt.stringResource(app.sbox.mobile.trezorx.R.string.change_pin, composer, 0), null, accentColor, AppFonts.scaledSp(16, composer, 0), null, bodyWeight,
                    font, 0L, null, null, 0L, 0, false, 0, null, null, composer, 1769856, 0, 65426);
            SpacerKt.Spacer(rowScope.weight(modifier, 1.0F, true), composer, 0);
            Modifier changePinIconModifier = SizeModifiers.size(modifier, iconSize);
            IconComposables.icon(VectorPainterKt.rememberVectorPainter(KeyboardArrowRightKt.getKeyboardArrowRight(Icons.Filled.INSTANCE), composer, 0), "Checklist", changePinIconModifier, accentColor, composer, 3512, 0);
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            // The remaining closes unwind the inner column, then the card box, then the outer
            // column, each as two group ends, endNode, two group ends. Dropping or reordering any
            // of them would leave the composer's group stack unbalanced.
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
        }
        return Unit.INSTANCE;
    }
}
