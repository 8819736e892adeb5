/*
 * Draws one folder card as a rounded, clickable box with its label centred inside. The label is
 * the item's title, name or label, whichever is first non-empty. The background animates between
 * the selected colour and a translucent grey, and the click handler is remembered so the same
 * object survives recompositions while onclick is unchanged. The box node is emitted by hand
 * through the composer, so every group it opens is closed again in reverse order. At the end a
 * restart lambda is registered that calls FolderCard again with the same arguments.
 */
package app.ui.poster;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.Color;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.ColorKt;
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
import app.ui.box.CardModifiers;
import app.ui.box.ComposeJava;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

import org.json.JSONObject;

import app.theme.AppColors;
import app.theme.AppFonts;
import app.ui.box.SizeModifiers;
import material.Texts;

/**
 * Reached from ItemPresenter for the folder types and from its own restart lambda.
 */
public final class FolderCardKt {
    public static final void FolderCard(JSONObject item, boolean selected, Function0<Unit> onclick, Composer parentComposer, int changed) {

        String string;
        String string2;
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(onclick, "onclick");
        Composer composer = parentComposer.startRestartGroup(285361123);
        // A missing or JSON null title gives an empty string, and so does any exception from
        // getString.
        try {
            string = item.isNull("title") ? "" : item.getString("title");
        } catch (Exception unused) {
            string = "";
        }
        Intrinsics.checkNotNull(string);
        // Fallback order is title, then name, then label: {"title":"","name":"Movies"} shows
        // Movies, and {"label":"Live"} shows Live. If all three are empty, the text is empty.
        if (string.length() == 0) {
            try {
                string = item.isNull("name") ? "" : item.getString("name");
            } catch (Exception unused2) {
                string = "";
            }
            Intrinsics.checkNotNull(string);
        }
        if (string.length() == 0) {
            try {
                string2 = item.isNull("label") ? "" : item.getString("label");
            } catch (Exception unused3) {
                string2 = "";
            }
            Intrinsics.checkNotNull(string2);
        } else {
            string2 = string;
        }
        String str = string2;
        // Unselected cards use 0xFF444444 at 0.8 alpha, and selected cards use the theme's
        // selected colour.
        long background = selected ? AppColors.selectedColor : AppColors.withAlpha(ColorKt.Color(0xFF444444), 0.8F);

        // The animation uses FastOutSlowIn easing and runs for 100 ms when the card becomes
        // selected and 50 ms when it becomes unselected.
        State<Color> animatedBackground = CardModifiers.animateColorAsState(background, AnimationSpecKt.tween(selected ? 100 : 50, 0, EasingKt.getFastOutSlowInEasing()), composer, 0);

        Modifier.Companion modifierCompanion = Modifier.Companion;
        float padding = 4;
        // Padding comes first, then the circle clip, then the animated background, so the
        // background is painted only inside the clipped shape.
        Modifier backgroundModifier = ComposeJava.background(ClipKt.clip(ComposeJava.padding(modifierCompanion, padding, 0.0F), RoundedCornerShapeKt.getCircleShape()),
                CardModifiers.colorValue(animatedBackground));

        // remembered click handler, recreated only when onclick changes
        composer.startReplaceableGroup(1157296644);
        // Slots are read in order, so this comparison and rememberedValue must stay in this
        // sequence inside the group.
        boolean onclickChanged = composer.changed(onclick);
        Object clickHandler = composer.rememberedValue();
        // The handler is also built when the stored value is Composer.Companion.getEmpty(), not
        // only when onclick changes.
        if (onclickChanged || clickHandler == Composer.Companion.getEmpty()) {
            // Zero-argument wrapper that forwards to the captured onclick, so clickable is given
            // the same object while onclick stays the same.
            final class ClickLambda extends Lambda implements Function0 {
                public final Function0<Unit> onclick;

                public ClickLambda(Function0<Unit> onclick) {
                    super(0);
                    this.onclick = onclick;
                }

                @Override
                public final Object invoke() {
                    onclick.invoke();
                    return Unit.INSTANCE;
                }
            }
            clickHandler = new ClickLambda(onclick);
            composer.updateRememberedValue(clickHandler);
        }
        composer.endReplaceableGroup();

        // Compose applies modifiers from the outside in. The outer padding, clip, background and
        // click area come first, then height 32, widthIn 80, and the padding of 8 and 4 that sits
        // closest to the text.
        Modifier boxModifier = ComposeJava.padding(CardModifiers.widthIn(SizeModifiers.height(ComposeJava.clickable(backgroundModifier, (Function0) clickHandler), 32), 80), 8, padding);
        composer.startReplaceableGroup(-1990474327);
        MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composer, 0);
        composer.startReplaceableGroup(1376089394);
        // These locals are read here and written onto the node below, so the node follows any
        // change to density, direction or view configuration.
        Density density = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection = (LayoutDirection) composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration = (ViewConfiguration) composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Objects.requireNonNull(ComposeUiNode.Companion);
        Function0<ComposeUiNode> createNode = ComposeUiNode.Companion.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> content = LayoutKt.materializerOf(boxModifier);
        // If invalidApplier ever returns, throw null raises a NullPointerException, so no node is
        // emitted with an applier of the wrong type.
        if (!(composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composer.startReusableNode();
        // getInserting is true the first time this position is composed, and a new node is created
        // only then; on later passes the existing node is reused.
        if (composer.getInserting()) {
            composer.createNode(createNode);
        } else {
            composer.useNode();
        }
        composer.disableReusing();
        ComposeNodes.set(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
        ComposeNodes.set(composer, density, ComposeUiNode.Companion.getSetDensity());
        ComposeNodes.set(composer, layoutDirection, ComposeUiNode.Companion.getSetLayoutDirection());
        ComposeNodes.set(composer, viewConfiguration, ComposeUiNode.Companion.getSetViewConfiguration());
        composer.enableReusing();
        // The modifier materializer runs with this updater and 0 as its flags before the text is
        // composed.
        Object skippableUpdate = ComposeNodes.skippableUpdater(composer);
        Integer zero = 0;
        ((Function3) content).invoke(skippableUpdate, composer, zero);
        composer.startReplaceableGroup(2058660585);
        composer.startReplaceableGroup(-1253629305);
        // Selection also sets the weight: bold when selected and semibold otherwise, in the app
        // font at scaledSp(16).
        FontWeight fontWeight = selected ? FontWeight.Companion.getBold() : FontWeight.Companion.getSemiBold();
        FontFamily fontFamily = AppFonts.AppFontFamily;

        Texts.text(str, BoxScopeInstance.INSTANCE.align(Modifier.Companion, Alignment.Companion.getCenter()), AppColors.textColor, AppFonts.scaledSp(16, composer, 0), null, fontWeight, fontFamily, 0L, null,
                ComposeJava.textAlign(3), 0L, 0, false, 0, null, null, composer, 1573248, 0, 64912);

        // These close the two content groups, then the node, then the locals group and the
        // measure-policy group, in reverse order of opening.
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        // A null scope means there is nothing to restart, and no lambda is registered.
        ScopeUpdateScope scope = composer.endRestartGroup();

        if (scope == null) {
            return;
        }

        final class RestartLambda extends Lambda implements Function2 {
            public final JSONObject item;
            public final boolean selected;
            public final Function0<Unit> onclick;
            public final int changed;

            public RestartLambda(JSONObject item, boolean selected, Function0<Unit> onclick, int changed) {
                super(2);
                this.item = item;
                this.selected = selected;
                this.onclick = onclick;
                this.changed = changed;
            }

            @Override
            public final Object invoke(Object object, Object object2) {
                Composer restartComposer = (Composer) object;
                ((Number) object2).intValue();
                // FolderCard reads changed only to store it here, so the lowest bit added by | 1
                // is simply carried along to the next call.
                FolderCardKt.FolderCard(item, selected, onclick, restartComposer, changed | 1);
                return Unit.INSTANCE;
            }
        }
        scope.updateScope(new RestartLambda(item, selected, onclick, changed));
    }
}
