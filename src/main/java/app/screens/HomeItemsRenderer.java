/*
 * Draws one row of the home list for the JSON object at a given index: a full-width, rounded, dark
 * box that runs a PlayVodAction when tapped, holding a row with the object's icon and bold label.
 * HomeLazyListBuilder builds it from the view model's variantStreams, the same list it uses to
 * size the lazy list, so the indices it hands over fit $items. Invoke opens a box layout node,
 * then a row node inside it, fills the row, and closes the nodes and groups in reverse. Nothing is
 * kept between calls; all state lives in the composer.
 */
package app.screens;

import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;



import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

import app.theme.AppColors;
import app.theme.AppFonts;
import app.ui.box.SizeModifiers;
import material.Texts;

/**
 * The arity 4 given to Lambda matches the four arguments Compose passes for each lazy item: item
 * scope, index, composer and changed bits.
 */
public final class HomeItemsRenderer extends Lambda implements Function4 {
    /**
     * Read only with get(index) during a pass that emits; List.get throws
     * IndexOutOfBoundsException for an index past its end.
     */
    public final List $items;
    /**
     * The view model and navigator play no part in drawing; they are only handed to each row's
     * PlayVodAction.
     */
    public final HomeViewModel $viewModel$inlined;
    public final com.ramcosta.composedestinations.navigation.DestinationsNavigator $navigator$inlined;

    public HomeItemsRenderer(List list, HomeViewModel homeViewModel, com.ramcosta.composedestinations.navigation.DestinationsNavigator navigator) {
        super(4);
        this.$items = list;
        this.$viewModel$inlined = homeViewModel;
        this.$navigator$inlined = navigator;
    }

