/*
 * Draws a bottom-sheet style menu from a MenuViewModel. MenuScreen reads the expanded flag and
 * passes it to AnimatedVisibility, which slides MenuContent up from below when the flag turns true
 * and down when it turns false. MenuContent builds three nested layout nodes by hand: a
 * full-screen box whose tap closes the menu, a white sheet column sized from the screen
 * configuration, and a scrolling column with one ListItem per JSON entry. Row clicks go through
 * ItemClickAction and outside taps through DismissAction. Both write back into the view model,
 * whose snapshot state drives the next recomposition.
 */
package app.menu;

import android.content.res.Configuration;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.SpringSpec;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.ListItemKt;
import androidx.compose.material.TypographyKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;

import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.node.ComposeUiNode;

import java.util.ListIterator;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.Modifier;

import org.json.JSONObject;

import androidx.compose.ui.text.TextStyle;

import app.sbox.mobile.trezorx.util.ComposeNodes;
import app.theme.AppColors;
import app.ui.box.ComposeJava;
import app.ui.box.SizeModifiers;
import material.Texts;

    public final class MenuScreenKt {
        /**
         * Entry composable for the menu. changed carries the caller's Compose flags, which are
         * only stored for MenuScreenRestart. viewModel must not be null, or checkNotNullParameter
         * throws.
         */
        public static final void MenuScreen(MenuViewModel viewModel, Composer composer, int changed) {
            Intrinsics.checkNotNullParameter(viewModel, "viewModel");
            // This restart group must be closed by endRestartGroup before the method returns. The
            // returned composer is used for every call in between.
            Composer restartComposer = composer.startRestartGroup(-909611587);
            // The configuration is read once here and captured by MenuContent, which sizes the
            // sheet from screenWidthDp and screenHeightDp.
            final Configuration current = (Configuration) restartComposer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
            // Reading the snapshot value inside the restart group ties this scope to it. When the
            // click handlers call setExpanded, MenuScreen runs again with the new value.
            boolean expanded = viewModel.getExpanded();
            Modifier.Companion modifier = Modifier.Companion;
            // Scrim colour: black at 0.8 alpha, applied as the modifier of the AnimatedVisibility
            // layout.
            Modifier background = ComposeJava.background(modifier, AppColors.withAlpha(AppColors.black, 0.8F));
            // Enter and exit both use 400.0F; change them together or opening and closing will
            // move differently. Java cannot box the IntOffset visibility threshold, so the springs
            // run with the default one.
            SpringSpec<IntOffset> enterSpec = AnimationSpecKt.spring(1.0F, 400.0F, null);
            // IndexCoercer returns the full height it is given. A 600 px tall menu therefore
            // starts 600 px below its place and springs up.
            EnterTransition enter = EnterExitTransitionKt.slideInVertically(enterSpec, IndexCoercer.p);
            // Same 400.0F spec as the enter slide.
            SpringSpec<IntOffset> exitSpec = AnimationSpecKt.spring(1.0F, 400.0F, null);
            // OffsetCoercer does the same for closing: the target offset equals the full height,
            // so the menu slides fully out downwards.
            ExitTransition exit = EnterExitTransitionKt.slideOutVertically(exitSpec, OffsetCoercer.p);
            // Once expanded is false and the exit animation has finished, MenuContent is not
            // composed at all, so none of its groups or nodes exist.
            AnimatedVisibilityKt.AnimatedVisibility(expanded, background, enter, exit, null,
                    (Function3) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(restartComposer, -819892615, true, new MenuContent(viewModel, current)),
                    restartComposer, 200064, 16);
            // endRestartGroup returns null when nothing in the scope needs restarting. Otherwise
            // MenuScreenRestart is registered, so Compose can re-run only this function with the
            // same view model.
            ScopeUpdateScope scope = restartComposer.endRestartGroup();
            if (scope != null) {
                scope.updateScope(new MenuScreenRestart(viewModel, changed));
            }
        }

        /**
         * Re-enters MenuScreen with the same view model and the stored flags ORed with 1; the flag
         * value passed to invoke is unboxed and ignored.
         */
        public static final class MenuScreenRestart extends Lambda implements Function2 {
            public final MenuViewModel $viewModel;
            /**
             * Flags from the first call, replayed on every restart.
             */
            public final int $$changed;

            public MenuScreenRestart(MenuViewModel viewModel, int changed) {
                super(2);
                this.$viewModel = viewModel;
                this.$$changed = changed;
            }

            @Override
            public Object invoke(Object composer, Object changed) {
                ((Number) changed).intValue();
                MenuScreenKt.MenuScreen(this.$viewModel, (Composer) composer, this.$$changed | 1);
                return Unit.INSTANCE;
            }
        }

        /**
         * Content of AnimatedVisibility, holding the view model and the configuration that
         * MenuScreen captured. It emits a box, a sheet column and a list column, each with its own
         * groups and layout node.
         */
        public static final class MenuContent extends Lambda implements Function3 {
            public final MenuViewModel $viewModel;
            public final Configuration $configuration;

            public MenuContent(MenuViewModel viewModel, Configuration configuration) {
                super(3);
                this.$viewModel = viewModel;
                this.$configuration = configuration;
            }

            @Override
            public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
                AnimatedVisibilityScope visibilityScope = (AnimatedVisibilityScope) scopeArg;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(visibilityScope, "$this$AnimatedVisibility");
                // Bottom-center alignment puts the sheet at the bottom of the screen. It also
                // centres the sheet horizontally when the sheet is narrower than the screen.
                androidx.compose.ui.Alignment center = androidx.compose.ui.Alignment.Companion.getBottomCenter();
                Modifier.Companion modifier = Modifier.Companion;
                // Filling the whole area makes the outer box, and with it the dismiss tap area,
                // cover everything around the sheet.
                Modifier fillModifier = SizeKt.fillMaxSize(modifier, 1.0F);
                // Caches the interaction source in the composer's slot: a new one is made only
                // when the slot holds Composer.Companion.getEmpty(), otherwise the stored one is reused.
                composer.startReplaceableGroup(-492369756);
                Object remembered = composer.rememberedValue();
                // On the first composition the slot holds the empty marker, so a new source is
                // created and stored with updateRememberedValue. On later compositions the same
                // object comes back and nothing is written.
                Object interactionSource = remembered == Composer.Companion.getEmpty() ? InteractionSourceKt.MutableInteractionSource() : remembered;
                if (interactionSource != remembered) {
                    composer.updateRememberedValue(interactionSource);
                }
                composer.endReplaceableGroup();
                // Tapping outside the menu closes it
                Modifier clickableModifier = ComposeJava.clickable(fillModifier, (MutableInteractionSource) interactionSource, null,
                        new DismissAction(this.$viewModel));
                Configuration configuration = this.$configuration;
                MenuViewModel viewModel = this.$viewModel;
                composer.startReplaceableGroup(-1990474327);
                // The box measure policy uses the bottom-center alignment and passes false for
                // propagateMinConstraints, so children are not forced to the box's minimum size.
                MeasurePolicy boxPolicy = androidx.compose.foundation.layout.BoxKt.rememberBoxMeasurePolicy(center, false, composer, 0);
                composer.startReplaceableGroup(1376089394);
                // Density, layout direction and view configuration are read from composition
                // locals for this node. The column and list nodes consume the same locals again
                // for their own nodes.
                ProvidableCompositionLocal<androidx.compose.ui.unit.Density> localDensity = CompositionLocalsKt.getLocalDensity();
                androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) composer.consume(localDensity);
                ProvidableCompositionLocal<LayoutDirection> localLayoutDirection = CompositionLocalsKt.getLocalLayoutDirection();
                LayoutDirection layoutDirection = (LayoutDirection) composer.consume(localLayoutDirection);
                ProvidableCompositionLocal<ViewConfiguration> localViewConfiguration = CompositionLocalsKt.getLocalViewConfiguration();
                ViewConfiguration viewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
                Objects.requireNonNull(androidx.compose.ui.node.ComposeUiNode.Companion);
                // One node factory serves all three nodes; ComposeUiNode's constructor creates
                // each layout node.
                kotlin.jvm.functions.Function0<androidx.compose.ui.node.ComposeUiNode> nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                // materializerOf turns the clickable modifier into an update step that runs
                // against this node further down.
                Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> boxContent = androidx.compose.ui.layout.LayoutKt.materializerOf(clickableModifier);
                // The composer's applier must be an Applier; otherwise invalidApplier() throws, and
                // "throw null" is never reached.
                if (!(composer.getApplier() instanceof androidx.compose.runtime.Applier)) {
                    androidx.compose.runtime.ComposablesKt.invalidApplier();
                    throw null;
                }
                // On the first composition the node is created. On later ones the existing node in
                // the slot table is taken up again, so the box keeps its identity across
                // recompositions.
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                // Reusing is turned off while the measure policy, density, layout direction and
                // view configuration are passed to ComposeNodes.set with their ComposeUiNode
                // setters. It is turned back on afterwards.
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
                // Running the materializer with the skippable updater applies the clickable,
                // full-size modifier to the box node. The box's children follow inside the two
                // groups opened next.
                Object boxSkippable = app.sbox.mobile.trezorx.util.ComposeNodes.skippableUpdater(composer);
                ((kotlin.jvm.functions.Function3) boxContent).invoke(boxSkippable, composer, 0);
                composer.startReplaceableGroup(2058660585);
                composer.startReplaceableGroup(-1253629305);
                androidx.compose.ui.Alignment.Horizontal centerHorizontally = androidx.compose.ui.Alignment.Companion.getCenterHorizontally();
                // Width is the smaller screen side, and height is capped at 80% of the screen
                // height with no minimum. A 400 x 800 dp portrait screen gives width 400 and a
                // height of at most 640. Turned to 800 x 400, it gives width 400 and at most 320,
                // so the sheet keeps the same width in both orientations.
                Modifier sizeModifier = ComposeJava.heightIn(SizeModifiers.width(modifier,
                        Math.min((float) configuration.screenWidthDp, (float) configuration.screenHeightDp)), Float.NaN,
                        configuration.screenHeightDp * 0.8F);
                // 15 feeds both the corner shape and the padding, so changing it moves both together.
                float padding = 15;
                // Two corners get radius 15 and two get 0. The clip comes before the background,
                // so the white fill follows the rounded outline.
                Modifier clippedModifier = androidx.compose.ui.draw.ClipKt.clip(sizeModifier, ComposeJava.roundedCornerShape(padding, padding, 0.0F, 0.0F));
                // Padding is added after the background, so the 15 of space lies inside the white
                // area around the title and list.
                Modifier columnModifier = ComposeJava.padding(ComposeJava.background(clippedModifier, AppColors.white), padding, padding);
                composer.startReplaceableGroup(-1113030915);
                // The sheet column stacks its children from the top and centres them horizontally,
                // which centres the title.
                MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), centerHorizontally, composer, 0);
                composer.startReplaceableGroup(1376089394);
                androidx.compose.ui.unit.Density columnDensity = (androidx.compose.ui.unit.Density) composer.consume(localDensity);
                LayoutDirection columnLayoutDirection = (LayoutDirection) composer.consume(localLayoutDirection);
                ViewConfiguration columnViewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
                Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> columnContent = androidx.compose.ui.layout.LayoutKt.materializerOf(columnModifier);
                // Same applier check and create-or-reuse node steps as for the box, now for the
                // sheet column.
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
                app.sbox.mobile.trezorx.util.ComposeNodes.set(composer, columnPolicy, setMeasurePolicy);
                app.sbox.mobile.trezorx.util.ComposeNodes.set(composer, columnDensity, setDensity);
                app.sbox.mobile.trezorx.util.ComposeNodes.set(composer, columnLayoutDirection, setLayoutDirection);
                app.sbox.mobile.trezorx.util.ComposeNodes.set(composer, columnViewConfiguration, setViewConfiguration);
                composer.enableReusing();
                Object columnSkippable = app.sbox.mobile.trezorx.util.ComposeNodes.skippableUpdater(composer);
                ((kotlin.jvm.functions.Function3) columnContent).invoke(columnSkippable, composer, 0);
                composer.startReplaceableGroup(2058660585);
                composer.startReplaceableGroup(276693625);
                composer.startReplaceableGroup(-383908202);
                // The title and the spacer under it are emitted only when the title is non-empty.
                // With "", this replaceable group stays empty, and the endReplaceableGroup right
                // after closes it either way.
                if ((((String) viewModel.title.getValue()).length() > 0 ? 1 : 0) != 0) {
                    String title = (String) viewModel.title.getValue();
                    // The title uses the h5 style from the current Material typography.
                    TextStyle titleStyle = composer.consume(TypographyKt.getLocalTypography()).getH5();
                    Texts.text(title, null, AppColors.textColor, 0L, null, null, null, 0L, null, app.ui.box.ComposeJava.textAlign(3), 0L, 0, false, 1,
                            null, titleStyle, composer, 384, 3072, 24058);
                    // A spacer of the same 15 used for padding separates the title from the list.
                    SpacerKt.Spacer(SizeModifiers.height(modifier, padding), composer, 6);
                }
                composer.endReplaceableGroup();
                // The list fills the sheet's width and scrolls vertically with a scroll state
                // remembered from position 0. Since the sheet height is capped, entries beyond the
                // cap are reached by scrolling instead of growing the sheet.
                Modifier listModifier = SizeKt.wrapContentHeight(ScrollKt.verticalScroll(SizeKt.fillMaxWidth(modifier, 1.0F), ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false),
                        androidx.compose.ui.Alignment.Companion.getCenterVertically(), false);
                // Rows are spaced 5 apart and aligned to the start edge.
                androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical spacing = ComposeJava.spacedBy(5);
                composer.startReplaceableGroup(-1113030915);
                MeasurePolicy listPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(spacing, androidx.compose.ui.Alignment.Companion.getStart(), composer, 0);
                composer.startReplaceableGroup(1376089394);
                androidx.compose.ui.unit.Density listDensity = (androidx.compose.ui.unit.Density) composer.consume(localDensity);
                LayoutDirection listLayoutDirection = (LayoutDirection) composer.consume(localLayoutDirection);
                ViewConfiguration listViewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
                Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> listContent = androidx.compose.ui.layout.LayoutKt.materializerOf(listModifier);
                // Same node steps again, this time for the list column.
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
                app.sbox.mobile.trezorx.util.ComposeNodes.set(composer, listPolicy, setMeasurePolicy);
                app.sbox.mobile.trezorx.util.ComposeNodes.set(composer, listDensity, setDensity);
                app.sbox.mobile.trezorx.util.ComposeNodes.set(composer, listLayoutDirection, setLayoutDirection);
                app.sbox.mobile.trezorx.util.ComposeNodes.set(composer, listViewConfiguration, setViewConfiguration);
                composer.enableReusing();
                Object listSkippable = app.sbox.mobile.trezorx.util.ComposeNodes.skippableUpdater(composer);
                ((kotlin.jvm.functions.Function3) listContent).invoke(listSkippable, composer, 0);
                composer.startReplaceableGroup(2058660585);
                composer.startReplaceableGroup(276693625);
                // Rows are numbered from 0 as they are read. That number is the key of the row's
                // group, the value compared with selectedIndex and the index handed to
                // ItemClickAction.
                ListIterator<JSONObject> listIterator = viewModel.menuItems.listIterator();
                int index = 0;
                while (true) {
                    ListIterator<JSONObject> items = listIterator;
                    if (!items.hasNext()) {
                        break;
                    }
                    Object next = items.next();
                    int nextIndex = index + 1;
                    // index can only go negative by overflowing past Integer.MAX_VALUE rows.
                    // throwIndexOverflow then throws, so throw null is not reached.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    JSONObject menu = (JSONObject) next;
                    // Each row is keyed by its position and closed by endMovableGroup() below; rows keep their
                    // state by index, not by content.
                    composer.startMovableGroup(-2029358664, index);
                    // The row is clipped to a circle shape before its background, so the highlight
                    // is drawn with fully rounded ends.
                    Modifier itemModifier = androidx.compose.ui.draw.ClipKt.clip(Modifier.Companion, RoundedCornerShapeKt.getCircleShape());
                    // The selected entry gets a light highlight
                    long itemBackground;
                    // selectedIndex is read as snapshot state, so changing it redraws the
                    // highlight. -1, the value show sets, matches no row.
                    if (index == ((Number) viewModel.selectedIndex.getValue()).intValue()) {
                        itemBackground = AppColors.withAlpha(AppColors.white, 0.2F);
                    } else {
                        // Black at 0 alpha draws nothing, leaving unselected rows transparent on
                        // the white sheet.
                        itemBackground = AppColors.withAlpha(AppColors.black, 0.0F);
                    }
                    // Each ListItem gets the row's clickable background, its icon in the icon slot
                    // and its name in the text slot. A click both closes the menu and reports this
                    // row's index, so that index must match the row's position in menuItems.
                    ListItemKt.ListItem(ComposeJava.clickable(ComposeJava.background(itemModifier, itemBackground), new ItemClickAction(viewModel, index)),
                            (Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, -819893945, true, new MenuIconContent(menu)), null, false, null, null,
                            (Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, -819890258, true, new MenuNameContent(menu)), composer, 1572912, 60);
                    composer.endMovableGroup();
                    // The index advances after the group closes, so the next row gets the next
                    // key.
                    index = nextIndex;
                }
                // These end calls close, in reverse order, every group and node opened above;
                // adding or removing one there needs a matching change here.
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
                return Unit.INSTANCE;
            }
        }
    }
