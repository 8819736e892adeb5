/*
 * Draws a settings entry: a bold title, then a rounded, tinted box. The box holds a column with a
 * clickable language row and, below it, a language list whose visibility follows the view model's
 * isSaving value. All four layout nodes (outer column, box, inner column, row) are emitted the
 * same way. Each opens groups, reads density, layout direction and view configuration from
 * composition locals, creates or reuses the node and sets those values plus a measure policy. It
 * then runs the modifier materializer and emits its children. Groups and nodes must close in exact
 * reverse order of opening, which the tail of invoke does.
 */
package app.screens;

import app.sbox.mobile.trezorx.viewmodel.SettingsViewModel;


import java.util.Objects;

import addon.plugflix.PlugflixAddon;


import app.theme.AppColors;
import app.theme.AppFonts;
import app.ui.box.SizeModifiers;
import material.IconComposables;
import material.Texts;
import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.LanguageKt;
import androidx.compose.material.icons.filled.KeyboardArrowRightKt;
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

public final class SettingsItemContent extends Lambda implements Function3 {
    public final SettingsViewModel $viewModel;

    public SettingsItemContent(SettingsViewModel settingsViewModel) {
        super(3);
        this.$viewModel = settingsViewModel;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        invoke((LazyItemScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyItemScope item, Composer composer, int i10) {
        Intrinsics.checkNotNullParameter(item, "$this$item");
        // Skipping needs two things: the bits of i10 under mask 81 must equal exactly 16 (bit 4
        // set, bits 0 and 6 clear), and composer.getSkipping() must hold. For example, 16 or 48 qualify and
        // 17 does not.
        if (((i10 & 81) ^ 16) == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // The view model is read into a local once and used both for the row's click action and
        // for the animated list's visibility and content.
        SettingsViewModel settingsViewModel = this.$viewModel;

        // Outer column
        composer.startReplaceableGroup(-1113030915);
        Modifier modifier = Modifier.Companion;
        Arrangement.Vertical verticalArrangement = Arrangement.INSTANCE.getTop();
        Alignment.Horizontal horizontalAlignment = Alignment.Companion.getStart();
        // Top arrangement with start alignment; the same two values feed the inner column's
        // policy, so changing them here changes both columns.
        MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 0);
        // This group and the outer column's group just above it are closed only by the last two
        // endReplaceableGroup calls of invoke.
        composer.startReplaceableGroup(1376089394);
        CompositionLocal localDensity = CompositionLocalsKt.getLocalDensity();
        // These three locals are read again for each nested node and written to that node through
        // ComposeNodes.set, so every node gets the current values.
        Density density = (Density) composer.consume(localDensity);
        CompositionLocal localLayoutDirection = CompositionLocalsKt.getLocalLayoutDirection();
        LayoutDirection layoutDirection = (LayoutDirection) composer.consume(localLayoutDirection);
        CompositionLocal localViewConfiguration = CompositionLocalsKt.getLocalViewConfiguration();
        ViewConfiguration viewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
        // Only the null check matters here: a null ComposeUiNode.Companion throws NullPointerException before
        // any node is emitted.
        Objects.requireNonNull(ComposeUiNode.Companion);
        // The constructor and the four setter functions fetched below are obtained once and reused
        // for all four nodes.
        Function0<ComposeUiNode> nodeConstructor = ComposeUiNode.Companion.getConstructor();
        // The materializer for this node's modifier runs only after the node exists and its
        // properties are set, just before the groups for its children open.
        Function3 columnContent = LayoutKt.materializerOf(modifier);
        // Nested nodes are emitted only when composer.getApplier() is an Applier. Any other value ends this
        // call by throwing, so no code past the check runs.
        if (!(composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        // Every startReusableNode here pairs with one endNode at the tail. The order must be kept:
        // start, create or use, set, materialize, children, end.
        composer.startReusableNode();
        // A node is built from nodeConstructor only on the composer.getInserting() branch. The same branch
        // shape repeats for the box, the inner column and the row.
        if (composer.getInserting()) {
            composer.createNode(nodeConstructor);
        } else {
            composer.useNode();
        }
        // The four property writes sit between disableReusing and enableReusing, the same bracket
        // used for every node below.
        composer.disableReusing();
        Function2<ComposeUiNode, MeasurePolicy, Unit> setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        ComposeNodes.set(composer, columnMeasurePolicy, setMeasurePolicy);
        Function2<ComposeUiNode, Density, Unit> setDensity = ComposeUiNode.Companion.getSetDensity();
        ComposeNodes.set(composer, density, setDensity);
        Function2<ComposeUiNode, LayoutDirection, Unit> setLayoutDirection = ComposeUiNode.Companion.getSetLayoutDirection();
        ComposeNodes.set(composer, layoutDirection, setLayoutDirection);
        Function2<ComposeUiNode, ViewConfiguration, Unit> setViewConfiguration = ComposeUiNode.Companion.getSetViewConfiguration();
        ComposeNodes.set(composer, viewConfiguration, setViewConfiguration);
        composer.enableReusing();
        Object columnSkippable = ComposeNodes.skippableUpdater(composer);
        columnContent.invoke(columnSkippable, composer, 0);
        composer.startReplaceableGroup(2058660585);
        composer.startReplaceableGroup(276693625);
        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
        long titleColor = AppColors.titleColor;
        FontFamily fontFamily = AppFonts.AppFontFamily;
        FontWeight boldWeight = FontWeight.Companion.getBold();
        // padding (10) is reused as the title's first padding value, the box's inner padding, and
        // the gap between the language icon and its label.
        float padding = 10;
        Modifier titleModifier = ComposeJava.padding(modifier, padding, 0.0F, 0.0F, 0.0F);
        long titleSize = AppFonts.scaledSp(16, composer, 0);
        // The title is the literal Plugflix, unlike the row label below, which comes from a string
        // resource.
        Texts.text("Plugflix", titleModifier, titleColor, titleSize, null, boldWeight, fontFamily, 0L, null, null, 0L, 0, false, 0, null, null, composer,
                1769910, 0, 65424);
        // spacing (5) sets the gap under the title, the inner column's first padding value, the
        // row's second padding value and the gap before the arrow icon.
        float spacing = 5;
        SpacerKt.Spacer(SizeModifiers.height(modifier, spacing), composer, 6);

        // Rounded box with a tinted background
        Modifier clippedModifier = ClipKt.clip(SizeKt.fillMaxWidth(modifier, 1.0F), ComposeJava.roundedCornerShape(15));
        long accentColor = AppColors.accentColor;
        // clip comes before background in the chain, so the 0.1-alpha accent tint is drawn inside
        // the rounded 15 shape, and the padding of 10 then insets the content.
        Modifier boxModifier = ComposeJava.padding(ComposeJava.background(clippedModifier, AppColors.withAlpha(accentColor, 0.1F)), padding);
        composer.startReplaceableGroup(-1990474327);
        // Children of the box are placed at the top start.
        MeasurePolicy boxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composer, 0);
        composer.startReplaceableGroup(1376089394);
        Density boxDensity = (Density) composer.consume(localDensity);
        LayoutDirection boxLayoutDirection = (LayoutDirection) composer.consume(localLayoutDirection);
        ViewConfiguration boxViewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
        // The box node repeats the outer column's emit sequence with its own measure policy and
        // freshly read locals.
        Function3 boxContent = LayoutKt.materializerOf(boxModifier);
        if (!(composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(nodeConstructor);
        } else {
            composer.useNode();
        }
        composer.disableReusing();
        ComposeNodes.set(composer, boxMeasurePolicy, setMeasurePolicy);
        ComposeNodes.set(composer, boxDensity, setDensity);
        ComposeNodes.set(composer, boxLayoutDirection, setLayoutDirection);
        ComposeNodes.set(composer, boxViewConfiguration, setViewConfiguration);
        composer.enableReusing();
        Object boxSkippable = ComposeNodes.skippableUpdater(composer);
        // The inner column is the box's only child, so both the row and the animated list sit
        // inside the tinted area.
        boxContent.invoke(boxSkippable, composer, 0);
        composer.startReplaceableGroup(2058660585);
        composer.startReplaceableGroup(-1253629305);

        // Inner column
        Modifier innerColumnModifier = ComposeJava.padding(SizeKt.fillMaxWidth(modifier, 1.0F), spacing, 0.0F);
        composer.startReplaceableGroup(-1113030915);
        MeasurePolicy innerColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 0);
        composer.startReplaceableGroup(1376089394);
        Density innerColumnDensity = (Density) composer.consume(localDensity);
        LayoutDirection innerColumnLayoutDirection = (LayoutDirection) composer.consume(localLayoutDirection);
        ViewConfiguration innerColumnViewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
        Function3 innerColumnContent = LayoutKt.materializerOf(innerColumnModifier);
        if (!(composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(nodeConstructor);
        } else {
            composer.useNode();
        }
        composer.disableReusing();
        ComposeNodes.set(composer, innerColumnMeasurePolicy, setMeasurePolicy);
        ComposeNodes.set(composer, innerColumnDensity, setDensity);
        ComposeNodes.set(composer, innerColumnLayoutDirection, setLayoutDirection);
        ComposeNodes.set(composer, innerColumnViewConfiguration, setViewConfiguration);
        composer.enableReusing();
        Object innerColumnSkippable = ComposeNodes.skippableUpdater(composer);
        innerColumnContent.invoke(innerColumnSkippable, composer, 0);
        composer.startReplaceableGroup(2058660585);
        composer.startReplaceableGroup(276693625);

        // Clickable language row
        Arrangement.Horizontal rowArrangement = Arrangement.INSTANCE.getStart();
        Alignment.Vertical rowAlignment = Alignment.Companion.getCenterVertically();
        // clickable comes before padding, so the vertical padding of 5 lies inside the clickable
        // area. A new SettingsToggleAction2 is built on each composition of this item.
        Modifier rowModifier = ComposeJava.padding(ComposeJava.clickable(modifier, new SettingsToggleAction2(settingsViewModel)), 0.0F, spacing);
        composer.startReplaceableGroup(-1989997165);
        // Row children start at the leading edge and are centered vertically, so the size-30 icons
        // and the text lines share one center line.
        MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(rowArrangement, rowAlignment, composer, 0);
        composer.startReplaceableGroup(1376089394);
        Density rowDensity = (Density) composer.consume(localDensity);
        LayoutDirection rowLayoutDirection = (LayoutDirection) composer.consume(localLayoutDirection);
        ViewConfiguration rowViewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
        Function3 rowContent = LayoutKt.materializerOf(rowModifier);
        if (!(composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(nodeConstructor);
        } else {
            composer.useNode();
        }
        composer.disableReusing();
        ComposeNodes.set(composer, rowMeasurePolicy, setMeasurePolicy);
        ComposeNodes.set(composer, rowDensity, setDensity);
        ComposeNodes.set(composer, rowLayoutDirection, setLayoutDirection);
        ComposeNodes.set(composer, rowViewConfiguration, setViewConfiguration);
        composer.enableReusing();
        Object rowSkippable = ComposeNodes.skippableUpdater(composer);
        rowContent.invoke(rowSkippable, composer, 0);
        composer.startReplaceableGroup(2058660585);
        composer.startReplaceableGroup(-326682362);
        float iconSize = 30;
        Modifier languageIconModifier = SizeModifiers.size(modifier, iconSize);

        // The material "Filled.Language" vector icon
        ImageVector languageIcon = LanguageKt.getLanguage(Icons.Filled.INSTANCE);
        // The language icon has size 30 and is tinted with the accent color; the vector painter is
        // remembered by the composer across recompositions.
        IconComposables.icon(VectorPainterKt.rememberVectorPainter(languageIcon, composer, 0), "Language", languageIconModifier, accentColor, composer, 3512, 0);
        SpacerKt.Spacer(SizeModifiers.width(modifier, padding), composer, 6);
        // The label comes from a string resource, so it follows the app's resource locale. The
        // value beside it comes from PlugflixAddon.langName.
        String languageLabel = StringResources_androidKt.stringResource(app.sbox.mobile.trezorx.R.string.plugflix_lang, composer, 0);
        FontWeight semiBoldWeight = FontWeight.Companion.getSemiBold();
        // The label is semibold at scaled size 16 in the accent color, with no modifier of its
        // own.
        Texts.text(languageLabel, null, accentColor, AppFonts.scaledSp(16, composer, 0), null, semiBoldWeight, fontFamily, 0L, null, null, 0L, 0, false, 0, null,
                null, composer, 1769856, 0, 65426);
        float weight = 1.0F;
        if (!(weight > 0.0)) {
            throw new IllegalArgumentException("invalid weight " + weight + "; must be greater than zero");
        }
        // weight() takes the literal 1.0F, not weight, so a new weight must be written in both
        // places.
        Modifier weightModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
        modifier.then(weightModifier);
        // With fill set to true, this spacer takes all row width left after the fixed-size
        // children, pushing the language name and the arrow to the trailing end.
        SpacerKt.Spacer(weightModifier, composer, 0);
        // The language name is cast to String from PlugflixAddon.langName and drawn in the text
        // color at 0.78 alpha, dimmer than the label.
        Texts.text((String) PlugflixAddon.langName.getValue(), null, AppColors.withAlpha(AppColors.textColor, 0.78F), AppFonts.scaledSp(16, composer, 0), null,
                semiBoldWeight, fontFamily, 0L, null, null, 0L, 0, false, 0, null, null, composer, 1769856, 0, 65426);
        // A gap of 5 separates the language name from the arrow, half the gap of 10 after the
        // leading icon.
        SpacerKt.Spacer(SizeModifiers.width(modifier, spacing), composer, 6);
        Modifier checklistIconModifier = SizeModifiers.size(modifier, iconSize);
        // The trailing icon is the filled right-arrow vector at size 30, with the content
        // description string Checklist.
        IconComposables.icon(VectorPainterKt.rememberVectorPainter(KeyboardArrowRightKt.getKeyboardArrowRight(Icons.Filled.INSTANCE), composer, 0), "Checklist", checklistIconModifier, accentColor, composer, 3512, 0);
        // These two ends close the row's content groups. endNode then finishes the row, and the
        // next two ends close the row's layout groups opened before it.
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();

        // Language options shown while the row is expanded
        AnimatedVisibilityKt.AnimatedVisibility(columnScope, (Boolean) settingsViewModel.isSaving.getValue(), null, ComposeJava.expandVertically(), ComposeJava.shrinkVertically(), null,
                (Function3) ComposableLambdaKt.composableLambda(composer, -819918192, true, new SettingsLanguageList(settingsViewModel)), composer, 1600518, 18);
        // The AnimatedVisibility just above follows settingsViewModel.isSaving, entering with a
        // vertical expand and leaving with a vertical shrink. It is emitted in the inner column
        // after the row, so the list grows downward inside the box. From here the inner column,
        // the box and the outer column close in turn, each with two content-group ends, endNode
        // and two layout-group ends.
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
}
