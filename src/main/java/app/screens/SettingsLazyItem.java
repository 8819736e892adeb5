/*
 * Emits one settings list entry: a Column with a bold title from R.string.mylive, a small Spacer,
 * then a rounded card tinted with the accent color. Inside the card a Box holds a full-width
 * Column whose only child is a clickable Row made of a checklist icon, a label from
 * R.string.ch_package, a weighted Spacer and a right-arrow icon. Clicking the Row runs
 * SettingsShowDialogLambda over the view model captured at construction. Four layout nodes are
 * nested Column, Box, Column, Row, each made by the same create-or-reuse sequence, and all are
 * closed in reverse order at the end.
 */
package app.screens;

import app.sbox.mobile.trezorx.viewmodel.SettingsViewModel;
import app.theme.AppColors;
import app.theme.AppFonts;


import java.util.Objects;

import app.ui.box.SizeModifiers;
import material.IconComposables;
import material.Texts;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ChecklistKt;
import androidx.compose.material.icons.filled.KeyboardArrowRightKt;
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
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Settings list item: a title above a tinted card whose single row is clickable through
 * SettingsShowDialogLambda. The value 3 passed to super matches the three arguments of invoke.
 */
public final class SettingsLazyItem extends Lambda implements Function3 {
    /**
     * Only used to build the Row's click handler; nothing in this class reads its state.
     */
    public final SettingsViewModel $viewModel;

