/*
 * Emits one lazy-list item for the home screen: a centered Box wrapping a Column that holds a bold
 * title from R.string.history and a full-width LazyRow whose items come from HomeLazyRowLambda.
 * The SnapshotStateList, view model and navigator captured at construction go straight through to
 * that row lambda. Each layout node follows the same sequence: build a measure policy, read
 * density, layout direction and view configuration from the composition, create or reuse the node,
 * set those four values, then run the modifier's materialized content. Groups and nodes opened on
 * the way down are closed in reverse order at the end.
 */
package app.screens;

import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;
import app.theme.AppColors;
import app.theme.AppFonts;


import java.util.Objects;

import org.json.JSONObject;
import material.Texts;

/**
 * Composable item body handed to a lazy list; it receives the LazyItemScope, the Composer and the
 * changed flags as its three arguments.
 */
public final class HomeHistoryItem extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    /**
     * List read by the LazyRow's item lambda; as a SnapshotStateList its reads and writes are
     * tracked by the snapshot system.
     */
    public final androidx.compose.runtime.snapshots.SnapshotStateList<JSONObject> $it;
    /**
     * Passed unchanged to HomeLazyRowLambda; this class never calls the view model or the
     * navigator itself.
     */
    public final HomeViewModel $viewModel;
    public final com.ramcosta.composedestinations.navigation.DestinationsNavigator $navigator;

    public HomeHistoryItem(androidx.compose.runtime.snapshots.SnapshotStateList<JSONObject> items, HomeViewModel homeViewModel, com.ramcosta.composedestinations.navigation.DestinationsNavigator navigator) {
        // Arity 3 matches invoke's scope, composer and changed-flags arguments.
        super(3);
        this.$it = items;
        this.$viewModel = homeViewModel;
        this.$navigator = navigator;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        androidx.compose.foundation.lazy.LazyItemScope scope = (androidx.compose.foundation.lazy.LazyItemScope) o;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o1;
        int changed = ((Number) o2).intValue();
        // Throws if a null scope is passed; the scope is not used after this check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$item");
        // The body is skipped only when (changed & 0x51) == 0x10 and composer.getSkipping() is true. changed
        // = 0x10 qualifies; 0x11 does not.
        if ((changed & 0x51 ^ 0x10) == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Center alignment for the Box's measure policy; the Box modifier below also wraps its
            // content at the center.
            androidx.compose.ui.Alignment contentAlignment = androidx.compose.ui.Alignment.Companion.getCenter();
            androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
            // wrapContentSize with unbounded false lets the Box measure at its content's size
            // within the incoming constraints, centered.
            androidx.compose.ui.Modifier boxModifier = androidx.compose.foundation.layout.SizeKt.wrapContentSize(androidx.compose.ui.Modifier.Companion, androidx.compose.ui.Alignment.Companion.getCenter(), false);
            // Copied to locals so the LazyRow lambda below receives the same three references.
            androidx.compose.runtime.snapshots.SnapshotStateList<JSONObject> items = this.$it;
            HomeViewModel model = this.$viewModel;
            com.ramcosta.composedestinations.navigation.DestinationsNavigator navigator = this.$navigator;
            // Outermost group of this item; it is the last group closed in the else branch.
            composer.startReplaceableGroup(-1990474327);
            // The policy is remembered in the composition, so a recomposition with the same
            // alignment reuses it; false leaves minimum constraints unpropagated.
            androidx.compose.ui.layout.MeasurePolicy boxPolicy = androidx.compose.foundation.layout.BoxKt.rememberBoxMeasurePolicy(contentAlignment, false, composer, 0);
            composer.startReplaceableGroup(1376089394);
            androidx.compose.runtime.ProvidableCompositionLocal localDensity = androidx.compose.ui.platform.CompositionLocalsKt.getLocalDensity();
            // Values read here are set on the Box node; the same three locals are read again
            // inside the Column's own group.
            androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) composer.consume(localDensity);
            androidx.compose.runtime.ProvidableCompositionLocal localLayoutDirection = androidx.compose.ui.platform.CompositionLocalsKt.getLocalLayoutDirection();
            androidx.compose.ui.unit.LayoutDirection layoutDirection = (androidx.compose.ui.unit.LayoutDirection) composer.consume(localLayoutDirection);
            androidx.compose.runtime.ProvidableCompositionLocal localViewConfiguration = androidx.compose.ui.platform.CompositionLocalsKt.getLocalViewConfiguration();
            androidx.compose.ui.platform.ViewConfiguration viewConfiguration = (androidx.compose.ui.platform.ViewConfiguration) composer.consume(localViewConfiguration);
            Objects.requireNonNull(androidx.compose.ui.node.ComposeUiNode.Companion);
            // Node factory shared by the Box and the Column; it is only called while the composer
            // is inserting.
            kotlin.jvm.functions.Function0<androidx.compose.ui.node.ComposeUiNode> nodeConstructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            // Turns the Box modifier into a content function that runs only after the node's
            // properties are set.
            kotlin.jvm.functions.Function3<androidx.compose.runtime.SkippableUpdater<androidx.compose.ui.node.ComposeUiNode>, androidx.compose.runtime.Composer, Integer, kotlin.Unit> boxContent = androidx.compose.ui.layout.LayoutKt.materializerOf(boxModifier);
            // invalidApplier() throws, so no node is emitted unless the applier is an Applier.
            if (!(composer.getApplier() instanceof androidx.compose.runtime.Applier)) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
                throw null;
            }
            // Inserting means this slot is new, so a node is created; otherwise the node from the
            // previous composition is reused in place.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            // Property writes are bracketed by disableReusing and enableReusing.
            composer.disableReusing();
            kotlin.jvm.functions.Function2<androidx.compose.ui.node.ComposeUiNode, androidx.compose.ui.layout.MeasurePolicy, kotlin.Unit> setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy();
            // Each ComposeNodes.set pairs a value with its ComposeUiNode setter; the four setters
            // fetched here are reused unchanged for the Column.
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer, boxPolicy, setMeasurePolicy);
            kotlin.jvm.functions.Function2<androidx.compose.ui.node.ComposeUiNode, androidx.compose.ui.unit.Density, kotlin.Unit> setDensity = androidx.compose.ui.node.ComposeUiNode.Companion.getSetDensity();
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer, density, setDensity);
            kotlin.jvm.functions.Function2<androidx.compose.ui.node.ComposeUiNode, androidx.compose.ui.unit.LayoutDirection, kotlin.Unit> setLayoutDirection = androidx.compose.ui.node.ComposeUiNode.Companion.getSetLayoutDirection();
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer, layoutDirection, setLayoutDirection);
            kotlin.jvm.functions.Function2<androidx.compose.ui.node.ComposeUiNode, androidx.compose.ui.platform.ViewConfiguration, kotlin.Unit> setViewConfiguration = androidx.compose.ui.node.ComposeUiNode.Companion.getSetViewConfiguration();
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer, viewConfiguration, setViewConfiguration);
            composer.enableReusing();
            // The materialized content is invoked with this node's skippable updater and changed
            // flags 0.
            Object boxSkippable = app.sbox.mobile.trezorx.util.ComposeNodes.skippableUpdater(composer);
            Integer integer = 0;
            ((kotlin.jvm.functions.Function3) boxContent).invoke(boxSkippable, composer, integer);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-1253629305);
            // The Column gets the same center wrapContentSize modifier as the Box.
            androidx.compose.ui.Modifier columnModifier = androidx.compose.foundation.layout.SizeKt.wrapContentSize(androidx.compose.ui.Modifier.Companion, androidx.compose.ui.Alignment.Companion.getCenter(), false);
            composer.startReplaceableGroup(-1113030915);
            androidx.compose.foundation.layout.Arrangement arrangementCompanion = androidx.compose.foundation.layout.Arrangement.INSTANCE;
            // Top arrangement with start alignment stacks the title above the LazyRow, aligned to
            // the leading edge.
            androidx.compose.ui.layout.MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), androidx.compose.ui.Alignment.Companion.getStart(), composer, 0);
            composer.startReplaceableGroup(1376089394);
            androidx.compose.ui.unit.Density columnDensity = (androidx.compose.ui.unit.Density) composer.consume(localDensity);
            androidx.compose.ui.unit.LayoutDirection columnLayoutDirection = (androidx.compose.ui.unit.LayoutDirection) composer.consume(localLayoutDirection);
            androidx.compose.ui.platform.ViewConfiguration columnViewConfiguration = (androidx.compose.ui.platform.ViewConfiguration) composer.consume(localViewConfiguration);
            kotlin.jvm.functions.Function3<androidx.compose.runtime.SkippableUpdater<androidx.compose.ui.node.ComposeUiNode>, androidx.compose.runtime.Composer, Integer, kotlin.Unit> columnContent = androidx.compose.ui.layout.LayoutKt.materializerOf(columnModifier);
            if (!(composer.getApplier() instanceof androidx.compose.runtime.Applier)) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
                throw null;
            }
            // Second node: the Column, emitted inside the Box's node before the Box is ended.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            // Same four setters, in the same order, as for the Box.
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer, columnPolicy, setMeasurePolicy);
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer, columnDensity, setDensity);
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer, columnLayoutDirection, setLayoutDirection);
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer, columnViewConfiguration, setViewConfiguration);
            composer.enableReusing();
            Object columnSkippable = app.sbox.mobile.trezorx.util.ComposeNodes.skippableUpdater(composer);
            Integer integer1 = 0;
            ((kotlin.jvm.functions.Function3) columnContent).invoke(columnSkippable, composer, integer1);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(276693625);
            // 4 is passed for three padding arguments and 8 for the second; which side each
            // argument maps to is decided by ComposeJava.padding.
            float padding = 4;
            androidx.compose.ui.Modifier titleModifier = app.ui.box.ComposeJava.padding(modifier, padding, 8, padding, padding);
            // Title text is resolved from the history string resource through the composer.
            String title = androidx.compose.ui.res.StringResources_androidKt.stringResource(app.sbox.mobile.trezorx.R.string.history, composer, 0);
            long titleColor = AppColors.titleColor;
            androidx.compose.ui.text.font.FontFamily titleFont = AppFonts.AppFontFamily;
            androidx.compose.ui.text.font.FontWeight.Companion fontWeights = androidx.compose.ui.text.font.FontWeight.Companion;
            androidx.compose.ui.text.font.FontWeight titleWeight = androidx.compose.ui.text.font.FontWeight.Companion.getBold();
            // Draws the title in bold AppFontFamily at scaledSp(20) and titleColor, using the
            // padded modifier built above.
            Texts.text(title, titleModifier, titleColor, AppFonts.scaledSp(20, composer, 0), null, titleWeight, titleFont, 0L, null, app.ui.box.ComposeJava.textAlign(3), 0L, 0, false, 0, null, null,
                    composer, 196608, 0, 64912);
            // The row fills the full width, and HomeLazyRowLambda builds its items from the
            // captured list, view model and navigator.
            androidx.compose.foundation.lazy.LazyDslKt.LazyRow(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0F), null, null, false, null, null, null, true,
                    new HomeLazyRowLambda(items, model, navigator), composer, 6, 126);
            // Eight endReplaceableGroup calls balance the eight startReplaceableGroup calls. The two
            // endNode calls balance the two startReusableNode calls.
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            // This endNode closes the Column; the later endNode closes the Box.
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
        }
        // Unit is returned whether the body ran or was skipped.
        return kotlin.Unit.INSTANCE;
    }
}
