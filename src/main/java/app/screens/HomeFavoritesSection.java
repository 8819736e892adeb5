/*
 * Item-scope composable that draws a favorites section: a centered, content-wrapping Box holding a
 * Column with a bold title taken from the favorites string resource, followed by a full-width
 * LazyRow. The Box and Column are written out as explicit node-building calls, so every
 * startReplaceableGroup and startReusableNode below is matched by an end call, in reverse order,
 * at the bottom. The row's items are built by HomeRowBuilder from the captured state list, view
 * model and navigator. The Box and Column share one node factory and the same four setters.
 */
package app.screens;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import app.sbox.mobile.trezorx.R;
import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.ramcosta.composedestinations.navigation.DestinationsNavigator;

import org.json.JSONObject;

import app.theme.AppColors;
import app.theme.AppFonts;
import material.Texts;

public final class HomeFavoritesSection extends Lambda implements Function3 {
    public final SnapshotStateList<JSONObject> $it;
    public final HomeViewModel $viewModel;
    public final DestinationsNavigator $navigator;
    
    public HomeFavoritesSection(SnapshotStateList<JSONObject> items, HomeViewModel viewModel, DestinationsNavigator navigator) {
        super(3);
        this.$it = items;
        this.$viewModel = viewModel;
        this.$navigator = navigator;
    }

