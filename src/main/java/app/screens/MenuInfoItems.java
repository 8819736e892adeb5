/*
 * Emits the menu's information section. A bold title comes first, then a full-width rounded card
 * tinted from the accent color that stacks three rows (device serial, active code and expiry date)
 * separated by dividers. Each row pairs an accent icon and a label on the left with a value pushed
 * to the right by a weighted spacer. Values come from NetworkUtil.getPairId and from the
 * profileInfo of ConfigManager's instance, and are read again on every run that is not skipped.
 * Six layout nodes are opened by hand (outer column, card box, inner column and three rows), and
 * each must be closed by a matching run of five calls, innermost first.
 */
package app.screens;

import app.channels.ConfigManager;
import app.sbox.mobile.trezorx.util.NetworkUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AlarmKt;
import androidx.compose.material.icons.filled.PermDeviceInformationKt;
import androidx.compose.material.icons.filled.VpnKeyKt;
import app.theme.AppColors;
import app.theme.AppFonts;
import app.ui.box.SizeModifiers;
import material.IconComposables;
import material.Texts;

/**
 * A three-argument composable body that MenuContent wraps as infoBlock. It keeps no state of its
 * own, so one shared instance serves every call.
 */
public final class MenuInfoItems extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public static final MenuInfoItems instance = new MenuInfoItems();

    public MenuInfoItems() {
        super(3);
    }

    /**
     * The scope argument is ignored. composerArg must be a Composer and changedArg a Number, or
     * the casts throw ClassCastException.
     */
    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skip when nothing changed and the composer allows skipping
        if ((changed & 0x51 ^ 0x10) == 0 && composer4.getSkipping()) {
            composer4.skipToGroupEnd();
        } else {
            // Outer column: title and information card
            composer4.startReplaceableGroup(-1113030915);
            // Modifier.Companion is the empty modifier, and every modifier below is built from it.
            androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
            Arrangement.Vertical verticalArrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop();
            androidx.compose.ui.Alignment.Horizontal horizontalAlignment = androidx.compose.ui.Alignment.Companion.getStart();
            // Top arrangement with Start alignment. Both objects are reused for the inner column
            // inside the card, so changing them here changes both columns.
            androidx.compose.ui.layout.MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer4, 0);
            composer4.startReplaceableGroup(1376089394);
            // The density, layout direction and view configuration locals are read here, then read
            // again through the same providers for each nested layout. Every node therefore
            // receives the values current within its own group.
            androidx.compose.runtime.ProvidableCompositionLocal localDensity = androidx.compose.ui.platform.CompositionLocalsKt.getLocalDensity();
            androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) composer4.consume(localDensity);
            androidx.compose.runtime.ProvidableCompositionLocal localLayoutDirection = androidx.compose.ui.platform.CompositionLocalsKt.getLocalLayoutDirection();
            androidx.compose.ui.unit.LayoutDirection layoutDirection = (androidx.compose.ui.unit.LayoutDirection) composer4.consume(localLayoutDirection);
            androidx.compose.runtime.ProvidableCompositionLocal localViewConfiguration = androidx.compose.ui.platform.CompositionLocalsKt.getLocalViewConfiguration();
            androidx.compose.ui.platform.ViewConfiguration viewConfiguration =
                    (androidx.compose.ui.platform.ViewConfiguration) composer4.consume(localViewConfiguration);
            // One node factory serves all six layouts. createNode calls it only while the composer
            // is inserting, that is, the first time this position is composed.
            kotlin.jvm.functions.Function0<androidx.compose.ui.node.ComposeUiNode> nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            kotlin.jvm.functions.Function3<androidx.compose.runtime.SkippableUpdater<androidx.compose.ui.node.ComposeUiNode>, androidx.compose.runtime.Composer, Integer, kotlin.Unit> columnContent = androidx.compose.ui.layout.LayoutKt.materializerOf(modifier);
            // invalidApplier() throws, so execution never continues past this check unless the
            // applier is an Applier. The same guard precedes every
            // layout below.
            if (!(composer4.getApplier() instanceof androidx.compose.runtime.Applier)) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
                throw null;
            }
            // On first composition getInserting is true and a new node is created. On later
            // recompositions useNode moves to the node already stored at this position, so the
            // tree is reused rather than rebuilt.
            composer4.startReusableNode();
            if (composer4.getInserting()) {
                composer4.createNode(nodeFactory);
            } else {
                composer4.useNode();
            }
            // Reusing is switched off while the measure policy, density, layout direction and view
            // configuration are applied, and switched back on before the modifier is materialized.
            composer4.disableReusing();
            // These four setter functions are fetched once and passed to ComposeNodes.set again
            // for the box, the inner column and each row.
            kotlin.jvm.functions.Function2<androidx.compose.ui.node.ComposeUiNode, androidx.compose.ui.layout.MeasurePolicy, kotlin.Unit> setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy();
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer4, columnPolicy, setMeasurePolicy);
            kotlin.jvm.functions.Function2<androidx.compose.ui.node.ComposeUiNode, androidx.compose.ui.unit.Density, kotlin.Unit> setDensity = androidx.compose.ui.node.ComposeUiNode.Companion.getSetDensity();
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer4, density, setDensity);
            kotlin.jvm.functions.Function2<androidx.compose.ui.node.ComposeUiNode, androidx.compose.ui.unit.LayoutDirection, kotlin.Unit> setLayoutDirection = androidx.compose.ui.node.ComposeUiNode.Companion.getSetLayoutDirection();
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer4, layoutDirection, setLayoutDirection);
            kotlin.jvm.functions.Function2<androidx.compose.ui.node.ComposeUiNode, androidx.compose.ui.platform.ViewConfiguration, kotlin.Unit> setViewConfiguration = androidx.compose.ui.node.ComposeUiNode.Companion.getSetViewConfiguration();
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer4, viewConfiguration, setViewConfiguration);
            composer4.enableReusing();
            // The materializer built from the column's modifier runs against the node through this
            // updater, applying the modifier before any child is emitted.
            Object columnUpdater = app.sbox.mobile.trezorx.util.ComposeNodes.skippableUpdater(composer4);
            ((kotlin.jvm.functions.Function3) columnContent).invoke(columnUpdater, composer4, 0);
            // Each layout opens two content groups here; they are the first two ends in that
            // layout's closing run of five.
            composer4.startReplaceableGroup(2058660585);
            composer4.startReplaceableGroup(276693625);

            // The title text comes from a string resource, so it follows the device language,
            // unlike the uppercased values in the rows below.
            String title = androidx.compose.ui.res.StringResources_androidKt.stringResource(app.sbox.mobile.trezorx.R.string.infomation, composer4, 0);
            long titleColor = AppColors.titleColor;
            androidx.compose.ui.text.font.FontFamily fontFamily = AppFonts.AppFontFamily;
            androidx.compose.ui.text.font.FontWeight titleWeight = androidx.compose.ui.text.font.FontWeight.Companion.getBold();
            // Ten is used three ways: as the title's first padding value, as the card's inner
            // padding, and as the width of the spacer between each row's icon and its label.
            float padding = 10;
            // Only the first of the four padding values is nonzero.
            androidx.compose.ui.Modifier titleModifier = app.ui.box.ComposeJava.padding(modifier, padding, 0.0F, 0.0F, 0.0F);
            long titleSize = AppFonts.scaledSp(16, composer4, 0);
            // Bold title in the title color, sized by AppFonts.scaledSp with 16, and padded by
            // titleModifier.
            Texts.text(title, titleModifier, titleColor, titleSize, null, titleWeight, fontFamily, 0L, null, null, 0L, 0,
                    false, 0, null, null, composer4, 1769904, 0, 65424);
            // Five is used for the spacers around the card and the dividers, for the inner
            // column's first padding value and for each row's second padding value.
            float smallSpace = 5;
            // A spacer of height five separates the title from the card.
            androidx.compose.foundation.layout.SpacerKt.Spacer(SizeModifiers.height(modifier, smallSpace), composer4, 6);

            // Rounded, tinted card holding the information rows
            androidx.compose.ui.Modifier cardModifier = androidx.compose.ui.draw.ClipKt.clip(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0F), app.ui.box.ComposeJava.roundedCornerShape(15));
            long accentColor = AppColors.accentColor;
            // The tint is the accent color passed through withAlpha with 0.1. The same accent
            // color colors every icon and label below.
            androidx.compose.ui.Modifier cardBoxModifier = app.ui.box.ComposeJava.padding(app.ui.box.ComposeJava.background(cardModifier, AppColors.withAlpha(accentColor, 0.1F)), padding);
            composer4.startReplaceableGroup(-1990474327);
            // Children are placed at the top start. Because propagateMinConstraints is false, the
            // inner column keeps its own minimum size instead of taking the box's.
            androidx.compose.ui.layout.MeasurePolicy boxPolicy = androidx.compose.foundation.layout.BoxKt.rememberBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopStart(), false, composer4, 0);
            composer4.startReplaceableGroup(1376089394);
            androidx.compose.ui.unit.Density boxDensity = (androidx.compose.ui.unit.Density) composer4.consume(localDensity);
            androidx.compose.ui.unit.LayoutDirection boxLayoutDirection = (androidx.compose.ui.unit.LayoutDirection) composer4.consume(localLayoutDirection);
            androidx.compose.ui.platform.ViewConfiguration boxViewConfiguration =
                    (androidx.compose.ui.platform.ViewConfiguration) composer4.consume(localViewConfiguration);
            kotlin.jvm.functions.Function3<androidx.compose.runtime.SkippableUpdater<androidx.compose.ui.node.ComposeUiNode>, androidx.compose.runtime.Composer, Integer, kotlin.Unit> boxContent = androidx.compose.ui.layout.LayoutKt.materializerOf(cardBoxModifier);
            if (!(composer4.getApplier() instanceof androidx.compose.runtime.Applier)) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
                throw null;
            }
            composer4.startReusableNode();
            if (composer4.getInserting()) {
                composer4.createNode(nodeFactory);
            } else {
                composer4.useNode();
            }
            composer4.disableReusing();
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer4, boxPolicy, setMeasurePolicy);
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer4, boxDensity, setDensity);
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer4, boxLayoutDirection, setLayoutDirection);
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer4, boxViewConfiguration, setViewConfiguration);
            composer4.enableReusing();
            // The box's materializer applies the clip, tint and padding chain to its node here.
            Object boxUpdater = app.sbox.mobile.trezorx.util.ComposeNodes.skippableUpdater(composer4);
            ((kotlin.jvm.functions.Function3) boxContent).invoke(boxUpdater, composer4, 0);
            // These are the box's two content groups. They, and the groups opened for the inner
            // column, are closed by the third and second runs of the final twenty calls.
            composer4.startReplaceableGroup(2058660585);
            composer4.startReplaceableGroup(-1253629305);

            // Column inside the card
            androidx.compose.ui.Modifier innerColumnModifier = app.ui.box.ComposeJava.padding(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0F), smallSpace, 0.0F);
            composer4.startReplaceableGroup(-1113030915);
            androidx.compose.ui.layout.MeasurePolicy innerColumnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer4, 0);
            composer4.startReplaceableGroup(1376089394);
            androidx.compose.ui.unit.Density innerColumnDensity = (androidx.compose.ui.unit.Density) composer4.consume(localDensity);
            androidx.compose.ui.unit.LayoutDirection innerColumnLayoutDirection = (androidx.compose.ui.unit.LayoutDirection) composer4.consume(localLayoutDirection);
            androidx.compose.ui.platform.ViewConfiguration innerColumnViewConfiguration =
                    (androidx.compose.ui.platform.ViewConfiguration) composer4.consume(localViewConfiguration);
            kotlin.jvm.functions.Function3<androidx.compose.runtime.SkippableUpdater<androidx.compose.ui.node.ComposeUiNode>, androidx.compose.runtime.Composer, Integer, kotlin.Unit> innerColumnContent = androidx.compose.ui.layout.LayoutKt.materializerOf(innerColumnModifier);
            if (!(composer4.getApplier() instanceof androidx.compose.runtime.Applier)) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
                throw null;
            }
            composer4.startReusableNode();
            if (composer4.getInserting()) {
                composer4.createNode(nodeFactory);
            } else {
                composer4.useNode();
            }
            composer4.disableReusing();
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer4, innerColumnPolicy, setMeasurePolicy);
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer4, innerColumnDensity, setDensity);
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer4, innerColumnLayoutDirection, setLayoutDirection);
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer4, innerColumnViewConfiguration, setViewConfiguration);
            composer4.enableReusing();
            // Applies the inner column's fill-width and padding modifier to its node.
            Object innerColumnUpdater = app.sbox.mobile.trezorx.util.ComposeNodes.skippableUpdater(composer4);
            ((kotlin.jvm.functions.Function3) innerColumnContent).invoke(innerColumnUpdater, composer4, 0);
            composer4.startReplaceableGroup(2058660585);
            composer4.startReplaceableGroup(276693625);

            // Row: device serial number
            Arrangement.Horizontal rowArrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart();
            androidx.compose.ui.Alignment.Vertical rowAlignment = androidx.compose.ui.Alignment.Companion.getCenterVertically();
            // All three rows get the same padding, with a zero first value and five as the second
            // value, and each is opened with the same sequence of group keys.
            androidx.compose.ui.Modifier serialRowModifier = app.ui.box.ComposeJava.padding(modifier, 0.0F, smallSpace);
            composer4.startReplaceableGroup(-1989997165);
            androidx.compose.ui.layout.MeasurePolicy serialRowPolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(rowArrangement, rowAlignment, composer4, 0);
            composer4.startReplaceableGroup(1376089394);
            androidx.compose.ui.unit.Density serialRowDensity = (androidx.compose.ui.unit.Density) composer4.consume(localDensity);
            androidx.compose.ui.unit.LayoutDirection serialRowLayoutDirection = (androidx.compose.ui.unit.LayoutDirection) composer4.consume(localLayoutDirection);
            androidx.compose.ui.platform.ViewConfiguration serialRowViewConfiguration =
                    (androidx.compose.ui.platform.ViewConfiguration) composer4.consume(localViewConfiguration);
            kotlin.jvm.functions.Function3<androidx.compose.runtime.SkippableUpdater<androidx.compose.ui.node.ComposeUiNode>, androidx.compose.runtime.Composer, Integer, kotlin.Unit> serialRowContent = androidx.compose.ui.layout.LayoutKt.materializerOf(serialRowModifier);
            if (!(composer4.getApplier() instanceof androidx.compose.runtime.Applier)) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
                throw null;
            }
            composer4.startReusableNode();
            if (composer4.getInserting()) {
                composer4.createNode(nodeFactory);
            } else {
                composer4.useNode();
            }
            composer4.disableReusing();
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer4, serialRowPolicy, setMeasurePolicy);
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer4, serialRowDensity, setDensity);
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer4, serialRowLayoutDirection, setLayoutDirection);
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer4, serialRowViewConfiguration, setViewConfiguration);
            composer4.enableReusing();
            Object serialRowUpdater = app.sbox.mobile.trezorx.util.ComposeNodes.skippableUpdater(composer4);
            ((kotlin.jvm.functions.Function3) serialRowContent).invoke(serialRowUpdater, composer4, 0);
            composer4.startReplaceableGroup(2058660585);
            composer4.startReplaceableGroup(-326682362);
            // RowScopeInstance supplies weight outside a Row lambda; the weighted spacers of the
            // first two rows come from it.
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // All three icons use size 30 and the accent tint.
            float iconSize = 30;
            androidx.compose.ui.Modifier serialIconModifier = SizeModifiers.size(modifier, iconSize);
            // rememberVectorPainter keeps the painter in this composition slot, so the vector is
            // not wrapped again on each recomposition.
            IconComposables.icon(androidx.compose.ui.graphics.vector.VectorPainterKt.rememberVectorPainter(PermDeviceInformationKt.getPermDeviceInformation(Icons.Filled.INSTANCE), composer4, 0), "PermDeviceInformation", serialIconModifier, accentColor,
                    composer4, 3512, 0);
            androidx.compose.foundation.layout.SpacerKt.Spacer(SizeModifiers.width(modifier, padding), composer4, 6);
            // The label comes from a string resource and is drawn semibold in the accent color.
            // The value to its right uses the text color with 0.78 alpha.
            String serialLabel = androidx.compose.ui.res.StringResources_androidKt.stringResource(app.sbox.mobile.trezorx.R.string.dev_sn, composer4, 0);
            androidx.compose.ui.text.font.FontWeight textWeight = androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold();
            Texts.text(serialLabel, null, accentColor, AppFonts.scaledSp(16, composer4, 0), null, textWeight, fontFamily, 0L, null,
                    null, 0L, 0, false, 0, null, null, composer4, 1769856, 0, 65426);
            // Weight 1 with fill set to true makes this spacer take all width left after the icon,
            // label and value. This pushes the value to the row's end, and the spacer is the row's
            // only weighted child.
            androidx.compose.foundation.layout.SpacerKt.Spacer(rowScope.weight(modifier, 1.0F, true), composer4, 0);
            // Unlike the two rows below, the pair id is read and uppercased outside any try block,
            // so this row has no fallback text.
            String pairId = NetworkUtil.getPairId();
            // Locale.ROOT keeps the uppercase result independent of the device locale; the active
            // code is uppercased with the same locale.
            Locale locale = Locale.ROOT;
            String serial = pairId.toUpperCase(locale);
            // The value is drawn in the text color passed through withAlpha with 0.78, at the same
            // scaled size and weight as its label.
            Texts.text(serial, null, AppColors.withAlpha(AppColors.textColor, 0.78F), AppFonts.scaledSp(16, composer4, 0), null, textWeight,
                    fontFamily, 0L, null, null, 0L, 0, false, 0, null, null, composer4, 1769856, 0, 65426);
            // This run of five closes the serial row; each layout opened above is closed by the
            // same two group ends, node end, two group ends pattern.
            composer4.endReplaceableGroup();
            composer4.endReplaceableGroup();
            composer4.endNode();
            composer4.endReplaceableGroup();
            composer4.endReplaceableGroup();
            // Spacer, divider, spacer separates the serial row from the code row; the same trio
            // later separates the code row from the expiry row.
            androidx.compose.foundation.layout.SpacerKt.Spacer(SizeModifiers.height(modifier, smallSpace), composer4, 6);
            app.ui.box.ComposeJava.divider(null, composer4, 0, 1);
            androidx.compose.foundation.layout.SpacerKt.Spacer(SizeModifiers.height(modifier, smallSpace), composer4, 6);

            // Row: active code
            androidx.compose.ui.Modifier codeRowModifier = app.ui.box.ComposeJava.padding(modifier, 0.0F, smallSpace);
            composer4.startReplaceableGroup(-1989997165);
            androidx.compose.ui.layout.MeasurePolicy codeRowPolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(rowArrangement, rowAlignment, composer4, 0);
            composer4.startReplaceableGroup(1376089394);
            androidx.compose.ui.unit.Density codeRowDensity = (androidx.compose.ui.unit.Density) composer4.consume(localDensity);
            androidx.compose.ui.unit.LayoutDirection codeRowLayoutDirection = (androidx.compose.ui.unit.LayoutDirection) composer4.consume(localLayoutDirection);
            androidx.compose.ui.platform.ViewConfiguration codeRowViewConfiguration =
                    (androidx.compose.ui.platform.ViewConfiguration) composer4.consume(localViewConfiguration);
            kotlin.jvm.functions.Function3<androidx.compose.runtime.SkippableUpdater<androidx.compose.ui.node.ComposeUiNode>, androidx.compose.runtime.Composer, Integer, kotlin.Unit> codeRowContent = androidx.compose.ui.layout.LayoutKt.materializerOf(codeRowModifier);
            if (!(composer4.getApplier() instanceof androidx.compose.runtime.Applier)) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
                throw null;
            }
            composer4.startReusableNode();
            if (composer4.getInserting()) {
                composer4.createNode(nodeFactory);
            } else {
                composer4.useNode();
            }
            composer4.disableReusing();
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer4, codeRowPolicy, setMeasurePolicy);
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer4, codeRowDensity, setDensity);
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer4, codeRowLayoutDirection, setLayoutDirection);
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer4, codeRowViewConfiguration, setViewConfiguration);
            composer4.enableReusing();
            Object codeRowUpdater = app.sbox.mobile.trezorx.util.ComposeNodes.skippableUpdater(composer4);
            ((kotlin.jvm.functions.Function3) codeRowContent).invoke(codeRowUpdater, composer4, 0);
            composer4.startReplaceableGroup(2058660585);
            composer4.startReplaceableGroup(-326682362);
            androidx.compose.ui.Modifier codeIconModifier = SizeModifiers.size(modifier, iconSize);
            // Same icon size and tint as the serial row; only the vector and the description
            // differ.
            IconComposables.icon(androidx.compose.ui.graphics.vector.VectorPainterKt.rememberVectorPainter(VpnKeyKt.getVpnKey(Icons.Filled.INSTANCE), composer4, 0), "Active Code", codeIconModifier, accentColor, composer4, 3512,
                    0);
            androidx.compose.foundation.layout.SpacerKt.Spacer(SizeModifiers.width(modifier, padding), composer4, 6);
            Texts.text(androidx.compose.ui.res.StringResources_androidKt.stringResource(app.sbox.mobile.trezorx.R.string.active_code, composer4, 0), null, accentColor,
                    AppFonts.scaledSp(16, composer4, 0), null, textWeight, fontFamily, 0L, null, null, 0L, 0, false, 0, null,
                    null, composer4, 1769856, 0, 65426);
            androidx.compose.foundation.layout.SpacerKt.Spacer(rowScope.weight(modifier, 1.0F, true), composer4, 0);
            String activeCode;
            try {
                // Any exception while reading active_code or uppercasing it, including a null
                // result, shows None instead of failing composition.
                String code = ConfigManager.getInstance().profileInfo.getString("active_code");
                activeCode = code.toUpperCase(locale);
            } catch (Exception e) {
                activeCode = "None";
            }
            // Shows the uppercased active code, or None when reading it failed.
            Texts.text(activeCode, null, AppColors.withAlpha(AppColors.textColor, 0.78F), AppFonts.scaledSp(16, composer4, 0), null,
                    textWeight, fontFamily, 0L, null, null, 0L, 0, false, 0, null, null, composer4, 1769856, 0,
                    65426);
            // The code row is closed by its own five-call run; the four runs at the end close only
            // the expiry row and the three enclosing layouts, so this run is needed to keep the
            // count even.
            composer4.endReplaceableGroup();
            composer4.endReplaceableGroup();
            composer4.endNode();
            composer4.endReplaceableGroup();
            composer4.endReplaceableGroup();
            androidx.compose.foundation.layout.SpacerKt.Spacer(SizeModifiers.height(modifier, smallSpace), composer4, 6);
            app.ui.box.ComposeJava.divider(null, composer4, 0, 1);
            androidx.compose.foundation.layout.SpacerKt.Spacer(SizeModifiers.height(modifier, smallSpace), composer4, 6);

            // Row: expiry date
            androidx.compose.ui.Modifier expiryRowModifier = app.ui.box.ComposeJava.padding(modifier, 0.0F, smallSpace);
            composer4.startReplaceableGroup(-1989997165);
            androidx.compose.ui.layout.MeasurePolicy expiryRowPolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(rowArrangement, rowAlignment, composer4, 0);
            composer4.startReplaceableGroup(1376089394);
            androidx.compose.ui.unit.Density expiryRowDensity = (androidx.compose.ui.unit.Density) composer4.consume(localDensity);
            androidx.compose.ui.unit.LayoutDirection expiryRowLayoutDirection = (androidx.compose.ui.unit.LayoutDirection) composer4.consume(localLayoutDirection);
            androidx.compose.ui.platform.ViewConfiguration expiryRowViewConfiguration =
                    (androidx.compose.ui.platform.ViewConfiguration) composer4.consume(localViewConfiguration);
            kotlin.jvm.functions.Function3<androidx.compose.runtime.SkippableUpdater<androidx.compose.ui.node.ComposeUiNode>, androidx.compose.runtime.Composer, Integer, kotlin.Unit> expiryRowContent = androidx.compose.ui.layout.LayoutKt.materializerOf(expiryRowModifier);
            if (!(composer4.getApplier() instanceof androidx.compose.runtime.Applier)) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
                throw null;
            }
            composer4.startReusableNode();
            if (composer4.getInserting()) {
                composer4.createNode(nodeFactory);
            } else {
                composer4.useNode();
            }
            composer4.disableReusing();
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer4, expiryRowPolicy, setMeasurePolicy);
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer4, expiryRowDensity, setDensity);
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer4, expiryRowLayoutDirection, setLayoutDirection);
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer4, expiryRowViewConfiguration, setViewConfiguration);
            composer4.enableReusing();
            Object expiryRowUpdater = app.sbox.mobile.trezorx.util.ComposeNodes.skippableUpdater(composer4);
            ((kotlin.jvm.functions.Function3) expiryRowContent).invoke(expiryRowUpdater, composer4, 0);
            composer4.startReplaceableGroup(2058660585);
            composer4.startReplaceableGroup(-326682362);
            androidx.compose.ui.Modifier expiryIconModifier = SizeModifiers.size(modifier, iconSize);
            IconComposables.icon(androidx.compose.ui.graphics.vector.VectorPainterKt.rememberVectorPainter(AlarmKt.getAlarm(Icons.Filled.INSTANCE), composer4, 0), "Alarm", expiryIconModifier, accentColor, composer4, 3512, 0);
            androidx.compose.foundation.layout.SpacerKt.Spacer(SizeModifiers.width(modifier, padding), composer4, 6);
            Texts.text(androidx.compose.ui.res.StringResources_androidKt.stringResource(app.sbox.mobile.trezorx.R.string.expiry_date, composer4, 0), null, accentColor,
                    AppFonts.scaledSp(16, composer4, 0), null, textWeight, fontFamily, 0L, null, null, 0L, 0, false, 0, null,
                    null, composer4, 1769856, 0, 65426);
            // The weight is the constant 1.0, so this check never throws; it only guards that
            // value.
            if (!(1.0F > 0.0)) {
                String message = "invalid weight " + 1.0F + "; must be greater than zero";
                throw new IllegalArgumentException(message);
            }
            // Weight 1 with fill set to true, as in the two rows above, pushes the date to the
            // row's end. The Spacer receives this element directly.
            LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
            modifier.then(weight);
            androidx.compose.foundation.layout.SpacerKt.Spacer(weight, composer4, 0);
            String expiry;
            try {
                // Stored in seconds
                long expireMillis = ConfigManager.getInstance().profileInfo.getLong("expire_date") * 1000L;
                // A stored zero maps to Unknown, the same text shown when reading fails.
                if (expireMillis != 0L) {
                    // A new formatter is created each time, using the default locale and time
                    // zone. It gives an abbreviated month, a two-digit day, a four-digit year and
                    // 24-hour time, and format takes the Long as milliseconds since the epoch.
                    expiry = new SimpleDateFormat("MMM dd, yyyy HH:mm").format(Long.valueOf(expireMillis));
                } else {
                    expiry = "Unknown";
                }
            } catch (Exception e) {
                expiry = "Unknown";
            }
            // The value color and size match the values of the other two rows.
            long expiryColor = AppColors.withAlpha(AppColors.textColor, 0.78F);
            long expirySize = AppFonts.scaledSp(16, composer4, 0);
            Texts.text(expiry, null, expiryColor, expirySize, null, textWeight, fontFamily, 0L, null, null, 0L, 0,
                    false, 0, null, null, composer4, 1769856, 0, 65426);
            // Twenty closing calls in four runs of five close, innermost first, the
            // expiry row, inner column, card box and outer column.
            composer4.endReplaceableGroup();
            composer4.endReplaceableGroup();
            composer4.endNode();
            composer4.endReplaceableGroup();
            composer4.endReplaceableGroup();
            composer4.endReplaceableGroup();
            composer4.endReplaceableGroup();
            composer4.endNode();
            composer4.endReplaceableGroup();
            composer4.endReplaceableGroup();
            composer4.endReplaceableGroup();
            composer4.endReplaceableGroup();
            composer4.endNode();
            composer4.endReplaceableGroup();
            composer4.endReplaceableGroup();
            composer4.endReplaceableGroup();
            composer4.endReplaceableGroup();
            composer4.endNode();
            composer4.endReplaceableGroup();
            composer4.endReplaceableGroup();
        }
        // Unit is returned on both the skip path and the draw path.
        return kotlin.Unit.INSTANCE;
    }
}
