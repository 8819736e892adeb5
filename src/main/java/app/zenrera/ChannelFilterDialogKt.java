/*
 * Draws a bottom sheet over a dimmed full-screen backdrop where the user switches channel groups
 * on or off and then submits the choice. On first composition it parses a working copy of
 * ConfigManager's groupFilterMap into a remembered holder. Each chip keeps its own remembered
 * boolean state and a LaunchedEffect keyed on that value, and the effect runs UpdateGroupFilter
 * with the holder, the group name and the state. Select all and Unselect all set every collected
 * state. Submit counts the true entries in the holder, then either shows an error dialog or stores
 * the map, saves the profile, reloads channels and calls onDismiss. The backdrop, the back handler
 * and the close button each call onDismiss directly.
 */
package app.zenrera;

import android.content.Context;


import app.sbox.mobile.trezorx.MainActivity;
import app.sbox.mobile.trezorx.R;

import app.channels.ChannelManager;
import app.channels.ConfigManager;




import androidx.activity.compose.BackHandlerKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.Color;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;



import app.theme.AppColors;
import app.theme.AppFonts;

import app.components.Buttons;
import app.ui.box.SizeModifiers;
import material.Texts;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.draw.ClipKt;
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
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;


/**
 * Holds the dialog as a static composable method, so callers pass a Composer and change flags
 * explicitly instead of relying on generated plumbing.
 */
public final class ChannelFilterDialogKt {

