/*
 * Lazy-list item that shows a looping Lottie loader centered in a full-width box of height 160. It
 * emits the layout node directly through the composer. It opens groups, creates or reuses the
 * node, sets its measure policy and the density, layout direction and view configuration, then
 * applies the modifier. It then emits the loader and closes every group and the node in reverse
 * order.
 */
package app.screens;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import app.sbox.mobile.trezorx.util.ComposeNodes;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.box.SizeModifiers;

/**
 * Lazy item koji prikazuje loader animaciju.
 */
public final class LoadingItem extends Lambda implements Function3 {
    public static final LoadingItem INSTANCE = new LoadingItem();

    public LoadingItem() {
        super(3);
    }

    @Override
    public final Object invoke(Object scopeArg,
                               Object composerArg,
                               Object changedArg) {
        LazyItemScope lazyItemScope = (LazyItemScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
        // Worked example: changed 16 gives 16 & 81 = 16, so the item is skipped while the composer
        // is skipping. Changed 0 gives 0, so the item is composed.
        if ((changed & 81) != 16 || !composer.getSkipping()) {
            Alignment alignment = Alignment.Companion.getCenter();
            // This modifier produces the full-width, 160-high box that the loader is centered in,
            // through the alignment above.
            Modifier boxModifier = SizeModifiers.height(
                    SizeKt.fillMaxWidth(Modifier.Companion, 1.0f),
                    160
            );
            // Four replaceable groups are opened here and below, plus one reusable node. They are
            // closed in reverse order at the end: two groups, then the node, then two groups.
            // Adding or removing a start without its matching end would unbalance the composer's
            // slot table.
            composer.startReplaceableGroup(-1990474327);
            MeasurePolicy rememberBoxMeasurePolicy =
                    BoxKt.rememberBoxMeasurePolicy(alignment, false, composer, 0);
            composer.startReplaceableGroup(1376089394);
            // These environment values are read from composition locals so that they can be
            // written into the node below.
            Density density = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = (LayoutDirection) composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = (ViewConfiguration) composer.consume(CompositionLocalsKt.getLocalViewConfiguration());

            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            Function3 materialize = LayoutKt.materializerOf(boxModifier);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // During the first composition the node is created with the constructor. On later
            // compositions the existing node at this position is used instead.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // Reusing is turned off while the node's measure policy and environment values are
            // set, and turned back on afterwards.
            composer.disableReusing();

            // set(composer, measurePolicy, SetMeasurePolicy)
            ComposeNodes.set(composer, rememberBoxMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            // set(composer, density, SetDensity)
            ComposeNodes.set(composer, density, ComposeUiNode.Companion.getSetDensity());
            // set(composer, layoutDirection, SetLayoutDirection)
            ComposeNodes.set(composer, layoutDirection, ComposeUiNode.Companion.getSetLayoutDirection());

            ComposeNodes.set(composer, viewConfiguration, ComposeUiNode.Companion.getSetViewConfiguration());
            composer.enableReusing();
            // The updater from skippableUpdater is passed to the modifier's materializer with
            // change flags 0, which applies the box modifier to the node.
            Object providedValue = ComposeNodes.skippableUpdater(composer);

            Integer num0 = 0;
            materialize.invoke(providedValue, composer, num0);

            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-1253629305);

            // poziv LottieLoaderKt.loopReverseLottieLoader(...)
            int rawId = app.sbox.mobile.trezorx.R.raw.loader;
            app.zenrera.LottieLoaderKt.loopReverseLottieLoader(
                    null,
                    rawId,
                    null,
                    null,
                    false,
                    composer,
                    0,
                    29
            );

            // These closes match the opens in reverse. The first two close the inner groups,
            // endNode closes the reusable node, and the last two close the outer groups.
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
