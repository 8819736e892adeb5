/*
 * Draws a translucent status panel inside an animated-visibility block, with up to three text
 * lines taken from PlayerManager's shared instance. Each call opens a column node, checks
 * statusMessage, detailText and urlText in turn, and emits a line only for a non-empty value. It
 * then closes the groups and node it opened, in reverse order. The class holds no state, so one
 * instance serves every caller.
 */
package app.screens;

import app.channels.PlayerManager;


import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import app.theme.AppColors;
import app.theme.AppFonts;
import app.components.TextComponents;
import material.Texts;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import app.sbox.mobile.trezorx.util.ComposeNodes;
import app.ui.box.ComposeJava;
import kotlin.jvm.functions.Function0;
import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.internal.Intrinsics;


/**
 * A full-width column showing up to three lines from PlayerManager's shared instance, in this
 * order: statusMessage, detailText, urlText.
 */
public final class SearchAnimatedSection extends Lambda implements Function3 {
    /**
     * SearchComposables wraps this single instance; invoke reads everything it shows from
     * PlayerManager, so no per-use copy is needed.
     */
    public static final SearchAnimatedSection INSTANCE = new SearchAnimatedSection();

    public SearchAnimatedSection() {
        super(3);
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        AnimatedVisibilityScope scope = (AnimatedVisibilityScope) scopeArg;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        Intrinsics.checkNotNullParameter(scope, "$this$AnimatedVisibility");
        // changedArg is read and dropped, so no skip test runs and every call emits the panel.
        Modifier fullWidthModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
        Color.Companion colorCompanion = Color.Companion;
        // The column background is black at 0.6 alpha, with 20 as the horizontal padding.
        Modifier columnModifier = ComposeJava.padding(ComposeJava.background(fullWidthModifier, AppColors.withAlpha(AppColors.black, 0.6F)), 20, 0.0F);
        // Outer group, closed by the last end call; the column node and all lines sit inside it.
        composer.startReplaceableGroup(-1113030915);
        Arrangement arrangement = Arrangement.INSTANCE;
        // Top arrangement with start alignment stacks the lines downward from the top, each
        // against the start edge.
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
        composer.startReplaceableGroup(1376089394);
        // These three composition locals are set on the column node below, together with the
        // measure policy.
        Density density = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection = (LayoutDirection) composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration =
                (ViewConfiguration) composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Objects.requireNonNull(ComposeUiNode.Companion);
        Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
        // columnContent applies columnModifier to the node when it is invoked after the properties
        // are set.
        Function3 columnContent = LayoutKt.materializerOf(columnModifier);
        // As elsewhere, throw null raises a NullPointerException once ComposablesKt.invalidApplier() returns.
        if (!(composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composer.startReusableNode();
        // A node is built only while inserting; on later passes useNode keeps the one already in
        // this slot.
        if (composer.getInserting()) {
            composer.createNode(nodeFactory);
        } else {
            composer.useNode();
        }
        composer.disableReusing();
        ComposeNodes.set(composer, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
        ComposeNodes.set(composer, density, ComposeUiNode.Companion.getSetDensity());
        ComposeNodes.set(composer, layoutDirection, ComposeUiNode.Companion.getSetLayoutDirection());
        ComposeNodes.set(composer, viewConfiguration, ComposeUiNode.Companion.getSetViewConfiguration());
        composer.enableReusing();
        Object updater = ComposeNodes.skippableUpdater(composer);
        int flagOff = 0;
        Integer columnChanged = 0;
        columnContent.invoke(updater, composer, columnChanged);
        composer.startReplaceableGroup(2058660585);
        composer.startReplaceableGroup(276693625);
        // Each of the first two lines has its own replaceable group, so one line can appear or
        // vanish without shifting the slots of the next.
        composer.startReplaceableGroup(-504470404);
        // getInstance() is called again for every read, so each line comes from the shared
        // instance current at that moment.
        PlayerManager.Provider provider = PlayerManager.Provider;
        // The CharSequence cast and length() need statusMessage to hold a non-null value. Example:
        // "" has length 0, so the test gives 0, 0 != 0 is false and no line is drawn.
        if ((((CharSequence) provider.getInstance().statusMessage.getValue()).length() > 0 ? 1 : 0) != 0) {
            String value = (String) provider.getInstance().statusMessage.getValue();
            // statusMessage is drawn in highlightColor at size 12.
            long textColor = AppColors.highlightColor;
            FontFamily fontFamily = AppFonts.AppFontFamily;
            Texts.text(value, null, textColor, AppFonts.scaledSp(12, composer, 0), null, null, fontFamily, 0L, null,
                    ComposeJava.textAlign(1), 0L, 0, false, 0, null, null, composer, 1573248, 0, 64946);
        }
        composer.endReplaceableGroup();
        composer.startReplaceableGroup(-504469975);
        // Same non-empty test for detailText; an empty detail leaves the status and URL lines
        // untouched.
        if ((((CharSequence) provider.getInstance().detailText.getValue()).length() > 0 ? 1 : 0) != 0) {
            String value = (String) provider.getInstance().detailText.getValue();
            // detailText takes its colour from the statusColor state, read on each pass, at size
            // 12.
            long textColor = ComposeJava.colorValue(provider.getInstance().statusColor.getValue());
            FontFamily fontFamily = AppFonts.AppFontFamily;
            Texts.text(value, null, textColor, AppFonts.scaledSp(12, composer, 0), null, null, fontFamily, 0L, null,
                    ComposeJava.textAlign(1), 0L, 0, false, 0, null, null, composer, 1572864, 0, 64946);
        }
        composer.endReplaceableGroup();
        // flagOff is the constant 0, so this is the same non-empty test as the two before it.
        if ((((CharSequence) provider.getInstance().urlText.getValue()).length() > 0 ? 1 : flagOff) != 0) {
            String value = (String) provider.getInstance().urlText.getValue();
            // urlText goes through StyledText at size 11, in white at 0.8 alpha. Unlike the first
            // two lines, no replaceable group surrounds it.
            long textColor = AppColors.withAlpha(AppColors.white, 0.8F);
            FontFamily fontFamily = AppFonts.AppFontFamily;
            TextComponents.StyledText(null, value, null, null, textColor, AppFonts.scaledSp(11, composer, 0), null, null,
                    fontFamily, 0L, null, ComposeJava.textAlign(1), 0L, 0, false, 0, null, null, null, null, composer,
                    100687872, 0, 1046221);
        }
        // The two ends before endNode close the content groups, and the two after it close the
        // groups opened before the node.
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        return Unit.INSTANCE;
    }
}