    /**
     * onDismiss is called from four places: a backdrop tap, the back handler, the close button,
     * and a Submit with at least one true entry. A Submit with no true entry leaves the dialog
     * open. The whole body is one restart group, so the composer can rerun this method alone
     * through the scope registered at the end.
     */
    public static final void ChannelFilterDialog(final Function0<Unit> onDismiss, Composer parentComposer, final int changed) {
        try {
            Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
            // Must be paired with endRestartGroup further down on both branches. The skipping
            // branch keeps the pairing by calling skipToGroupEnd instead of emitting anything.
            Composer composer = parentComposer.startRestartGroup(845766046);
            int dirty;
            // Bits 1 to 3 of changed (mask 14) describe onDismiss. When the caller leaves them at
            // 0, they are filled in here: 4 if composer.changed(onDismiss) is true, otherwise 2.
            if ((changed & 14) == 0) {
                dirty = (composer.changed(onDismiss) ? 4 : 2) | changed;
            } else {
                dirty = changed;
            }
            // The body is skipped only when dirty & 11 equals exactly 2 and composer.getSkipping() is true.
            // For example, dirty 2 gives (2 & 11) ^ 2 = 0, so it may skip. Dirty 4 gives 0 ^ 2 = 2
            // and dirty 3 gives 1, so both run the full body.
            if (((dirty & 11) ^ 2) != 0 || !composer.getSkipping()) {
                // Read from LocalContext once per run of the body. It supplies the title string
                // and is captured by SubmitFilter for the error text.
                Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                composer.startReplaceableGroup(-492369756);
                Object cachedFilterMap = composer.rememberedValue();
                // rememberedValue returns the empty marker only the first time this slot is
                // reached. The JSON is therefore parsed once per dialog in composition, and later
                // recompositions keep the same holder with any unsubmitted chip edits still in it.
                if (cachedFilterMap == Composer.Companion.getEmpty()) {
                    Ref.ObjectRef<JSONObject> newFilterMap = new Ref.ObjectRef<>();
                    // This is a new object parsed once from the string form of groupFilterMap, so chip
                    // edits act on this copy until SubmitFilter stores it. GroupChips and SubmitFilter
                    // receive this same holder, so both see whatever element it holds.
                    newFilterMap.element = new JSONObject(ConfigManager.Companion.getInstance().groupFilterMap.toString());
                    cachedFilterMap = newFilterMap;
                    composer.updateRememberedValue(cachedFilterMap);
                }
                composer.endReplaceableGroup();
                Ref.ObjectRef<JSONObject> groupFilterMap = (Ref.ObjectRef<JSONObject>) cachedFilterMap;
                Alignment bottomCenter = Alignment.Companion.getBottomCenter();
                Modifier.Companion modifier = Modifier.Companion;
                Modifier fillSize = SizeKt.fillMaxSize(modifier, 1.0F);
                Color.Companion colors = Color.Companion;
                // Dimmed full-screen backdrop; tapping it dismisses the dialog
                Modifier backdrop = ComposeJava.background(fillSize, AppColors.withAlpha(AppColors.black, 0.8F));
                // Remembered interaction source for the backdrop click. It is created once, so
                // pressed state is not lost across recompositions.
                composer.startReplaceableGroup(-492369756);
                Object cachedBackdropSource = composer.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                Object backdropSource = cachedBackdropSource;
                if (backdropSource == empty) {
                    backdropSource = InteractionSourceKt.MutableInteractionSource();
                    composer.updateRememberedValue(backdropSource);
                }
                composer.endReplaceableGroup();
                MutableInteractionSource backdropInteraction = (MutableInteractionSource) backdropSource;
                composer.startReplaceableGroup(1157296644);
                boolean dismissChanged = composer.changed(onDismiss);
                Object backdropClick = composer.rememberedValue();
                // The callback is rebuilt only when composer.changed(onDismiss) is true or the slot
                // still holds the empty marker. Otherwise the stored instance is reused.
                // DismissOnBack, DismissOnClose and ToggleAction follow the same rule.
                if (dismissChanged || backdropClick == empty) {
                    // Holds the onDismiss it was built with, and invoke forwards to it and returns
                    // Unit. Rebuilding it when onDismiss changes keeps the backdrop from calling
                    // an old callback.
                    final class DismissOnBackdrop extends Lambda implements Function0 {
                        public final Function0<Unit> $onDismiss;

                        @Override
                        public final Object invoke() {
                            $onDismiss.invoke();
                            return Unit.INSTANCE;
                        }

                        public DismissOnBackdrop(Function0<Unit> dismiss) {
                            super(0);
                            $onDismiss = dismiss;
                        }
                    }
                    backdropClick = new DismissOnBackdrop(onDismiss);
                    composer.updateRememberedValue(backdropClick);
                }
                composer.endReplaceableGroup();
                // Combines full size, the dim background and the click into one modifier. The
                // click uses the remembered source and the remembered callback.
                Modifier backdropModifier = ComposeJava.clickable(backdrop, backdropInteraction, null, (Function0) backdropClick);
                composer.startReplaceableGroup(-1990474327);
                // Box children are aligned bottom-centre, so the sheet column below sits against
                // the bottom edge of the backdrop.
                MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(bottomCenter, false, composer, 0);
                composer.startReplaceableGroup(1376089394);
                // Density, layout direction and view configuration are consumed here and again for
                // each nested layout node. Each node receives the values current at its own
                // position.
                CompositionLocal localDensity = CompositionLocalsKt.getLocalDensity();
                Density density = (Density) composer.consume(localDensity);
                CompositionLocal localLayoutDirection = CompositionLocalsKt.getLocalLayoutDirection();
                LayoutDirection layoutDirection = (LayoutDirection) composer.consume(localLayoutDirection);
                CompositionLocal localViewConfiguration = CompositionLocalsKt.getLocalViewConfiguration();
                ViewConfiguration viewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
                Objects.requireNonNull(ComposeUiNode.Companion);
                Function0<ComposeUiNode> nodeConstructor = ComposeUiNode.Companion.getConstructor();
                Function3 boxContent = LayoutKt.materializerOf(backdropModifier);
                // Emitting layout nodes needs an Applier. invalidApplier throws, so this branch
                // never falls through to the node code.
                if (!(composer.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                // createNode runs only while inserting, on first composition. Later runs call
                // useNode to reuse the existing node, and the four set calls then update only the
                // values that differ.
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                composer.disableReusing();
                Function2<ComposeUiNode, MeasurePolicy, Unit> setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                ComposeNodes.set(composer, boxPolicy, setMeasurePolicy);
                Function2<ComposeUiNode, Density, Unit> setDensity = ComposeUiNode.Companion.getSetDensity();
                ComposeNodes.set(composer, density, setDensity);
                Function2<ComposeUiNode, LayoutDirection, Unit> setLayoutDirection = ComposeUiNode.Companion.getSetLayoutDirection();
                ComposeNodes.set(composer, layoutDirection, setLayoutDirection);
                Function2<ComposeUiNode, ViewConfiguration, Unit> setViewConfiguration = ComposeUiNode.Companion.getSetViewConfiguration();
                ComposeNodes.set(composer, viewConfiguration, setViewConfiguration);
                composer.enableReusing();
                // materializerOf turns the modifier into a function that applies it to the node.
                // It runs with the skippable updater before the children are emitted.
                Object boxSkippable = ComposeNodes.skippableUpdater(composer);
                boxContent.invoke(boxSkippable, composer, 0);
                // From here groups and nodes nest: backdrop Box, sheet Column, header Box, header
                // Row. Then come the legend, chips and button Row. The endReplaceableGroup and
                // endNode calls near the end close them in reverse order. A start call added or
                // removed without its matching end breaks the composer's group structure.
                composer.startReplaceableGroup(2058660585);
                composer.startReplaceableGroup(-1253629305);
                composer.startReplaceableGroup(1157296644);
                boolean dismissChanged2 = composer.changed(onDismiss);
                Object backCallback = composer.rememberedValue();
                if (dismissChanged2 || backCallback == empty) {
                    final class DismissOnBack extends Lambda implements Function0 {
                        public final Function0<Unit> $onDismiss;

                        @Override
                        public final Object invoke() {
                            $onDismiss.invoke();
                            return Unit.INSTANCE;
                        }

                        public DismissOnBack(Function0<Unit> dismiss) {
                            super(0);
                            $onDismiss = dismiss;
                        }
                    }
                    backCallback = new DismissOnBack(onDismiss);
                    composer.updateRememberedValue(backCallback);
                }
                composer.endReplaceableGroup();
                // Back presses go to the remembered DismissOnBack, which is rebuilt under the same
                // onDismiss-keyed rule as the backdrop click.
                BackHandlerKt.BackHandler(false, (Function0) backCallback, composer, 0, 1);
                Modifier sheetWidth = SizeKt.fillMaxWidth(modifier, 1.0F);
                float cornerRadius = 20;
                // Rounded corners of 20 are passed for two corners and 0 for a third. Clipping
                // comes before the background, so the panel colour is drawn only inside the
                // rounded shape.
                Modifier sheet = ComposeJava.background(ClipKt.clip(sheetWidth, ComposeJava.roundedCornerShape(cornerRadius, cornerRadius, 0.0F, 12)), AppColors.panelColor);
                composer.startReplaceableGroup(-492369756);
                Object cachedSheetSource = composer.rememberedValue();
                Object sheetSource = cachedSheetSource;
                if (sheetSource == empty) {
                    sheetSource = InteractionSourceKt.MutableInteractionSource();
                    composer.updateRememberedValue(sheetSource);
                }
                composer.endReplaceableGroup();
                // Clicks on the sheet itself are consumed so they don't reach the backdrop
                Modifier sheetModifier = ComposeJava.clickable(sheet, (MutableInteractionSource) sheetSource, null, EmptyCallback.INSTANCE);
                Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
                Arrangement arrangements = Arrangement.INSTANCE;
                Arrangement.HorizontalOrVertical arrangementCenter = Arrangement.INSTANCE.getCenter();
                composer.startReplaceableGroup(-1113030915);
                // The sheet column centres its children both vertically and horizontally.
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangementCenter, centerHorizontally, composer, 0);
                composer.startReplaceableGroup(1376089394);
                Density columnDensity = (Density) composer.consume(localDensity);
                LayoutDirection columnLayoutDirection = (LayoutDirection) composer.consume(localLayoutDirection);
                ViewConfiguration columnViewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
                Function3 columnContent = LayoutKt.materializerOf(sheetModifier);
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
                ComposeNodes.set(composer, columnPolicy, setMeasurePolicy);
                ComposeNodes.set(composer, columnDensity, setDensity);
                ComposeNodes.set(composer, columnLayoutDirection, setLayoutDirection);
                ComposeNodes.set(composer, columnViewConfiguration, setViewConfiguration);
                composer.enableReusing();
                Object columnSkippable = ComposeNodes.skippableUpdater(composer);
                columnContent.invoke(columnSkippable, composer, 0);
                composer.startReplaceableGroup(2058660585);
                composer.startReplaceableGroup(276693625);
                Alignment center = Alignment.Companion.getCenter();
                float padding = 8;
                // Outer padding, then full width, then a second padding whose other two arguments
                // are 0. That last step only insets the header further on two opposite sides.
                Modifier headerModifier = ComposeJava.padding(SizeKt.fillMaxWidth(ComposeJava.padding(modifier, padding, 16, padding, padding), 1.0F), padding, 0.0F, padding, 0.0F);
                composer.startReplaceableGroup(-1990474327);
                // Both the header Row (with the close button) and the title Text are children of
                // this centred Box. The title is therefore centred over the whole width while the
                // close button sits at the start.
                MeasurePolicy headerPolicy = BoxKt.rememberBoxMeasurePolicy(center, false, composer, 0);
                composer.startReplaceableGroup(1376089394);
                Density headerDensity = (Density) composer.consume(localDensity);
                LayoutDirection headerLayoutDirection = (LayoutDirection) composer.consume(localLayoutDirection);
                ViewConfiguration headerViewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
                Function3 headerContent = LayoutKt.materializerOf(headerModifier);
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
                ComposeNodes.set(composer, headerPolicy, setMeasurePolicy);
                ComposeNodes.set(composer, headerDensity, setDensity);
                ComposeNodes.set(composer, headerLayoutDirection, setLayoutDirection);
                ComposeNodes.set(composer, headerViewConfiguration, setViewConfiguration);
                composer.enableReusing();
                Object headerSkippable = ComposeNodes.skippableUpdater(composer);
                headerContent.invoke(headerSkippable, composer, 0);
                composer.startReplaceableGroup(2058660585);
                composer.startReplaceableGroup(-1253629305);
                Modifier headerRowModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
                Arrangement.Horizontal arrangementStart = Arrangement.INSTANCE.getStart();
                Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                composer.startReplaceableGroup(-1989997165);
                // The header row is arranged from the start and vertically centred, and its only
                // child is the close button.
                MeasurePolicy headerRowPolicy = RowKt.rowMeasurePolicy(arrangementStart, centerVertically, composer, 0);
                composer.startReplaceableGroup(1376089394);
                Density headerRowDensity = (Density) composer.consume(localDensity);
                LayoutDirection headerRowLayoutDirection = (LayoutDirection) composer.consume(localLayoutDirection);
                ViewConfiguration headerRowViewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
                Function3 headerRowContent = LayoutKt.materializerOf(headerRowModifier);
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
                ComposeNodes.set(composer, headerRowPolicy, setMeasurePolicy);
                ComposeNodes.set(composer, headerRowDensity, setDensity);
                ComposeNodes.set(composer, headerRowLayoutDirection, setLayoutDirection);
                ComposeNodes.set(composer, headerRowViewConfiguration, setViewConfiguration);
                composer.enableReusing();
                Object headerRowSkippable = ComposeNodes.skippableUpdater(composer);
                headerRowContent.invoke(headerRowSkippable, composer, 0);
                composer.startReplaceableGroup(2058660585);
                composer.startReplaceableGroup(-326682362);
                RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                composer.startReplaceableGroup(1157296644);
                boolean dismissChanged3 = composer.changed(onDismiss);
                Object closeClick = composer.rememberedValue();
                if (dismissChanged3 || closeClick == empty) {
                    final class DismissOnClose extends Lambda implements Function0 {
                        public final Function0<Unit> $onDismiss;

                        @Override
                        public final Object invoke() {
                            $onDismiss.invoke();
                            return Unit.INSTANCE;
                        }

                        public DismissOnClose(Function0<Unit> dismiss) {
                            super(0);
                            $onDismiss = dismiss;
                        }
                    }
                    closeClick = new DismissOnClose(onDismiss);
                    composer.updateRememberedValue(closeClick);
                }
                composer.endReplaceableGroup();
                // CloseButton gets no modifier and the remembered DismissOnClose as its action.
                Buttons.CloseButton(null, (Function0) closeClick, composer, 0, 1);
                // Closes the header row's two inner groups, its node and its two layout groups, in
                // that order, before the title is emitted into the header Box.
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                composer.endNode();
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                // Looked up through the Context rather than stringResource. The value is read
                // again on each run of the body.
                String text = context.getString(R.string.ch_package);
                long titleColor = AppColors.titleColor;
                FontFamily fontFamily = AppFonts.AppFontFamily;
                FontWeight.Companion fontWeights = FontWeight.Companion;
                FontWeight titleWeight = FontWeight.Companion.getBold();
                long titleSize = AppFonts.scaledSp(20, composer, 0);
                Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.ch_package)");
                // The title uses the app font, bold weight and a size of 20 scaled through
                // AppFonts.scaledSp.
                Texts.text(text, null, titleColor, titleSize, null, titleWeight, fontFamily, 0L, null, null, 0L, 0, false, 0, null, null, composer, 1769856, 0, 65426);
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                composer.endNode();
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                Modifier legendWidth = SizeKt.fillMaxWidth(modifier, 1.0F);
                float spacing = 5;
                Modifier legendModifier = ComposeJava.padding(legendWidth, spacing);
                ChannelFilterSingletons singletons = ChannelFilterSingletons.INSTANCE;
                // The legend content is a shared lambda from ChannelFilterSingletons, laid out by
                // flowRow with a padding of 5 all round.
                ComposeJava.flowRow(legendModifier, (Function2) ChannelFilterSingletons.legendContent, composer, 6, 0);
                // Spacer, divider and spacer, each 5 high or padded by 5, separate the legend from
                // the chip list.
                SpacerKt.Spacer(SizeModifiers.height(modifier, spacing), composer, 6);
                ComposeJava.divider(ComposeJava.padding(modifier, spacing, 0.0F), composer, 6, 0);
                SpacerKt.Spacer(SizeModifiers.height(modifier, spacing), composer, 6);
                // A new list is built on each run of the outer body and is not remembered.
                // GroupChips appends each chip's state to it, and SelectAll and UnselectAll are
                // built with this same list, so they act on the states collected in that run.
                ArrayList<MutableState<Boolean>> enables = new ArrayList<>();
                // One toggle chip per channel group that is not a live group
                final class GroupChips extends Lambda implements Function2 {
                    /**
                     * The same list the outer method passes to SelectAll and UnselectAll.
                     */
                    public final ArrayList<MutableState<Boolean>> $enables;
                    /**
                     * The shared holder. Its element is read to seed each chip and is handed to
                     * UpdateGroupFilter.
                     */
                    public final Ref.ObjectRef<JSONObject> $groupFilterMap;

                    @Override
                    public final Object invoke(Object composerArg, Object changedArg) {
                        Composer chipComposer = (Composer) composerArg;
                        // The skip rule is the same as in the outer method. The chips are left as
                        // they are only when (changedArg & 11) ^ 2 is 0 and chipComposer.getSkipping() is
                        // true.
                        if ((((Number) changedArg).intValue() & 0xb ^ 2) == 0 && chipComposer.getSkipping()) {
                            chipComposer.skipToGroupEnd();
                        } else {
                            // Groups are shown in the order getGroupNames returns. Null names and
                            // names that are keys in liveInfo get no chip and no state.
                            ArrayList<String> groupNames = ChannelManager.Companion.getInstance().getGroupNames();
                            ArrayList<MutableState<Boolean>> enableStates = $enables;
                            Ref.ObjectRef<JSONObject> filterMap = $groupFilterMap;
                            for (String groupName : groupNames) {
                                if (groupName != null && !ConfigManager.Companion.getInstance().liveInfo.has(groupName)) {
                                    // This remembered slot is matched by call order inside the
                                    // loop, not by group name. If the number or order of
                                    // qualifying groups changes between compositions, a chip can
                                    // pick up the state that another group held before.
                                    chipComposer.startReplaceableGroup(-492369756);
                                    Object cachedState = chipComposer.rememberedValue();
                                    Object emptyValue = Composer.Companion.getEmpty();
                                    if (cachedState == emptyValue) {
                                        JSONObject src = filterMap.element;
                                        // The map is read with a Locale.ROOT lower-case key, so a
                                        // group named "Sports" looks up "sports".
                                        String key = groupName.toLowerCase(Locale.ROOT);
                                        Intrinsics.checkNotNullExpressionValue(key, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                                        Intrinsics.checkNotNullParameter(src, "src");
                                        boolean enabled = false;
                                        try {
                                            // getBoolean throws when the key is missing or its
                                            // value is not a boolean or the text true/false. That
                                            // exception is caught, so such a group starts with its
                                            // chip off. For example, a map of {"sports": true}
                                            // gives "Sports" on and "News" off.
                                            enabled = src.getBoolean(key);
                                        } catch (Exception e) {}
                                        // Structural equality means setting a state to the value
                                        // it already holds does not count as a change. SelectAll
                                        // therefore leaves chips that are already on untouched.
                                        cachedState = SnapshotStateKt.mutableStateOf(enabled, SnapshotStateKt.structuralEqualityPolicy());
                                        chipComposer.updateRememberedValue(cachedState);
                                    }
                                    chipComposer.endReplaceableGroup();
                                    MutableState enableState = (MutableState) cachedState;
                                    enableStates.add(enableState);
                                    // The effect key is the current boolean. Each flip cancels the
                                    // running effect and launches a new UpdateGroupFilter with the
                                    // holder, name and state. The effect also launches once when
                                    // the chip first enters composition.
                                    EffectsKt.LaunchedEffect(enableState.getValue(), new UpdateGroupFilter(filterMap, groupName, enableState), chipComposer, 0);
                                    FontWeight.Companion chipFontWeights = FontWeight.Companion;
                                    FontWeight chipWeight = FontWeight.Companion.getSemiBold();
                                    FontFamily chipFont = AppFonts.AppFontFamily;
                                    long chipTextSize = AppFonts.scaledSp(15, chipComposer, 0);
                                    // Padding of 2 is applied outside the circle clip, so
                                    // neighbouring chips are spaced apart and each chip is clipped
                                    // to a pill shape.
                                    Modifier chipShape = ClipKt.clip(ComposeJava.padding(Modifier.Companion, 2), RoundedCornerShapeKt.getCircleShape());
                                    chipComposer.startReplaceableGroup(1157296644);
                                    // ToggleAction is rebuilt only when the state object itself
                                    // differs, not when its value flips. The same action keeps
                                    // toggling the same state.
                                    boolean stateChanged = chipComposer.changed(enableState);
                                    Object toggle = chipComposer.rememberedValue();
                                    if (stateChanged || toggle == emptyValue) {
                                        toggle = new ToggleAction(enableState);
                                        chipComposer.updateRememberedValue(toggle);
                                    }
                                    chipComposer.endReplaceableGroup();
                                    // The chip background is selectedColor when on and the text
                                    // colour at 10% alpha when off. Clickable and background sit
                                    // inside the clipped shape, and the inner padding of 5
                                    // surrounds the label.
                                    Texts.text(groupName,
                                            ComposeJava.padding(ComposeJava.background(ComposeJava.clickable(chipShape, (Function0) toggle),
                                            ((Boolean) enableState.getValue()).booleanValue() ? AppColors.selectedColor
                                            : AppColors.withAlpha(AppColors.textColor, 0.1F)), 5), AppColors.textColor, chipTextSize, null, chipWeight, chipFont, 0L, null,
                                            ComposeJava.textAlign(3), 0L, 0, false, 0, null, null, chipComposer, 1769856, 0, 64912);
                                }
                            }
                        }
                        return Unit.INSTANCE;
                    }

                    /**
                     * super(2) gives the lambda an arity of two, matching invoke's composer and
                     * changed arguments.
                     */
                    public GroupChips(ArrayList<MutableState<Boolean>> enableStates, Ref.ObjectRef<JSONObject> filterMap) {
                        super(2);
                        $enables = enableStates;
                        $groupFilterMap = filterMap;
                    }
                }
                // The chip flowRow sits in a vertical scroll with a remembered scroll state, so a
                // long list of groups scrolls within the sheet. composableLambda wraps GroupChips
                // as its own composable lambda, passing the key and true.
                ComposeJava.flowRow(ScrollKt.verticalScroll(ComposeJava.padding(SizeKt.fillMaxWidth(modifier, 1.0F), spacing), ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false),
                        (Function2) ComposableLambdaKt.composableLambda(composer, -819891841, true, new GroupChips(enables, groupFilterMap)), composer, 0, 0);
                float sectionGap = 10;
                SpacerKt.Spacer(SizeModifiers.height(modifier, sectionGap), composer, 6);
                Modifier buttonRowModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
                composer.startReplaceableGroup(-1989997165);
                // The button row is arranged from the start with top alignment. Each of its three
                // children takes weight 1 with fill true, so each gets a third of the row width.
                MeasurePolicy buttonRowPolicy = RowKt.rowMeasurePolicy(arrangementStart, Alignment.Companion.getTop(), composer, 0);
                composer.startReplaceableGroup(1376089394);
                Density buttonRowDensity = (Density) composer.consume(localDensity);
                LayoutDirection buttonRowLayoutDirection = (LayoutDirection) composer.consume(localLayoutDirection);
                ViewConfiguration buttonRowViewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
                Function3 buttonRowContent = LayoutKt.materializerOf(buttonRowModifier);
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
                ComposeNodes.set(composer, buttonRowPolicy, setMeasurePolicy);
                ComposeNodes.set(composer, buttonRowDensity, setDensity);
                ComposeNodes.set(composer, buttonRowLayoutDirection, setLayoutDirection);
                ComposeNodes.set(composer, buttonRowViewConfiguration, setViewConfiguration);
                composer.enableReusing();
                Object buttonRowSkippable = ComposeNodes.skippableUpdater(composer);
                buttonRowContent.invoke(buttonRowSkippable, composer, 0);
                composer.startReplaceableGroup(2058660585);
                composer.startReplaceableGroup(-326682362);
                // Label read with stringResource, unlike the title, which is read through the
                // Context.
                String selectAllText = StringResources_androidKt.stringResource(R.string.sel_all, composer, 0);
                long selectAllSize = AppFonts.scaledSp(15, composer, 0);
                Modifier selectAllWeight = rowScope.weight(modifier, 1.0F, true);
                float buttonPadding = 2;
                // Sets each collected state to TRUE. Each state whose value actually changes
                // restarts its chip's LaunchedEffect, so the holder is updated per group through
                // UpdateGroupFilter rather than here.
                final class SelectAll extends Lambda implements Function0 {
                    public final ArrayList<MutableState<Boolean>> $enables;

                    @Override
                    public final Object invoke() {
                        Iterator<MutableState<Boolean>> iterator = $enables.iterator();
                        while (iterator.hasNext()) {
                            iterator.next().setValue(Boolean.TRUE);
                        }
                        return Unit.INSTANCE;
                    }

                    public SelectAll(ArrayList<MutableState<Boolean>> enableStates) {
                        super(0);
                        $enables = enableStates;
                    }
                }
                // Order: padding 2, then clip to 8-radius corners, then click, then the accent
                // background, then inner padding. The outer 2 is outside the click area, and the 2
                // and 15 of inner padding lie inside the coloured area.
                Modifier selectAllClickable = ComposeJava.clickable(ClipKt.clip(ComposeJava.padding(selectAllWeight, buttonPadding), ComposeJava.roundedCornerShape(padding)), new SelectAll(enables));
                long buttonBackground = AppColors.accentColor;
                Modifier selectAllBackground = ComposeJava.background(selectAllClickable, buttonBackground);
                float buttonHorizontalPadding = 15;
                Modifier selectAllModifier = ComposeJava.padding(selectAllBackground, buttonPadding, buttonHorizontalPadding);
                long textColor = AppColors.textColor;
                Texts.text(selectAllText, selectAllModifier, textColor, selectAllSize, null, titleWeight, fontFamily, 0L, null, ComposeJava.textAlign(3), 0L, 0, false, 0, null, null, composer,
                        1769856, 0, 64912);
                String unselectAllText = StringResources_androidKt.stringResource(R.string.unsel_all, composer, 0);
                long unselectAllSize = AppFonts.scaledSp(15, composer, 0);
                // The mirror of SelectAll: sets each collected state to FALSE, and each state that
                // flips restarts its chip's effect.
                final class UnselectAll extends Lambda implements Function0 {
                    public final ArrayList<MutableState<Boolean>> $enables;

                    @Override
                    public final Object invoke() {
                        Iterator<MutableState<Boolean>> iterator = $enables.iterator();
                        while (iterator.hasNext()) {
                            iterator.next().setValue(Boolean.FALSE);
                        }
                        return Unit.INSTANCE;
                    }

                    public UnselectAll(ArrayList<MutableState<Boolean>> enableStates) {
                        super(0);
                        $enables = enableStates;
                    }
                }
                // Same modifier order and weight as the Select all button. An UnselectAll is built
                // with the current list.
                Texts.text(unselectAllText,
                        ComposeJava.padding(ComposeJava.background(ComposeJava.clickable(ClipKt.clip(ComposeJava.padding(rowScope.weight(modifier, 1.0F, true), buttonPadding), ComposeJava.roundedCornerShape(padding)),
                        new UnselectAll(enables)), buttonBackground), buttonPadding, buttonHorizontalPadding), textColor, unselectAllSize, null, titleWeight, fontFamily, 0L, null, ComposeJava.textAlign(3), 0L, 0, false, 0,
                        null, null, composer, 1769856, 0, 64912);
                String submitText = StringResources_androidKt.stringResource(R.string.submit, composer, 0);
                long submitSize = AppFonts.scaledSp(15, composer, 0);
                // Saves the filter map unless no group is selected
                final class SubmitFilter extends Lambda implements Function0 {
                    /**
                     * The same holder the chips edit. Submit reads whatever element it holds at
                     * click time.
                     */
                    public final Ref.ObjectRef<JSONObject> $groupFilterMap;
                    public final Context $context;
                    public final Function0<Unit> $onDismiss;

                    @Override
                    public final Object invoke() {
                        try {
                            // Counts every key in the holder whose value is true, including keys
                            // with no chip, such as live groups. For example, {"a": true, "b":
                            // false} gives 1 and saves, while {"a": false} or an empty map gives
                            // 0.
                            Iterator<String> keys = $groupFilterMap.element.keys();
                            Intrinsics.checkNotNullExpressionValue(keys, "groupFilterMap.keys()");
                            Ref.ObjectRef<JSONObject> filterMap = $groupFilterMap;
                            int selectedCount = 0;
                            while (keys.hasNext()) {
                                String key = keys.next();
                                // getBoolean throws on a value that is not a boolean. The outer
                                // catch rethrows that exception out of the click, and nothing is
                                // saved.
                                if (filterMap.element.getBoolean(key)) {
                                    selectedCount++;
                                }
                            }
                            // With no true entry, a confirm dialog shows the error text with a
                            // no-op for both actions. Nothing is stored and onDismiss is not
                            // called, so the user can still fix the selection.
                            if (selectedCount == 0) {
                                MainActivity.Companion companion = MainActivity.companion;
                                String string = $context.getString(R.string.err_msg_no_sel_ch_package);
                                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026rr_msg_no_sel_ch_package)");
                                companion.showConfirmDialog(string, NoOpAction.INSTANCE, NoOpAction.INSTANCE);
                            } else {
                                ChannelManager channelManager = ChannelManager.Companion.getInstance();
                                JSONObject map = $groupFilterMap.element;
                                Intrinsics.checkNotNullParameter(map, "map");
                                // The steps run in order: store the map in profileInfo under
                                // "chGroupFilterMap", point groupFilterMap at it, save the profile, then
                                // refresh. An exception in any step skips the remaining steps but
                                // is caught here, and the dialog still closes.
                                try {
                                    ConfigManager.Companion holder = ConfigManager.Companion;
                                    JSONObject profile = holder.getInstance().getProfileInfo();
                                    // put replaces any earlier value under this key in the profile
                                    // object.
                                    profile.put("chGroupFilterMap", map);
                                    // groupFilterMap now refers to this very object. The next dialog
                                    // parses a new copy from its string form, so that dialog's
                                    // edits do not reach groupFilterMap before Submit.
                                    holder.getInstance().groupFilterMap = map;
                                    holder.getInstance().saveProfile(profile);
                                    channelManager.reload(false);
                                } catch (Exception e) {}
                                // Runs after the inner try whether or not its steps succeeded, but
                                // only on the branch where at least one entry was true.
                                $onDismiss.invoke();
                            }
                            return Unit.INSTANCE;
                        } catch (Throwable thrown) {
                            throw sneakyThrow(thrown);
                        }
                    }

                    /**
                     * The Context and onDismiss captured here are those of the run of the body
                     * that built this instance. A new SubmitFilter is made on each run and is not
                     * remembered.
                     */
                    public SubmitFilter(Ref.ObjectRef<JSONObject> filterMap, Context appContext, Function0<Unit> dismiss) {
                        super(0);
                        $groupFilterMap = filterMap;
                        $context = appContext;
                        $onDismiss = dismiss;
                    }

                    /**
                     * The cast to T is unchecked and erased, so the original throwable is thrown
                     * as is. The RuntimeException return type only lets callers write throw
                     * sneakyThrow(...).
                     */
                    private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                }
                // The third weighted button. SubmitFilter gets the shared holder, the context and
                // onDismiss.
                Texts.text(submitText,
                        ComposeJava.padding(ComposeJava.background(ComposeJava.clickable(ClipKt.clip(ComposeJava.padding(rowScope.weight(modifier, 1.0F, true), buttonPadding), ComposeJava.roundedCornerShape(padding)),
                        new SubmitFilter(groupFilterMap, context, onDismiss)), buttonBackground), buttonPadding, buttonHorizontalPadding), textColor, submitSize, null, titleWeight, fontFamily, 0L, null, ComposeJava.textAlign(3), 0L, 0,
                        false, 0, null, null, composer, 1769856, 0, 64912);
                // Closes the button row's two inner groups, its node and its two layout groups.
                // The 10-high spacer after them is still inside the sheet column.
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                composer.endNode();
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                SpacerKt.Spacer(SizeModifiers.height(modifier, sectionGap), composer, 6);
                // Closes the sheet column's groups and node, then the backdrop Box's groups and
                // node, matching the opening order in reverse.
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
            } else {
                // Reached only when the skip test passes: the composer keeps everything this group
                // emitted last time.
                composer.skipToGroupEnd();
            }
            // The scope is null when there is nothing to restart. Otherwise it receives a lambda
            // that reruns this method alone when state it read changes.
            ScopeUpdateScope scope = composer.endRestartGroup();
            if (scope != null) {
                // On restart it calls ChannelFilterDialog with the same onDismiss and with 1 ORed
                // into the saved flags. Bits 1 to 3 stay as the caller set them, so with changed 0
                // the call gets 1, 1 & 14 is 0, and composer.changed(onDismiss) decides again.
                final class RestartDialog extends Lambda implements Function2 {
                    public final Function0<Unit> $onDismiss;
                    public final int $$changed;

                    @Override
                    public final Object invoke(Object composerArg, Object changedArg) {
                        Composer restartComposer = (Composer) composerArg;
                        ((Number) changedArg).intValue();
                        ChannelFilterDialogKt.ChannelFilterDialog($onDismiss, restartComposer, $$changed | 1);
                        return Unit.INSTANCE;
                    }

                    public RestartDialog(Function0<Unit> dismiss, int changedFlags) {
                        super(2);
                        $onDismiss = dismiss;
                        $$changed = changedFlags;
                    }
                }
                scope.updateScope(new RestartDialog(onDismiss, changed));
            }
        } catch (Throwable thrown) {
            // Any throwable from the body, including checked ones, propagates unchanged to the
            // caller.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
