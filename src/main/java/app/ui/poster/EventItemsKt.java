/*
 * Builds one event card in Jetpack Compose from a JSONObject, turning its startUtcMs, endUtcMs and
 * title fields into label strings before any layout is emitted. The layout is a centered outer box
 * holding a fixed-width clickable column, whose one child is a rounded 16:9 poster box. That
 * poster box stacks a rotated accent stripe, a footer column with a clock icon, start time and
 * duration row, and a centered bold title box. Every layout node is emitted by the same sequence:
 * open groups, get a measure policy, read density, layout direction and view configuration, create
 * or reuse the node, set those four values, then apply the modifier. Each start call is matched by
 * an end call in reverse order, and a restart lambda registered at the end re-runs the whole card
 * with the same arguments.
 */
package app.ui.poster;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AccessTimeKt;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.VectorPainterKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import app.sbox.mobile.trezorx.util.ComposeNodes;
import app.ui.box.ComposeJava;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.sbox.mobile.trezorx.SboxApplication;

import app.theme.Dimens;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Objects;

import org.json.JSONObject;

import app.theme.AppColors;
import app.theme.AppFonts;

import app.ui.box.SizeModifiers;
import material.IconComposables;
import material.Texts;

public final class EventItemsKt {
    /**
     * Emits the card for item into parentComposer; item and onclick must be non-null, and the
     * Kotlin checks throw before any group is opened otherwise. Missing or malformed JSON fields
     * never abort composition: each lookup is wrapped so that a failure leaves its label empty.
     * onclick is called when the card column is clicked, and changed carries the caller's change
     * flags through to the restart lambda.
     */
    public static final void EventItem(JSONObject item, final boolean selected, final Function0<Unit> onclick, Composer parentComposer, final int changed) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(onclick, "onclick");
        // Opens the restart group that endRestartGroup closes at the very end; every group and
        // node started between them must be ended first, or the composer's slot table goes out of
        // step.
        Composer composer = parentComposer.startRestartGroup(994368859);
        String startTime = "";
        try {
            String startMs = item.getString("startUtcMs");
            Intrinsics.checkNotNullExpressionValue(startMs, "item.getString(\"startUtcMs\")");
            // startUtcMs is read as a decimal string of epoch milliseconds and formatted in the
            // default time zone and locale with a space on each side, so 14:05 becomes " 14:05 ";
            // a missing key or non-numeric text leaves the label empty.
            startTime = new SimpleDateFormat(" HH:mm ").format(new Date(Long.parseLong(startMs)));
        } catch (Exception ignored) {
        }
        String startDateLbl = startTime;
        // Duration shown as "Xh Ym", or "Ym" when shorter than an hour
        String duration = "";
        try {
            String endMs = item.getString("endUtcMs");
            Intrinsics.checkNotNullExpressionValue(endMs, "item.getString(\"endUtcMs\")");
            long end = Long.parseLong(endMs);
            String startMs = item.getString("startUtcMs");
            Intrinsics.checkNotNullExpressionValue(startMs, "item.getString(\"startUtcMs\")");
            // Integer division truncates to whole minutes: 5,400,000 ms gives 90, while 59,999 ms
            // gives 0 and is then dropped by the positive check, as is an end time before the
            // start.
            long minutes = (end - Long.parseLong(startMs)) / 60000;
            if (minutes > 0) {
                long minutesPerHour = 60;
                // Example: 90 minutes gives hours 1 and remainder 30, formatted "1h 30m"; 45
                // minutes gives hours 0 and falls through to "45m".
                long hours = minutes / minutesPerHour;
                if (hours > 0) {
                    String format = String.format("%dh %dm", Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes % minutesPerHour)}, 2));
                    Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                    duration = format;
                } else {
                    String format2 = String.format("%dm", Arrays.copyOf(new Object[]{Long.valueOf(minutes)}, 1));
                    Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
                    duration = format2;
                }
            }
        } catch (Exception ignored) {
        }
        String durationLbl = duration;
        // The centered alignment is reused later for the title box, so the title is centered
        // inside the poster.
        Alignment alignment = Alignment.Companion.getCenter();
        composer.startReplaceableGroup(-1990474327);
        Modifier companion = Modifier.Companion;
        // The outer box takes no modifier and centers its single child, the card column.
        MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(alignment, false, composer, 0);
        composer.startReplaceableGroup(1376089394);
        // These three locals are looked up once here, and the same keys are consumed again for
        // every nested node, so each node receives the values current at its own position in the
        // tree.
        CompositionLocal localDensity = CompositionLocalsKt.getLocalDensity();
        Density density = (Density) composer.consume(localDensity);
        CompositionLocal localLayoutDirection = CompositionLocalsKt.getLocalLayoutDirection();
        LayoutDirection layoutDirection = (LayoutDirection) composer.consume(localLayoutDirection);
        CompositionLocal localViewConfiguration = CompositionLocalsKt.getLocalViewConfiguration();
        ViewConfiguration viewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
        Objects.requireNonNull(ComposeUiNode.Companion);
        // The node constructor and the four setter functions taken here are shared by all six
        // layout nodes that this method creates directly.
        Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> boxContent = LayoutKt.materializerOf(companion);
        // If the composer's applier fails the Applier type check, invalidApplier throws and no
        // node is emitted.
        if (!(composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composer.startReusableNode();
        // On the first composition of this position the composer is inserting and a fresh node is
        // built from nodeFactory; on later recompositions useNode moves onto the node already
        // stored there.
        if (composer.getInserting()) {
            composer.createNode(nodeFactory);
        } else {
            composer.useNode();
        }
        composer.disableReusing();
        Function2<ComposeUiNode, MeasurePolicy, Unit> setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        // ComposeNodes.set pairs each value with its ComposeUiNode setter while reusing is
        // switched off; the same four sets follow every node creation in this method.
        ComposeNodes.set(composer, boxPolicy, setMeasurePolicy);
        Function2<ComposeUiNode, Density, Unit> setDensity = ComposeUiNode.Companion.getSetDensity();
        ComposeNodes.set(composer, density, setDensity);
        Function2<ComposeUiNode, LayoutDirection, Unit> setLayoutDirection = ComposeUiNode.Companion.getSetLayoutDirection();
        ComposeNodes.set(composer, layoutDirection, setLayoutDirection);
        Function2<ComposeUiNode, ViewConfiguration, Unit> setViewConfiguration = ComposeUiNode.Companion.getSetViewConfiguration();
        ComposeNodes.set(composer, viewConfiguration, setViewConfiguration);
        composer.enableReusing();
        Object boxSkippable = ComposeNodes.skippableUpdater(composer);
        Integer boxChanged = 0;
        ((Function3) boxContent).invoke(boxSkippable, composer, boxChanged);
        composer.startReplaceableGroup(2058660585);
        composer.startReplaceableGroup(-1253629305);
        Dimens dimens = Dimens.INSTANCE;
        // The card width comes from Dimens.posterWidth, with padding 4 chained on after it.
        Modifier cardModifier = ComposeJava.padding(SizeModifiers.width(companion, Dimens.posterWidth), 4);
        composer.startReplaceableGroup(1157296644);
        // changed records the current onclick in this slot and reports whether it differs from the
        // one seen on the previous composition.
        boolean onclickChanged = composer.changed(onclick);
        Object clickAction = composer.rememberedValue();
        // A new click wrapper is built only when onclick has changed or the stored value equals
        // Composer.Companion.getEmpty(). Otherwise the stored wrapper is reused.
        if (onclickChanged || clickAction == Composer.Companion.getEmpty()) {
            final class OnClickLambda extends Lambda implements Function0 {
                public final Function0<Unit> $onclick;

                @Override
                public final Object invoke() {
                    $onclick.invoke();
                    return Unit.INSTANCE;
                }

                public OnClickLambda(Function0<Unit> onclick) {
                    super(0);
                    $onclick = onclick;
                }
            }
            // The wrapper only forwards to the captured onclick and returns Unit; storing it with
            // updateRememberedValue lets the next composition read it back from rememberedValue
            // and pass the same instance to clickable.
            clickAction = new OnClickLambda(onclick);
            composer.updateRememberedValue(clickAction);
        }
        composer.endReplaceableGroup();
        // The whole card column, poster included, is the click target because clickable is added
        // to the column's own modifier.
        Modifier clickableModifier = ComposeJava.clickable(cardModifier, (Function0) clickAction);
        Alignment.Horizontal horizontalAlignment = Alignment.Companion.getStart();
        composer.startReplaceableGroup(-1113030915);
        Arrangement arrangement = Arrangement.INSTANCE;
        Arrangement.Vertical verticalArrangement = Arrangement.INSTANCE.getTop();
        // The column stacks children from the top and aligns them to the start edge; the footer
        // column reuses both settings.
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 0);
        composer.startReplaceableGroup(1376089394);
        Density columnDensity = (Density) composer.consume(localDensity);
        LayoutDirection columnLayoutDirection = (LayoutDirection) composer.consume(localLayoutDirection);
        ViewConfiguration columnViewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> columnContent = LayoutKt.materializerOf(clickableModifier);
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
        ComposeNodes.set(composer, columnPolicy, setMeasurePolicy);
        ComposeNodes.set(composer, columnDensity, setDensity);
        ComposeNodes.set(composer, columnLayoutDirection, setLayoutDirection);
        ComposeNodes.set(composer, columnViewConfiguration, setViewConfiguration);
        composer.enableReusing();
        Object columnSkippable = ComposeNodes.skippableUpdater(composer);
        Integer columnChanged = 0;
        ((Function3) columnContent).invoke(columnSkippable, composer, columnChanged);
        composer.startReplaceableGroup(2058660585);
        composer.startReplaceableGroup(276693625);
        // aspectRatio 1.7777778 is 16:9, so a column 320 wide gives a poster 180 high; the box is
        // clipped to the rounded shape of 8, and the background is chained after the clip so its
        // fill follows the rounded corners.
        Modifier posterModifier = ClipKt.clip(AspectRatioKt.aspectRatio(companion, 1.7777778F, false), ComposeJava.roundedCornerShape(8));
        Color.Companion colorCompanion = Color.Companion;
        // The same color serves as the poster background and as the clock icon's tint in the
        // footer row.
        long baseColor = AppColors.white;
        Modifier posterBoxModifier = ComposeJava.background(posterModifier, baseColor);
        composer.startReplaceableGroup(-1990474327);
        // The poster box stacks its three children (stripe, footer column and title box) from the
        // top-start corner in that order, so later ones draw over earlier ones.
        MeasurePolicy posterPolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composer, 0);
        composer.startReplaceableGroup(1376089394);
        Density posterDensity = (Density) composer.consume(localDensity);
        LayoutDirection posterLayoutDirection = (LayoutDirection) composer.consume(localLayoutDirection);
        ViewConfiguration posterViewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> posterContent = LayoutKt.materializerOf(posterBoxModifier);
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
        ComposeNodes.set(composer, posterPolicy, setMeasurePolicy);
        ComposeNodes.set(composer, posterDensity, setDensity);
        ComposeNodes.set(composer, posterLayoutDirection, setLayoutDirection);
        ComposeNodes.set(composer, posterViewConfiguration, setViewConfiguration);
        composer.enableReusing();
        Object posterSkippable = ComposeNodes.skippableUpdater(composer);
        Integer posterChanged = 0;
        ((Function3) posterContent).invoke(posterSkippable, composer, posterChanged);
        composer.startReplaceableGroup(2058660585);
        composer.startReplaceableGroup(-1253629305);
        // The stripe is a size-60 box drawn in the accent color, starting at the poster's
        // top-start corner.
        Modifier stripeModifier = SizeModifiers.size(companion, 60);
        SboxApplication.Companion app = SboxApplication.companion;
        BoxKt.Box(ComposeJava.background(GraphicsLayerModifierKt.graphicsLayer(stripeModifier, (GraphicsLayerScope layer) -> {
                    // densityDpi / 160 converts 30 dp to pixels, since graphicsLayer translations
                    // are in pixels: at 480 dpi the factor is 3.0 and the shift is -90 px on each
                    // axis. The box moves up and left, then rotates -45 degrees about its center,
                    // and the poster's clip trims whatever lands outside its rounded bounds.
                    layer.setTranslationX(app.getAppContext().getResources().getDisplayMetrics().densityDpi / 160.0F * -30.0F);
                    layer.setTranslationY(-30.0F * (app.getAppContext().getResources().getDisplayMetrics().densityDpi / 160.0F));
                    layer.setRotationZ(-45.0F);
                    return Unit.INSTANCE;
                }),
                AppColors.accentColor), composer, 0);
        // The footer column fills the poster and is padded by 2.5; it holds only the time row.
        Modifier footerModifier = ComposeJava.padding(SizeKt.fillMaxSize(companion, 1.0F), (float) 2.5);
        composer.startReplaceableGroup(-1113030915);
        MeasurePolicy footerPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 0);
        composer.startReplaceableGroup(1376089394);
        Density footerDensity = (Density) composer.consume(localDensity);
        LayoutDirection footerLayoutDirection = (LayoutDirection) composer.consume(localLayoutDirection);
        ViewConfiguration footerViewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> footerContent = LayoutKt.materializerOf(footerModifier);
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
        ComposeNodes.set(composer, footerPolicy, setMeasurePolicy);
        ComposeNodes.set(composer, footerDensity, setDensity);
        ComposeNodes.set(composer, footerLayoutDirection, setLayoutDirection);
        ComposeNodes.set(composer, footerViewConfiguration, setViewConfiguration);
        composer.enableReusing();
        Object footerSkippable = ComposeNodes.skippableUpdater(composer);
        Integer footerChanged = 0;
        ((Function3) footerContent).invoke(footerSkippable, composer, footerChanged);
        composer.startReplaceableGroup(2058660585);
        composer.startReplaceableGroup(276693625);
        Modifier rowWidthModifier = SizeKt.fillMaxWidth(companion, 1.0F);
        float endPadding;
        // One value of 5 feeds both the row's padding and the title's padding, so changing it
        // moves both.
        float titlePadding = endPadding = 5;
        Modifier rowModifier = ComposeJava.padding(rowWidthModifier, 0.0F, 0.0F, endPadding, 0.0F);
        composer.startReplaceableGroup(-1989997165);
        // The row places the icon, the spacer and the two labels left to right from the start,
        // top-aligned.
        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composer, 0);
        composer.startReplaceableGroup(1376089394);
        Density rowDensity = (Density) composer.consume(localDensity);
        LayoutDirection rowLayoutDirection = (LayoutDirection) composer.consume(localLayoutDirection);
        ViewConfiguration rowViewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> rowContent = LayoutKt.materializerOf(rowModifier);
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
        ComposeNodes.set(composer, rowPolicy, setMeasurePolicy);
        ComposeNodes.set(composer, rowDensity, setDensity);
        ComposeNodes.set(composer, rowLayoutDirection, setLayoutDirection);
        ComposeNodes.set(composer, rowViewConfiguration, setViewConfiguration);
        composer.enableReusing();
        Object rowSkippable = ComposeNodes.skippableUpdater(composer);
        Integer rowChanged = 0;
        ((Function3) rowContent).invoke(rowSkippable, composer, rowChanged);
        composer.startReplaceableGroup(2058660585);
        composer.startReplaceableGroup(-326682362);
        Modifier iconModifier = SizeModifiers.size(companion, 20);
        // The filled clock vector is remembered as a painter for this position and drawn at size
        // 20 with no content description, tinted with the poster's base color.
        IconComposables.icon(VectorPainterKt.rememberVectorPainter(AccessTimeKt.getAccessTime(Icons.Filled.INSTANCE), composer, 0), null, iconModifier, baseColor, composer, 3512, 0);
        // A spacer of width 15 separates the icon from the start time.
        SpacerKt.Spacer(SizeModifiers.width(companion, 15), composer, 6);
        // The weight given to the row must be greater than zero. If 1.0F is changed to zero or a
        // negative value, this check throws IllegalArgumentException before the modifier is built.
        if ((1.0F > 0.0 ? 1 : 0) == 0) {
            String message = new StringBuilder().append("invalid weight ").append(1.0F).append("; must be greater than zero")
                    .toString();
            throw new IllegalArgumentException(message.toString());
        }
        Modifier weightModifier;
        // The weight of 1 with fill set makes the start-time label take all width left after the
        // icon, spacer and duration are measured, which pushes the duration label to the row's
        // end.
        companion.then(weightModifier = RowScopeInstance.INSTANCE.weight(companion, 1.0F, true));
        long timeColor = AppColors.subtextColor;
        FontFamily fontFamily;
        FontFamily timeFont = fontFamily = AppFonts.AppFontFamily;
        // Both labels use the app font at scaled size 12 in the subtext color; only the start time
        // carries the weight modifier.
        long timeSize = AppFonts.scaledSp(12, composer, 0);
        // startDateLbl begins as an empty string and is only replaced by formatter output, so this
        // check passes even when parsing failed.
        Intrinsics.checkNotNullExpressionValue(startDateLbl, "startDateLbl");
        Texts.text(startDateLbl, weightModifier, timeColor, timeSize, null, null, timeFont, 0L, null, null, 0L, 0, false, 0, null, null, composer, 1573248, 0, 65456);
        Texts.text(durationLbl, null, AppColors.subtextColor, AppFonts.scaledSp(12, composer, 0), null, null, fontFamily, 0L, null, null, 0L, 0, false, 0, null, null, composer,
                1573248, 0, 65458);
        // These ends close, in reverse order, the row content groups, the row node and the row's
        // groups, then the footer column's content groups, node and groups, leaving the poster box
        // open for the title box.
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
        // The title box is the poster's third child; it fills the poster and centers its text, so
        // the title sits in the middle of the image area, drawn over the stripe and footer.
        Modifier titleBoxModifier = SizeKt.fillMaxSize(companion, 1.0F);
        composer.startReplaceableGroup(-1990474327);
        MeasurePolicy titleBoxPolicy = BoxKt.rememberBoxMeasurePolicy(alignment, false, composer, 0);
        composer.startReplaceableGroup(1376089394);
        Density titleBoxDensity = (Density) composer.consume(localDensity);
        LayoutDirection titleBoxLayoutDirection = (LayoutDirection) composer.consume(localLayoutDirection);
        ViewConfiguration titleBoxViewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> titleBoxContent = LayoutKt.materializerOf(titleBoxModifier);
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
        ComposeNodes.set(composer, titleBoxPolicy, setMeasurePolicy);
        ComposeNodes.set(composer, titleBoxDensity, setDensity);
        ComposeNodes.set(composer, titleBoxLayoutDirection, setLayoutDirection);
        ComposeNodes.set(composer, titleBoxViewConfiguration, setViewConfiguration);
        composer.enableReusing();
        Object titleBoxSkippable = ComposeNodes.skippableUpdater(composer);
        Integer titleBoxChanged = 0;
        ((Function3) titleBoxContent).invoke(titleBoxSkippable, composer, titleBoxChanged);
        composer.startReplaceableGroup(2058660585);
        composer.startReplaceableGroup(-1253629305);
        Modifier titleModifier = ComposeJava.padding(SizeKt.fillMaxWidth(companion, 1.0F), titlePadding);
        String title = "";
        try {
            // isNull is true both for a missing key and for an explicit JSON null, so either shows
            // no title; any other read failure also leaves the empty string.
            if (item.isNull("title")) {
                title = "";
            } else {
                title = item.getString("title");
            }
        } catch (Exception ignored) {
        }
        Intrinsics.checkNotNull(title);
        long titleColor = AppColors.titleColor;
        FontFamily titleFont = AppFonts.AppFontFamily;
        FontWeight.Companion weightCompanion = FontWeight.Companion;
        FontWeight titleWeight = FontWeight.Companion.getBold();
        // The title is bold, scaled size 14, in the title color and font, spanning the padded full
        // width of the box.
        Texts.text(title, titleModifier, titleColor, AppFonts.scaledSp(14, composer, 0), null, titleWeight, titleFont, 0L, null, ComposeJava.textAlign(3), 0L, 2, false, 3, null, null,
                composer, 1769904, 3120, 54672);
        // Closing runs innermost first: title box, poster box, card column and outer box, each as
        // content groups, node, then its two opening groups, so the restart group is the last one
        // left open.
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
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        // endRestartGroup returns a scope only when this composition read something that can
        // invalidate it; a null scope means nothing needs re-running.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            final class RestartLambda extends Lambda implements Function2 {
                public final JSONObject $item;
                public final boolean $selected;
                public final Function0<Unit> $onclick;
                public final int $$changed;

                @Override
                public final Object invoke(Object composerArg, Object changedArg) {
                    Composer restartComposer = (Composer) composerArg;
                    ((Number) changedArg).intValue();
                    // Re-running calls EventItem with the captured item, selected and onclick, and
                    // with 1 ORed into the original change flags.
                    EventItemsKt.EventItem($item, $selected, $onclick, restartComposer, $$changed | 1);
                    return Unit.INSTANCE;
                }

                public RestartLambda(JSONObject item, boolean selected, Function0<Unit> onclick, int changed) {
                    super(2);
                    $item = item;
                    $selected = selected;
                    $onclick = onclick;
                    $$changed = changed;
                }
            }
            // Registering the lambda lets Compose restart just this card later without recomposing
            // its caller.
            scope.updateScope(new RestartLambda(item, selected, onclick, changed));
        }
    }
}
