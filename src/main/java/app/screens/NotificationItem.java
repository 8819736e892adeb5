/*
 * Emits one lazy-list item by hand through the Composer API. When the change flags allow and the
 * composer is skipping, the whole item is skipped. Otherwise it opens groups, creates or reuses a
 * column node, applies its measure policy and composition locals, and runs the modifier
 * materializer. It then emits a bold title, a spacer and a box node holding the captured text. The
 * composition locals, node constructor and node setters fetched for the column are reused for the
 * box, and every group and node is closed in reverse order at the end.
 */
package app.screens;

import kotlin.jvm.internal.Intrinsics;


import java.util.Objects;
import app.components.TextComponents;
import app.theme.AppColors;
import app.theme.AppFonts;
import app.ui.box.SizeModifiers;
import material.Texts;

/**
 * Lazy-list item showing a title label above a rounded box with the $noti text; super(3) matches
 * the three parameters of invoke.
 */
public final class NotificationItem extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    /**
     * The text shown inside the box; it is passed to StyledText unchanged.
     */
    public final String $noti;

    public NotificationItem(String str) {
        super(3);
        this.$noti = str;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        // The three arguments are cast without checks, so a caller passing other types gets a
        // ClassCastException; changedArg must be a Number.
        androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) scopeArg;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        Intrinsics.checkNotNullParameter(itemScope, "$this$item");
        // Since & binds tighter than ^, this tests (changed & 0x51) == 0x10: changed 0x10 or 0x12
        // passes, 0x11 does not, and composer.getSkipping() must hold too.
        if ((changed & 0x51 ^ 0x10) == 0 && composer.getSkipping()) {
            // Leaves the item's previous output in place, and nothing below runs.
            composer.skipToGroupEnd();
        } else {
            String noti = $noti;
            // The outermost group for the whole item; it is closed by the final
            // endReplaceableGroup.
            composer.startReplaceableGroup(-1113030915);
            androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
            androidx.compose.foundation.layout.Arrangement arrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE;
            // Children stack from the top and align to the start edge.
            androidx.compose.ui.layout.MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), androidx.compose.ui.Alignment.Companion.getStart(), composer, 0);
            composer.startReplaceableGroup(1376089394);
            // Each consume reads the value provided above this item. The three local objects are
            // kept so the box can read the same locals again.
            androidx.compose.runtime.ProvidableCompositionLocal densityLocal = androidx.compose.ui.platform.CompositionLocalsKt.getLocalDensity();
            androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) composer.consume(densityLocal);
            androidx.compose.runtime.ProvidableCompositionLocal layoutDirectionLocal = androidx.compose.ui.platform.CompositionLocalsKt.getLocalLayoutDirection();
            androidx.compose.ui.unit.LayoutDirection layoutDirection = (androidx.compose.ui.unit.LayoutDirection) composer.consume(layoutDirectionLocal);
            androidx.compose.runtime.ProvidableCompositionLocal viewConfigurationLocal = androidx.compose.ui.platform.CompositionLocalsKt.getLocalViewConfiguration();
            androidx.compose.ui.platform.ViewConfiguration viewConfiguration = (androidx.compose.ui.platform.ViewConfiguration) composer.consume(viewConfigurationLocal);
            // requireNonNull throws NullPointerException here if ComposeUiNode.Companion is null,
            // before any node is opened.
            Objects.requireNonNull(androidx.compose.ui.node.ComposeUiNode.Companion);
            // Fetched once and used to create both the column node and the box node.
            kotlin.jvm.functions.Function0<androidx.compose.ui.node.ComposeUiNode> nodeConstructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            // The column's materializer carries only the empty Modifier.
            kotlin.jvm.functions.Function3<androidx.compose.runtime.SkippableUpdater<androidx.compose.ui.node.ComposeUiNode>, androidx.compose.runtime.Composer, Integer, kotlin.Unit> columnContent = androidx.compose.ui.layout.LayoutKt.materializerOf(modifier);
            // invalidApplier reports the mismatch by throwing; the throw null after it ends the
            // path even if it returned.
            if (!(composer.getApplier() instanceof androidx.compose.runtime.Applier)) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // When the composer is inserting new content, a node is created; otherwise the node
            // already at this position is reused.
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            // The four node properties are set between disableReusing and enableReusing, in this
            // order: measure policy, density, layout direction, view configuration.
            composer.disableReusing();
            kotlin.jvm.functions.Function2<androidx.compose.ui.node.ComposeUiNode, androidx.compose.ui.layout.MeasurePolicy, kotlin.Unit> setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy();
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer, columnPolicy, setMeasurePolicy);
            kotlin.jvm.functions.Function2<androidx.compose.ui.node.ComposeUiNode, androidx.compose.ui.unit.Density, kotlin.Unit> setDensity = androidx.compose.ui.node.ComposeUiNode.Companion.getSetDensity();
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer, density, setDensity);
            kotlin.jvm.functions.Function2<androidx.compose.ui.node.ComposeUiNode, androidx.compose.ui.unit.LayoutDirection, kotlin.Unit> setLayoutDirection = androidx.compose.ui.node.ComposeUiNode.Companion.getSetLayoutDirection();
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer, layoutDirection, setLayoutDirection);
            kotlin.jvm.functions.Function2<androidx.compose.ui.node.ComposeUiNode, androidx.compose.ui.platform.ViewConfiguration, kotlin.Unit> setViewConfiguration = androidx.compose.ui.node.ComposeUiNode.Companion.getSetViewConfiguration();
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer, viewConfiguration, setViewConfiguration);
            composer.enableReusing();
            Object columnUpdater = app.sbox.mobile.trezorx.util.ComposeNodes.skippableUpdater(composer);
            Integer columnChanged = 0;
            ((kotlin.jvm.functions.Function3) columnContent).invoke(columnUpdater, composer, columnChanged);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(276693625);
            // Title row: "notification" label
            String title = androidx.compose.ui.res.StringResources_androidKt.stringResource(app.sbox.mobile.trezorx.R.string.notification, composer, 0);
            long titleColor = AppColors.titleColor;
            androidx.compose.ui.text.font.FontFamily fontFamily = AppFonts.AppFontFamily;
            androidx.compose.ui.text.font.FontWeight.Companion weightCompanion = androidx.compose.ui.text.font.FontWeight.Companion;
            androidx.compose.ui.text.font.FontWeight titleWeight = androidx.compose.ui.text.font.FontWeight.Companion.getBold();
            // The same 10 is the first of four padding values for the title and the single padding
            // value inside the box.
            float padding = 10;
            // A bold title at scaledSp(16) in titleColor, using the app font family.
            Texts.text(title, app.ui.box.ComposeJava.padding(modifier, padding, 0.0F, 0.0F, 0.0F), titleColor, AppFonts.scaledSp(16, composer, 0), null, titleWeight, fontFamily, 0L, null, null,
                    0L, 0, false, 0, null, null, composer, 1769904, 0, 65424);
            // A height of 5 separates the title from the box.
            androidx.compose.foundation.layout.SpacerKt.Spacer(SizeModifiers.height(modifier, 5), composer, 6);
            // Rounded, tinted box holding the notification text
            androidx.compose.ui.Modifier clipped = androidx.compose.ui.draw.ClipKt.clip(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0F), app.ui.box.ComposeJava.roundedCornerShape(15));
            long textColor = AppColors.textColor;
            // The tint is textColor with an alpha argument of 0.1F, while the text itself uses
            // textColor as it is.
            androidx.compose.ui.Modifier boxModifier = app.ui.box.ComposeJava.padding(app.ui.box.ComposeJava.background(clipped, AppColors.withAlpha(textColor, 0.1F)), padding);
            composer.startReplaceableGroup(-1990474327);
            // Children sit at the top start, and minimum constraints are not passed down.
            androidx.compose.ui.layout.MeasurePolicy boxPolicy = androidx.compose.foundation.layout.BoxKt.rememberBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopStart(), false, composer, 0);
            composer.startReplaceableGroup(1376089394);
            androidx.compose.ui.unit.Density boxDensity = (androidx.compose.ui.unit.Density) composer.consume(densityLocal);
            androidx.compose.ui.unit.LayoutDirection boxLayoutDirection = (androidx.compose.ui.unit.LayoutDirection) composer.consume(layoutDirectionLocal);
            androidx.compose.ui.platform.ViewConfiguration boxViewConfiguration = (androidx.compose.ui.platform.ViewConfiguration) composer.consume(viewConfigurationLocal);
            kotlin.jvm.functions.Function3<androidx.compose.runtime.SkippableUpdater<androidx.compose.ui.node.ComposeUiNode>, androidx.compose.runtime.Composer, Integer, kotlin.Unit> boxContent = androidx.compose.ui.layout.LayoutKt.materializerOf(boxModifier);
            if (!(composer.getApplier() instanceof androidx.compose.runtime.Applier)) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // The same create-or-reuse choice as for the column, using the shared node
            // constructor.
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            // The same setters in the same order as the column, with the box's own values.
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer, boxPolicy, setMeasurePolicy);
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer, boxDensity, setDensity);
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer, boxLayoutDirection, setLayoutDirection);
            app.sbox.mobile.trezorx.util.ComposeNodes.set(composer, boxViewConfiguration, setViewConfiguration);
            composer.enableReusing();
            Object boxUpdater = app.sbox.mobile.trezorx.util.ComposeNodes.skippableUpdater(composer);
            Integer boxChanged = 0;
            ((kotlin.jvm.functions.Function3) boxContent).invoke(boxUpdater, composer, boxChanged);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-1253629305);
            androidx.compose.ui.text.font.FontWeight textWeight = androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold();
            // Semibold text at scaledSp(15); StyledText receives the same font family as the
            // title.
            TextComponents.StyledText(null, noti, null, null, textColor, AppFonts.scaledSp(15, composer, 0), null, textWeight, fontFamily, 0L, null, null, 0L, 0, false, 0, null,
                    null, null, null, composer, 113270784, 0, 1048141);
            // These closing calls mirror the openings in reverse: each startReplaceableGroup above
            // pairs with one endReplaceableGroup and each startReusableNode with one endNode, so
            // adding or removing a level needs a matching change here.
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            // Ends the box node.
            composer.endNode();
            // Closes the box's locals group, then its measure-policy group.
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            // Closes the two content groups of the column.
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            // Ends the column node.
            composer.endNode();
            // Closes the column's locals group, then the outermost item group.
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
        }
        // Returns Unit whether the item was skipped or emitted.
        return kotlin.Unit.INSTANCE;
    }
}
