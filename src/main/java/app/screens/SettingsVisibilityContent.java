/*
 * Draws the lock-mode picker as a column with one clickable row for each of "none", "once" and
 * "everyone". Each row shows a radio icon, a 10-wide spacer and a localized label. The row
 * matching the view model's pinMode gets the checked icon in the accent colour. Clicking a row
 * runs SettingsPinModeAction with that row's mode string, and pinMode is the only state the rows
 * read. The column and row layouts are emitted by hand: every started group and node is closed in
 * reverse order at the end of its block.
 */
package app.screens;

import app.sbox.mobile.trezorx.viewmodel.SettingsViewModel;
import app.theme.AppColors;
import app.theme.AppFonts;


import java.util.Objects;

import kotlin.collections.CollectionsKt;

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
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.VectorPainter;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Animated-visibility content that lists the three lock modes. Each row runs SettingsPinModeAction
 * with its own mode string when clicked.
 */
public final class SettingsVisibilityContent extends Lambda implements Function3 {
    public final SettingsViewModel $viewModel;

    public SettingsVisibilityContent(SettingsViewModel viewModel) {
        super(3);
        this.$viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        AnimatedVisibilityScope visibilityScope = (AnimatedVisibilityScope) object;
        Composer composer = (Composer) object2;
        ((Number) object3).intValue();
        Intrinsics.checkNotNullParameter(visibilityScope, "$this$AnimatedVisibility");
        // The order of this list is the order of the rows on screen. It also decides which label
        // branch each row takes.
        Iterable options = CollectionsKt.listOf(new String[]{"none", "once", "everyone"});
        Modifier.Companion companion = Modifier.Companion;
        // spacing (5) is reused as one of the column's padding values and as the vertical padding
        // of each row.
        float spacing = 5;
        // The column gets padding values 40, 0, 5 and 0 on top of a bare Modifier.
        Modifier columnModifier = ComposeJava.padding(companion, 40, 0.0F, spacing, 0.0F);
        SettingsViewModel settingsViewModel = this.$viewModel;
        composer.startReplaceableGroup(-1113030915);
        Arrangement arrangement = Arrangement.INSTANCE;
        // The column stacks the rows from the top and aligns them to the start edge.
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
        composer.startReplaceableGroup(1376089394);
        // Density, layout direction and view configuration are read from composition locals so the
        // new layout node can be set up with them below.
        Density density = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection = (LayoutDirection) composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration = (ViewConfiguration) composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Objects.requireNonNull(ComposeUiNode.Companion);
        Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
        // The materializer turns the column modifier into a callable that is applied to the node
        // after it is created or reused.
        Function3 columnContent = LayoutKt.materializerOf(columnModifier);
        // The column and every row need the composer's K() to be a Applier. Anything else stops
        // before a node is emitted.
        if (!(composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        // On first composition a fresh node is created. On recomposition the existing node at this
        // position is reused, so the node count and order must not change between passes.
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(nodeFactory);
        } else {
            composer.useNode();
        }
        // Reuse is paused while the measure policy and the three locals are written onto the node,
        // then re-enabled.
        composer.disableReusing();
        ComposeNodes.set(composer, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
        ComposeNodes.set(composer, density, ComposeUiNode.Companion.getSetDensity());
        ComposeNodes.set(composer, layoutDirection, ComposeUiNode.Companion.getSetLayoutDirection());
        ComposeNodes.set(composer, viewConfiguration, ComposeUiNode.Companion.getSetViewConfiguration());
        composer.enableReusing();
        Object columnUpdater = ComposeNodes.skippableUpdater(composer);
        Integer columnChanged = 0;
        // Applies the materialized column modifier to the node just configured.
        columnContent.invoke(columnUpdater, composer, columnChanged);
        // These two groups wrap the rows and are closed by the first two ends after the loop.
        composer.startReplaceableGroup(2058660585);
        composer.startReplaceableGroup(276693625);
        // One clickable row per lock mode: icon, spacer and label
        for (String str : (Iterable<String>) options) {
            Arrangement rowArrangementHolder = Arrangement.INSTANCE;
            Arrangement.Horizontal a2_i = Arrangement.INSTANCE.getStart();
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // Each row fills the full width and is clickable with its own SettingsPinModeAction,
            // which captures the view model and this row's mode string. Padding 0 and 5 is then
            // applied outside the click area.
            Modifier rowModifier = ComposeJava.padding(ComposeJava.clickable(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), new SettingsPinModeAction(settingsViewModel, str)), 0.0F, spacing);
            // The row repeats the column's node setup, nested inside the column node, and opens
            // its own groups with the same keys on every pass of the loop.
            composer.startReplaceableGroup(-1989997165);
            // Children are placed from the start edge and centred vertically in each row.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(a2_i, verticalAlignment, composer, 0);
            composer.startReplaceableGroup(1376089394);
            Density rowDensity = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection rowLayoutDirection = (LayoutDirection) composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration rowViewConfiguration = (ViewConfiguration) composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Objects.requireNonNull(ComposeUiNode.Companion);
            Function0<ComposeUiNode> rowNodeFactory = ComposeUiNode.Companion.getConstructor();
            Function3 rowContent = LayoutKt.materializerOf(rowModifier);
            // The applier is checked again for each row, so a failure in any row stops before that
            // row's node is emitted.
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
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
            Object rowUpdater = ComposeNodes.skippableUpdater(composer);
            Integer rowChanged = 0;
            rowContent.invoke(rowUpdater, composer, rowChanged);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-326682362);
            // Every icon is sized 30, whichever mode it shows.
            Modifier iconModifier = SizeModifiers.size(modifierCompanion, 30);
            ImageVector icon;
            // The row whose string equals pinMode gets the RadioButtonChecked icon and the accent tint.
            // Every other row gets RadioButtonUnchecked and the text colour.
            if (str.equals(settingsViewModel.pinMode.getValue())) {
                composer.startReplaceableGroup(1286880084);
                icon = RadioButtonCheckedKt.getRadioButtonChecked(Icons.Filled.INSTANCE);
            } else {
                composer.startReplaceableGroup(1286880245);
                icon = RadioButtonUncheckedKt.getRadioButtonUnchecked(Icons.Filled.INSTANCE);
            }
            // The painter is remembered inside the branch's own group, so switching between
            // checked and unchecked changes the group key and builds a new painter.
            VectorPainter iconPainter = VectorPainterKt.rememberVectorPainter(icon, composer, 0);
            composer.endReplaceableGroup();
            // The same equality test is repeated for the content description and the tint, so all
            // three follow the same pinMode value.
            IconComposables.icon(iconPainter, str.equals(settingsViewModel.pinMode.getValue()) ? "RadioButtonChecked" : "RadioButtonUnchecked", iconModifier, str.equals(settingsViewModel.pinMode.getValue()) ? AppColors.accentColor : AppColors.textColor, composer, 440, 0);
            SpacerKt.Spacer(SizeModifiers.width(modifierCompanion, 10), composer, 6);
            int labelRes;
            // Any string other than "none" or "once" falls into the last branch and gets the
            // "everyone" label. The three listed options map one to one.
            if (Intrinsics.areEqual(str, "none")) {
                composer.startReplaceableGroup(1286880986);
                labelRes = app.sbox.mobile.trezorx.R.string.none;
            } else if (Intrinsics.areEqual(str, "once")) {
                composer.startReplaceableGroup(1286881083);
                labelRes = app.sbox.mobile.trezorx.R.string.once;
            } else {
                composer.startReplaceableGroup(1286881178);
                labelRes = app.sbox.mobile.trezorx.R.string.everyone;
            }
            String label = StringResources_androidKt.stringResource(labelRes, composer, 0);
            // This closes the label branch group. The next two ends close the row's inner groups,
            // then the row node and its outer groups.
            composer.endReplaceableGroup();
            long textColor = AppColors.textColor;
            FontFamily fontFamily = AppFonts.AppFontFamily;
            FontWeight.Companion weights = FontWeight.Companion;
            FontWeight fontWeight = FontWeight.Companion.getSemiBold();
            // The label is drawn at size 16 in the app font family with weight FontWeight.Companion.getSemiBold(), in the
            // plain text colour even when the row is selected.
            Texts.text(label, null, textColor, AppFonts.scaledSp(16, composer, 0), null, fontWeight, fontFamily, 0L, null, null, 0L, 0, false, 0, null, null, composer,
                    1769856, 0, 65426);
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
        }
        // These ends close the two groups opened after the column node, then the column node
        // itself, then its two outer groups, in reverse order of opening.
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        return Unit.INSTANCE;
    }
}