    /**
     * Works out changed bits for the scope and index, and skips the whole body when both are
     * unchanged and the composer allows it. Otherwise it emits the row; in both cases the result
     * is Unit, and the output is what it wrote into the composer.
     */
    @Override
    public final Object invoke(Object itemScopeArg, Object indexArg, Object composerArg, Object changedArg) {
        androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) itemScopeArg;
        int index = ((Number) indexArg).intValue();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemScope, "$this$items");
        int dirty;
        // Bits 1 to 3 (mask 0xe) carry the scope's state. When the caller leaves them zero,
        // composer.changed decides, recording 4 for a changed scope and 2 for an unchanged one.
        // The index is handled the same way in bits 4 to 6, with 32 and 16.
        if ((changed & 0xe) == 0) {
            dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Skip recomposition when neither the scope nor the index changed
        if ((((changed & 0x70) == 0 ? dirty | (composer.changed(index) ? 32 : 16) : dirty) & 0x2db ^ 0x92) == 0
                && composer.getSkipping()) {
            // Example: changed = 0x80 with both checks false gives dirty = 0x82 | 0x10 = 0x92.
            // Masking with 0x2db keeps 0x92 and the xor yields 0, so composer.getSkipping() alone decides.
            composer.skipToGroupEnd();
        } else {
            // A null element passes this cast; the box node is already open when
            // checkNotNullParameter on it throws further down.
            JSONObject item = (JSONObject) this.$items.get(index);
            // CenterStart puts the row, the box's only child, against the start edge at half the
            // box height.
            androidx.compose.ui.Alignment boxAlignment = androidx.compose.ui.Alignment.Companion.getCenterStart();
            androidx.compose.ui.Modifier.Companion emptyModifier = androidx.compose.ui.Modifier.Companion;
            // fillMaxWidth with fraction 1 and then height 60 give every row the same height
            // whatever its content.
            androidx.compose.ui.Modifier sizedModifier = SizeModifiers.height(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(emptyModifier, 1.0F), 60);
            float spacing = 5;
            // The 5 by 2 padding lies outside the clip, so neighbouring rows keep a gap between
            // them. Clipping to corner radius 8 before background makes the fill follow the
            // rounded corners.
            androidx.compose.ui.Modifier clippedModifier = androidx.compose.ui.draw.ClipKt.clip(app.ui.box.ComposeJava.padding(sizedModifier, spacing, 2), app.ui.box.ComposeJava.roundedCornerShape(8));
            androidx.compose.ui.graphics.Color.Companion colorCompanion = androidx.compose.ui.graphics.Color.Companion;
            // The background colour is black at 0.8 alpha. Each PlayVodAction captures its own
            // JSON object, so rows never share an action.
            androidx.compose.ui.Modifier itemModifier = app.ui.box.ComposeJava.clickable(
                    app.ui.box.ComposeJava.padding(app.ui.box.ComposeJava.background(clippedModifier, AppColors.withAlpha(AppColors.black, 0.8F)), 10, 0.0F),
                    new PlayVodAction(this.$viewModel$inlined, item, this.$navigator$inlined));
            // Held at 0 and used only as the false value of the icon test.
            int flagOff = 0;
            // Outermost group for this index; the last endReplaceableGroup closes it, and
            // everything emitted for the row sits inside it.
            composer.startReplaceableGroup(-1990474327);
            // Passing false for propagateMinConstraints lets the row take its own size inside the
            // box instead of being held to the box's minimum.
            androidx.compose.ui.layout.MeasurePolicy boxPolicy = androidx.compose.foundation.layout.BoxKt.rememberBoxMeasurePolicy(boxAlignment, false, composer, 0);
            composer.startReplaceableGroup(1376089394);
            // Density, layout direction and view configuration come from composition locals and
            // are set on the node below; the row reads the same locals again.
            androidx.compose.runtime.ProvidableCompositionLocal localDensity = androidx.compose.ui.platform.CompositionLocalsKt.getLocalDensity();
            androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) composer.consume(localDensity);
            androidx.compose.runtime.ProvidableCompositionLocal localLayoutDirection = androidx.compose.ui.platform.CompositionLocalsKt.getLocalLayoutDirection();
            androidx.compose.ui.unit.LayoutDirection layoutDirection = (androidx.compose.ui.unit.LayoutDirection) composer.consume(localLayoutDirection);
            androidx.compose.runtime.ProvidableCompositionLocal localViewConfiguration = androidx.compose.ui.platform.CompositionLocalsKt.getLocalViewConfiguration();
            androidx.compose.ui.platform.ViewConfiguration viewConfiguration =
                    (androidx.compose.ui.platform.ViewConfiguration) composer.consume(localViewConfiguration);
            Objects.requireNonNull(androidx.compose.ui.node.ComposeUiNode.Companion);
            // nodeFactory and the four setters are fetched once and reused for the row, so both
            // nodes are created and configured the same way.
            kotlin.jvm.functions.Function0<androidx.compose.ui.node.ComposeUiNode> nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            // materializerOf wraps itemModifier, click handler included, into the content lambda
            // that is invoked once the node's properties are set.
            Function3<androidx.compose.runtime.SkippableUpdater<androidx.compose.ui.node.ComposeUiNode>, androidx.compose.runtime.Composer, Integer, Unit> boxContent = androidx.compose.ui.layout.LayoutKt.materializerOf(itemModifier);
            // invalidApplier() throws, so throw null is never reached. The same check repeats for
            // the row.
            if (!(composer.getApplier() instanceof androidx.compose.runtime.Applier)) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // A node is built only while the composer is inserting new content. On later passes
            // useNode takes the node already in this slot, so the order of emitted nodes has to
            // stay the same.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            kotlin.jvm.functions.Function2<androidx.compose.ui.node.ComposeUiNode, androidx.compose.ui.layout.MeasurePolicy, kotlin.Unit> setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy();
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer, boxPolicy, setMeasurePolicy);
            kotlin.jvm.functions.Function2<androidx.compose.ui.node.ComposeUiNode, androidx.compose.ui.unit.Density, kotlin.Unit> setDensity = androidx.compose.ui.node.ComposeUiNode.Companion.getSetDensity();
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer, density, setDensity);
            kotlin.jvm.functions.Function2<androidx.compose.ui.node.ComposeUiNode, androidx.compose.ui.unit.LayoutDirection, kotlin.Unit> setLayoutDirection = androidx.compose.ui.node.ComposeUiNode.Companion.getSetLayoutDirection();
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer, layoutDirection, setLayoutDirection);
            kotlin.jvm.functions.Function2<androidx.compose.ui.node.ComposeUiNode, androidx.compose.ui.platform.ViewConfiguration, kotlin.Unit> setViewConfiguration = androidx.compose.ui.node.ComposeUiNode.Companion.getSetViewConfiguration();
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer, viewConfiguration, setViewConfiguration);
            composer.enableReusing();
            // The updater and a changed value of 0 go to boxContent, which applies itemModifier to
            // the node before the row is emitted inside it.
            Object boxUpdater = app.sbox.mobile.trezorx.util.ComposeNodes.skippableUpdater(composer);
            Integer boxChanged = 0;
            ((kotlin.jvm.functions.Function3) boxContent).invoke(boxUpdater, composer, boxChanged);
            // The four groups opened from here up to the row node are closed, innermost first, by
            // the four end calls between the two endNode calls.
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-1253629305);
            androidx.compose.ui.Alignment.Vertical verticalAlignment = androidx.compose.ui.Alignment.Companion.getCenterVertically();
            composer.startReplaceableGroup(-1989997165);
            androidx.compose.foundation.layout.Arrangement arrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE;
            // The start arrangement places icon, spacer and label one after another from the start
            // edge, each centred on the row's height.
            androidx.compose.ui.layout.MeasurePolicy rowPolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 0);
            composer.startReplaceableGroup(1376089394);
            androidx.compose.ui.unit.Density rowDensity = (androidx.compose.ui.unit.Density) composer.consume(localDensity);
            androidx.compose.ui.unit.LayoutDirection rowLayoutDirection = (androidx.compose.ui.unit.LayoutDirection) composer.consume(localLayoutDirection);
            androidx.compose.ui.platform.ViewConfiguration rowViewConfiguration =
                    (androidx.compose.ui.platform.ViewConfiguration) composer.consume(localViewConfiguration);
            // With emptyModifier the row has no size of its own and wraps its children.
            Function3<androidx.compose.runtime.SkippableUpdater<androidx.compose.ui.node.ComposeUiNode>, androidx.compose.runtime.Composer, Integer, Unit> rowContent = androidx.compose.ui.layout.LayoutKt.materializerOf(emptyModifier);
            if (!(composer.getApplier() instanceof androidx.compose.runtime.Applier)) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer, rowPolicy, setMeasurePolicy);
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer, rowDensity, setDensity);
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer, rowLayoutDirection, setLayoutDirection);
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer, rowViewConfiguration, setViewConfiguration);
            composer.enableReusing();
            Object rowUpdater = app.sbox.mobile.trezorx.util.ComposeNodes.skippableUpdater(composer);
            Integer rowChanged = 0;
            ((kotlin.jvm.functions.Function3) rowContent).invoke(rowUpdater, composer, rowChanged);
            composer.startReplaceableGroup(2058660585);
            // The icon branch lives inside this group, so an item whose icon goes from empty to
            // set swaps its content in place on recomposition.
            composer.startReplaceableGroup(-326682362);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "src");
            String icon;
            // isNull is true both for a missing key and for a JSON null, and either gives an empty
            // icon; any exception from the read also gives an empty icon.
            try {
                if (!item.isNull("icon")) {
                    icon = item.getString("icon");
                } else {
                    icon = "";
                }
            } catch (Exception ignored) {
                icon = "";
            }
            kotlin.jvm.internal.Intrinsics.checkNotNull(icon);
            // An empty icon gives 1, which fails the test, so neither image nor label is drawn and
            // the row shows only the dark rounded box. A non-empty icon gives flagOff, which is 0,
            // and passes.
            if ((icon.length() == 0 ? 1 : flagOff) == 0) {
                // Crop scales the image uniformly to cover the 30-size box and cuts off whatever
                // overflows.
                androidx.compose.ui.layout.ContentScale contentScale = androidx.compose.ui.layout.ContentScale.Companion.getCrop();
                androidx.compose.ui.Modifier iconModifier = SizeModifiers.size(emptyModifier, 30);
                androidx.compose.runtime.Composer imageComposer;
                composer = imageComposer = composer;
                // GlideImage receives the icon string as its image source, along with the 30-size
                // modifier and the crop scale; most other arguments are null or zero.
                com.skydoves.landscapist.glide.GlideImage.GlideImage(icon, iconModifier, null, null, null, null, contentScale, "Poster item", 0.0F, null, null,
                        null, (Object) null, null, 0, imageComposer, 14155824, 0, 32572);
                // The spacer width reuses spacing, 5, the same value as the outer horizontal
                // padding.
                androidx.compose.foundation.layout.SpacerKt.Spacer(SizeModifiers.width(emptyModifier, spacing), composer, 6);
                String label;
                try {
                    // Read the same way as the icon: a missing key, a JSON null or a failing read
                    // all give an empty label, which still draws an empty text beside the icon.
                    if (!item.isNull("label")) {
                        label = item.getString("label");
                    } else {
                        label = "";
                    }
                } catch (Exception ignored) {
                    label = "";
                }
                kotlin.jvm.internal.Intrinsics.checkNotNull(label);
                long labelColor = AppColors.textColor;
                androidx.compose.ui.text.font.FontFamily fontFamily = AppFonts.AppFontFamily;
                androidx.compose.ui.text.font.FontWeight.Companion fontWeightCompanion = androidx.compose.ui.text.font.FontWeight.Companion;
                androidx.compose.ui.text.font.FontWeight fontWeight = androidx.compose.ui.text.font.FontWeight.Companion.getBold();
                // The label is bold, in the app font family and textColor, at a size derived from
                // 13 through scaledSp, which takes the composer.
                Texts.text(label, null, labelColor, AppFonts.scaledSp(13, composer, 0), null, fontWeight, fontFamily, 0L, null,
                        app.ui.box.ComposeJava.textAlign(3), 0L, 2, false, 1, null, null, composer, 196608, 3120, 54674);
            }
            // Ends run in reverse order of the starts: the two content groups, the row node, the
            // four row setup groups, the box node, then the two outer groups. Adding or dropping
            // any start or end unbalances the composer's group stack.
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
        // Unit is returned on both the skipped path and the emitting path.
        return Unit.INSTANCE;
    }
}