    @Override
    public final Object invoke(Object scope, Object c, Object f) {
        LazyItemScope thisItem = (LazyItemScope) scope;
        Composer composer = (Composer) c;
        int flags = ((Number) f).intValue();
        Intrinsics.checkNotNullParameter(thisItem, "$this$item");
        // Same skip rule as the other item lambdas: when the change bits say nothing changed and
        // the composer is skipping, the whole section is left as it was.
        if (((flags & 81) ^ 16) == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Inlined layout: a box holding a column with the favorites title and a row of items.
            androidx.compose.ui.Alignment boxAlignment = androidx.compose.ui.Alignment.Companion.getCenter();
            Modifier.Companion modifier = Modifier.Companion;
            // wrapContentSize with unbounded false keeps the Box within the incoming constraints
            // while centering its content.
            Modifier boxModifier = androidx.compose.foundation.layout.SizeKt.wrapContentSize(androidx.compose.ui.Modifier.Companion, androidx.compose.ui.Alignment.Companion.getCenter(), false);
            SnapshotStateList<JSONObject> items = this.$it;
            HomeViewModel viewModel = this.$viewModel;
            DestinationsNavigator navigator = this.$navigator;
            // Group keys are fixed integers that the runtime compares across recompositions, so
            // changing one makes the group count as a new one.
            composer.startReplaceableGroup(-1990474327);
            // With propagateMinConstraints false, the Box does not pass its minimum size down to
            // its child.
            MeasurePolicy boxMeasurePolicy = androidx.compose.foundation.layout.BoxKt.rememberBoxMeasurePolicy(boxAlignment, false, composer, 0);
            composer.startReplaceableGroup(1376089394);
            ProvidableCompositionLocal<Density> localDensity = CompositionLocalsKt.getLocalDensity();
            // Density, layout direction and view configuration are read from composition locals
            // here and pushed into the Box node below.
            Density density = composer.consume(localDensity);
            ProvidableCompositionLocal<LayoutDirection> localLayoutDirection = CompositionLocalsKt.getLocalLayoutDirection();
            LayoutDirection layoutDirection = composer.consume(localLayoutDirection);
            ProvidableCompositionLocal<ViewConfiguration> localViewConfiguration = CompositionLocalsKt.getLocalViewConfiguration();
            ViewConfiguration viewConfiguration = composer.consume(localViewConfiguration);
            Objects.requireNonNull(ComposeUiNode.Companion);
            // The same factory creates both the Box node and, later, the Column node.
            Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> boxMaterializer = LayoutKt.materializerOf(boxModifier);
            // invalidApplier raises an error when the applier is not the expected kind; the throw
            // null after it only ends the branch.
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            // On first composition (inserting) a new node is created; on later passes the existing
            // node is reused and only its properties are updated.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // Reuse tracking is paused while the four setters run and resumed right after them.
            composer.disableReusing();
            Function2<ComposeUiNode, MeasurePolicy, Unit> setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            // Each value is handed to ComposeNodes.set with the matching ComposeUiNode setter, in
            // the order measure policy, density, layout direction, view configuration.
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer, boxMeasurePolicy, setMeasurePolicy);
            Function2<ComposeUiNode, Density, Unit> setDensity = ComposeUiNode.Companion.getSetDensity();
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer, density, setDensity);
            Function2<ComposeUiNode, LayoutDirection, Unit> setLayoutDirection = ComposeUiNode.Companion.getSetLayoutDirection();
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer, layoutDirection, setLayoutDirection);
            Function2<ComposeUiNode, ViewConfiguration, Unit> setViewConfiguration = ComposeUiNode.Companion.getSetViewConfiguration();
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer, viewConfiguration, setViewConfiguration);
            composer.enableReusing();
            Object boxUpdater = app.sbox.mobile.trezorx.util.ComposeNodes.skippableUpdater(composer);
            ((kotlin.jvm.functions.Function3) boxMaterializer).invoke(boxUpdater, composer, 0);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-1253629305);
            Modifier columnModifier = androidx.compose.foundation.layout.SizeKt.wrapContentSize(androidx.compose.ui.Modifier.Companion, androidx.compose.ui.Alignment.Companion.getCenter(), false);
            composer.startReplaceableGroup(-1113030915);
            // The Column stacks its children from the top and aligns them to the start edge.
            MeasurePolicy columnMeasurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), androidx.compose.ui.Alignment.Companion.getStart(), composer, 0);
            composer.startReplaceableGroup(1376089394);
            // The Column reads the same three composition locals again for its own node.
            Density columnDensity = composer.consume(localDensity);
            LayoutDirection columnLayoutDirection = composer.consume(localLayoutDirection);
            ViewConfiguration columnViewConfiguration = composer.consume(localViewConfiguration);
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> columnMaterializer = LayoutKt.materializerOf(columnModifier);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer, columnMeasurePolicy, setMeasurePolicy);
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer, columnDensity, setDensity);
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer, columnLayoutDirection, setLayoutDirection);
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer, columnViewConfiguration, setViewConfiguration);
            composer.enableReusing();
            Object columnUpdater = app.sbox.mobile.trezorx.util.ComposeNodes.skippableUpdater(composer);
            ((kotlin.jvm.functions.Function3) columnMaterializer).invoke(columnUpdater, composer, 0);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(276693625);
            // Title padding is 4 for every argument except the second, which is 8.
            float padding = 4;
            Modifier titleModifier = app.ui.box.ComposeJava.padding(modifier, padding, 8, padding, padding);
            String title = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.favorites, composer, 0);
            long titleColor = AppColors.titleColor;
            FontFamily fontFamily = AppFonts.AppFontFamily;
            FontWeight fontWeight = androidx.compose.ui.text.font.FontWeight.Companion.getBold();
            // Font size is 20 scaled through AppFonts.scaledSp, with bold weight, the app font
            // family and the app title colour.
            Texts.text(title, titleModifier, titleColor, AppFonts.scaledSp(20, composer, 0), null, fontWeight, fontFamily, 0L, null, app.ui.box.ComposeJava.textAlign(3), 0L, 0, false, 0, null, null,
                    composer, 196608, 0, 64912);
            // Default mask 126 marks only the six parameters after the modifier as defaulted, so
            // the seventh, the explicit true, is used as passed; the changed value 6 covers the
            // modifier.
            LazyDslKt.LazyRow(SizeKt.fillMaxWidth(modifier, 1.0F), null, null, false, null, null, null, true,
                    new HomeRowBuilder(items, viewModel, navigator), composer, 6, 126);
            // Closing runs in reverse of opening: the two title-and-row groups, the Column node,
            // the Column's four groups, the Box node, then the Box's two groups. A missing or
            // reordered end call breaks the group structure the composer expects.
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
