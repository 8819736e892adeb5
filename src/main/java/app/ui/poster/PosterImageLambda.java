/*
 * Draws the fallback shown when a Glide image load fails: a bordered box that fills its space,
 * with the bundled poster drawable centred inside and cropped. The generic invoke casts its four
 * arguments and calls the typed invoke. That method either skips or emits the box node by hand: it
 * sets the measure policy and composition locals, applies the modifier, and then draws the image.
 * ComposableSingletonsPoster wraps the shared INSTANCE as posterLambda.
 */
package app.ui.poster;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import app.sbox.mobile.trezorx.util.ComposeNodes;
import app.ui.box.CardModifiers;
import app.ui.box.ComposeJava;
import com.skydoves.landscapist.glide.GlideImage;
import com.skydoves.landscapist.glide.GlideImageState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

public final class PosterImageLambda extends Lambda implements Function4 {
    public static final PosterImageLambda INSTANCE = new PosterImageLambda();

    /**
     * Arity 4 is the number of arguments the generic invoke unpacks.
     */
    public PosterImageLambda() {
        super(4);
    }

    @Override
    public final Object invoke(Object scope, Object state, Object composer, Object changed) {
        // The casts throw ClassCastException if a caller passes other types, such as a state other
        // than Failure.
        invoke((BoxScope) scope, (GlideImageState.Failure) state, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(BoxScope glideImage, GlideImageState.Failure it, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(glideImage, "$this$GlideImage");
        Intrinsics.checkNotNullParameter(it, "it");
        // skip when the inputs did not change
        if (((changed & 0x281) ^ 0x80) == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The content is aligned to the centre inside a box whose border is 1 wide, in light
            // grey.
            Alignment alignment = Alignment.Companion.getCenter();
            Modifier sizeModifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            // The border goes on after fillMaxSize, so it traces the full area with corners
            // rounded by 8.
            Modifier borderModifier = CardModifiers.border(sizeModifier, 1, ColorKt.Color(0xFFCCCCCC), ComposeJava.roundedCornerShape(8));

            composer.startReplaceableGroup(-1990474327);
            // The measure policy is remembered for this alignment, and the centre alignment is
            // what places the image inside the box.
            MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment, false, composer, 0);
            composer.startReplaceableGroup(1376089394);
            // Copied onto the node below so that it follows the current density, direction and
            // view configuration.
            Density density = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = (LayoutDirection) composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = (ViewConfiguration) composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Objects.requireNonNull(ComposeUiNode.Companion);
            Function0<ComposeUiNode> createNode = ComposeUiNode.Companion.getConstructor();
            // materializerOf turns the border modifier into a function that applies it to the node
            // when it is invoked with the updater.
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> content = LayoutKt.materializerOf(borderModifier);

            // If composer.getApplier() is not an Applier, this branch always ends in an exception and no node
            // is created.
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // Exactly one of these two calls runs before composer.disableReusing(), and both paths share the
            // property writes below.
            if (composer.getInserting()) {
                composer.createNode(createNode);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            // Each value is paired with its ComposeUiNode setter while reusing is disabled.
            ComposeNodes.set(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeNodes.set(composer, density, ComposeUiNode.Companion.getSetDensity());
            ComposeNodes.set(composer, layoutDirection, ComposeUiNode.Companion.getSetLayoutDirection());
            ComposeNodes.set(composer, viewConfiguration, ComposeUiNode.Companion.getSetViewConfiguration());
            composer.enableReusing();
            // The materializer runs before the children, with 0 as its flags.
            Object skippableUpdate = ComposeNodes.skippableUpdater(composer);
            Integer zero = 0;
            ((Function3) content).invoke(skippableUpdate, composer, zero);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-1253629305);
            // No modifier is passed, so the image takes its painter's size and is placed by the
            // box's centre alignment; Crop scales the drawable to fill that size.
            ImageKt.Image(PainterResources_androidKt.painterResource(app.sbox.mobile.trezorx.R.drawable.poster, composer, 0), "no image", null, null, ContentScale.Companion.getCrop(), 0.0F, null, composer, 24632, 108);
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            // endNode closes the node started by startReusableNode, and the two ends after it
            // close the locals group and the measure-policy group, in reverse order.
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
        }
    }
}