    public SettingsLazyItem(SettingsViewModel viewModel) {
        super(3);
        this.$viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        LazyItemScope scope = (LazyItemScope) o;
        Composer composer = (Composer) o1;
        int changed = ((Number) o2).intValue();
        // A null scope throws here; the scope is not used afterwards.
        Intrinsics.checkNotNullParameter(scope, "$this$item");
        // Java applies & before ^, so this tests (changed & 0x51) == 0x10. With changed = 0x10 the
        // body can be skipped when composer.getSkipping() is true; with 0x11 or 0x50 it always runs.
        if ((changed & 0x51 ^ 0x10) == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Captured into a local for the click lambda built deeper in the tree.
            SettingsViewModel model = $viewModel;
            composer.startReplaceableGroup(-1113030915);
            // Modifier.Companion is the empty base for every modifier chain in this item; the
            // outer Column's content is materialized from it alone.
            Modifier modifier = Modifier.Companion;
            Arrangement arrangementCompanion = Arrangement.INSTANCE;
            // Top arrangement and start alignment are reused for the inner Column inside the card.
            Arrangement.Vertical verticalArrangement = Arrangement.INSTANCE.getTop();
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.getStart();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 0);
            // Values consumed in this group go to the outer Column; each nested node reads the
            // same three locals again in its own group.
            composer.startReplaceableGroup(1376089394);
            CompositionLocal localDensity = CompositionLocalsKt.getLocalDensity();
            Density density = (Density) composer.consume(localDensity);
            CompositionLocal localLayoutDirection = CompositionLocalsKt.getLocalLayoutDirection();
            LayoutDirection layoutDirection = (LayoutDirection) composer.consume(localLayoutDirection);
            CompositionLocal localViewConfiguration = CompositionLocalsKt.getLocalViewConfiguration();
            ViewConfiguration viewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
            // This throws NullPointerException before nodeConstructor is read if ComposeUiNode.Companion is
            // null.
            Objects.requireNonNull(ComposeUiNode.Companion);
            // One node factory serves all four nodes; it is only called while the composer is
            // inserting.
            Function0<ComposeUiNode> nodeConstructor = ComposeUiNode.Companion.getConstructor();
            Function3 columnContent = LayoutKt.materializerOf(modifier);
            // If R0 returns, throw null raises NullPointerException, so no node is emitted unless
            // K() is a Applier.
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            // On first composition the node is created; on recomposition the existing node is
            // reused in place.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            // The four setters are applied in this fixed order. Each nested level passes the same
            // four, in the same order, through ComposeNodes.set.
            Function2<ComposeUiNode, MeasurePolicy, Unit> setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeNodes.set(composer, columnPolicy, setMeasurePolicy);
            Function2<ComposeUiNode, Density, Unit> setDensity = ComposeUiNode.Companion.getSetDensity();
            ComposeNodes.set(composer, density, setDensity);
            Function2<ComposeUiNode, LayoutDirection, Unit> setLayoutDirection = ComposeUiNode.Companion.getSetLayoutDirection();
            ComposeNodes.set(composer, layoutDirection, setLayoutDirection);
            Function2<ComposeUiNode, ViewConfiguration, Unit> setViewConfiguration = ComposeUiNode.Companion.getSetViewConfiguration();
            ComposeNodes.set(composer, viewConfiguration, setViewConfiguration);
            composer.enableReusing();
            // Content runs after the four properties are set, with changed flags 0.
            Object columnSkippable = ComposeNodes.skippableUpdater(composer);
            Integer integer = 0;
            columnContent.invoke(columnSkippable, composer, integer);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(276693625);
            // Title string is resolved from the mylive resource through the composer.
            String title = StringResources_androidKt.stringResource(app.sbox.mobile.trezorx.R.string.mylive, composer, 0);
            long titleColor = AppColors.titleColor;
            FontFamily titleFont;
            // Title and label share AppFontFamily.
            FontFamily labelFont = titleFont = AppFonts.AppFontFamily;
            FontWeight.Companion fontWeights = FontWeight.Companion;
            FontWeight titleWeight = FontWeight.Companion.getBold();
            // 10 is the title's first padding argument, the card's inner padding and the width of
            // the Spacer after the leading icon.
            float largeSpacing = 10;
            // Title is bold, scaledSp(16) and titleColor.
            Texts.text(title, ComposeJava.padding(modifier, largeSpacing, 0.0F, 0.0F, 0.0F), titleColor, AppFonts.scaledSp(16, composer, 0), null, titleWeight, titleFont, 0L, null, null,
                    0L, 0, false, 0, null, null, composer, 1769904, 0, 65424);
            // 5 sets the Spacer height below the title and the padding of the inner Column and the
            // Row.
            float smallSpacing = 5;
            SpacerKt.Spacer(SizeModifiers.height(modifier, smallSpacing), composer, 6);
            // Clipping to a 15-radius rounded shape comes before the background, so the tint
            // follows the rounded corners.
            Modifier cardShape = ClipKt.clip(SizeKt.fillMaxWidth(modifier, 1.0F), ComposeJava.roundedCornerShape(15));
            long accent = AppColors.accentColor;
            // Background comes before padding, so the 10-unit padding lies inside the tinted area;
            // the tint is the accent color at alpha 0.1.
            Modifier cardModifier = ComposeJava.padding(ComposeJava.background(cardShape, AppColors.withAlpha(accent, 0.1F)), largeSpacing);
            composer.startReplaceableGroup(-1990474327);
            // Top-start Box policy; false leaves minimum constraints unpropagated.
            MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composer, 0);
            composer.startReplaceableGroup(1376089394);
            Density boxDensity = (Density) composer.consume(localDensity);
            LayoutDirection boxLayoutDirection = (LayoutDirection) composer.consume(localLayoutDirection);
            ViewConfiguration boxViewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
            Function3 boxContent = LayoutKt.materializerOf(cardModifier);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            // Second node: the card Box, nested in the outer Column.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            ComposeNodes.set(composer, boxPolicy, setMeasurePolicy);
            ComposeNodes.set(composer, boxDensity, setDensity);
            ComposeNodes.set(composer, boxLayoutDirection, setLayoutDirection);
            ComposeNodes.set(composer, boxViewConfiguration, setViewConfiguration);
            composer.enableReusing();
            Object boxSkippable = ComposeNodes.skippableUpdater(composer);
            Integer integer1 = 0;
            // The Box content is run with changed flags 0 before the inner Column's groups open.
            boxContent.invoke(boxSkippable, composer, integer1);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-1253629305);
            // The inner Column fills the card's width and is padded by ComposeJava.padding with 5
            // and 0.
            Modifier innerModifier = ComposeJava.padding(SizeKt.fillMaxWidth(modifier, 1.0F), smallSpacing, 0.0F);
            composer.startReplaceableGroup(-1113030915);
            // Same top arrangement and start alignment as the outer Column.
            MeasurePolicy innerColumnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 0);
            composer.startReplaceableGroup(1376089394);
            Density innerDensity = (Density) composer.consume(localDensity);
            LayoutDirection innerLayoutDirection = (LayoutDirection) composer.consume(localLayoutDirection);
            ViewConfiguration innerViewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
            Function3 innerContent = LayoutKt.materializerOf(innerModifier);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            // Third node: the inner Column inside the card.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            ComposeNodes.set(composer, innerColumnPolicy, setMeasurePolicy);
            ComposeNodes.set(composer, innerDensity, setDensity);
            ComposeNodes.set(composer, innerLayoutDirection, setLayoutDirection);
            ComposeNodes.set(composer, innerViewConfiguration, setViewConfiguration);
            composer.enableReusing();
            Object innerSkippable = ComposeNodes.skippableUpdater(composer);
            Integer integer2 = 0;
            innerContent.invoke(innerSkippable, composer, integer2);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(276693625);
            // Row children start at the leading edge and are centered vertically.
            Arrangement.Horizontal rowArrangement = Arrangement.INSTANCE.getStart();
            Alignment.Vertical rowAlignment = Alignment.Companion.getCenterVertically();
            // clickable comes before the padding, so the padded area also takes clicks; each
            // composition builds a new SettingsShowDialogLambda around the same view model.
            Modifier rowModifier = ComposeJava.padding(ComposeJava.clickable(modifier, new SettingsShowDialogLambda(model)), 0.0F, smallSpacing);
            composer.startReplaceableGroup(-1989997165);
            // The Row policy is built inside its own group, like the Column and Box policies
            // above.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(rowArrangement, rowAlignment, composer, 0);
            composer.startReplaceableGroup(1376089394);
            Density rowDensity = (Density) composer.consume(localDensity);
            LayoutDirection rowLayoutDirection = (LayoutDirection) composer.consume(localLayoutDirection);
            ViewConfiguration rowViewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
            Function3 rowContent = LayoutKt.materializerOf(rowModifier);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            // Fourth node: the clickable Row.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            ComposeNodes.set(composer, rowPolicy, setMeasurePolicy);
            ComposeNodes.set(composer, rowDensity, setDensity);
            ComposeNodes.set(composer, rowLayoutDirection, setLayoutDirection);
            ComposeNodes.set(composer, rowViewConfiguration, setViewConfiguration);
            composer.enableReusing();
            Object rowSkippable = ComposeNodes.skippableUpdater(composer);
            Integer integer3 = 0;
            rowContent.invoke(rowSkippable, composer, integer3);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-326682362);
            // 30 is the size of both the leading checklist icon and the trailing arrow.
            float iconSize = 30;
            Modifier iconModifier = SizeModifiers.size(modifier, iconSize);
            // The material "Filled.Checklist" vector icon.
            ImageVector checklist = ChecklistKt.getChecklist(Icons.Filled.INSTANCE);
            // Leading icon is tinted with the accent color.
            IconComposables.icon(VectorPainterKt.rememberVectorPainter(checklist, composer, 0), "Checklist", iconModifier, accent, composer, 3512, 0);
            SpacerKt.Spacer(SizeModifiers.width(modifier, largeSpacing), composer, 6);
            // Label is resolved from the ch_package resource and drawn semibold, accent-colored
            // and at scaledSp(16), with no modifier.
            String label = StringResources_androidKt.stringResource(app.sbox.mobile.trezorx.R.string.ch_package, composer, 0);
            FontWeight labelWeight = FontWeight.Companion.getSemiBold();
            Texts.text(label, null, accent, AppFonts.scaledSp(16, composer, 0), null, labelWeight, labelFont, 0L, null, null, 0L, 0, false, 0, null, null, composer,
                    1769856, 0, 65426);
            if ((1.0F > 0.0 ? 1 : 0) == 0) {
                String message = new StringBuilder().append("invalid weight ").append(1.0F)
                        .append("; must be greater than zero").toString().toString();
                throw new IllegalArgumentException(message);
            }
            // A weight of 1 with fill true lets this Spacer take the Row's leftover width, which
            // pushes the arrow icon to the trailing end.
            Modifier weight = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
            modifier.then(weight);
            SpacerKt.Spacer(weight, composer, 0);
            Modifier trailingIconModifier = SizeModifiers.size(modifier, iconSize);
            // Trailing arrow from Icons.Filled, with the same size and tint as the leading icon.
            IconComposables.icon(VectorPainterKt.rememberVectorPainter(KeyboardArrowRightKt.getKeyboardArrowRight(Icons.Filled.INSTANCE), composer, 0), "Checklist", trailingIconModifier, accent, composer, 3512, 0);
            // Closing runs innermost first: two groups and the Row's node, then four groups and
            // one node for each of the inner Column, the Box and the outer Column, then the final
            // two groups.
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
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            // This endNode closes the outer Column, the first node opened.
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
        }
        // Unit is returned whether the body ran or was skipped.
        return Unit.INSTANCE;
    }
}
