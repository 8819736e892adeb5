/*
 * Attaches a FocusRequester to a Compose Modifier through the composed factory, so the real
 * focus-requester modifier is created during composition rather than when the chain is built.
 * focusRequester wraps the requester in ComposedFocusRequester, whose invoke opens two replaceable
 * groups, remembers the library's focusRequester modifier for the requester and returns it.
 */
package focus;

import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.focus.FocusRequesterModifierNode;
import androidx.compose.ui.platform.InspectableValueKt;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.modifier.ProvidableModifierLocal;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.modifier.ModifierLocalKt;

public final class FocusRequesterModifier {
    /**
     * Modifier local whose default comes from NullSupplier, so it reads as null where no node
     * is provided.
     */
    public static final ProvidableModifierLocal<FocusRequesterModifierNode> localFocusRequester = ModifierLocalKt.modifierLocalOf(NullSupplier.instance);

    public static final Modifier focusRequester(Modifier modifier, FocusRequester focusRequester) {
        Intrinsics.checkNotNullParameter(modifier, "<this>");
        Intrinsics.checkNotNullParameter(focusRequester, "focusRequester");
        boolean debugInspectorInfoEnabled = InspectableValueKt.isDebugInspectorInfoEnabled();
        // No inspector info is attached, so layout inspection shows no name or value for this
        // element.
        return ComposedModifierKt.composed(modifier, InspectableValueKt.getNoInspectorInfo(), new ComposedFocusRequester(focusRequester));
    }

    /**
     * Holds the requester for the composed lambda; invoke takes the receiver modifier, the
     * Composer and the changed flags, in that order.
     */
    public static final class ComposedFocusRequester extends Lambda implements Function3 {
        public final FocusRequester focusRequester;

        public ComposedFocusRequester(FocusRequester focusRequester) {
            super(3);
            this.focusRequester = focusRequester;
        }

        @Override
        public final Object invoke(Object receiver, Object composerArg, Object changed) {
            Modifier modifier = (Modifier) receiver;
            Composer composer = (Composer) composerArg;
            ((Number) changed).intValue();
            Intrinsics.checkNotNullParameter(modifier, "$this$composed");
            // The two groups opened here are closed in reverse order below; an unmatched start or
            // end would leave the composer's slot table out of step.
            composer.startReplaceableGroup(-307396750);
            FocusRequester focusRequester = this.focusRequester;
            composer.startReplaceableGroup(1157296644);
            // One node is remembered per requester and rebuilt when the requester changes
            boolean requesterChanged = composer.changed(focusRequester);
            Object remembered = composer.rememberedValue();
            // Composer.Empty marks the first composition, when nothing has been remembered yet, so
            // the modifier is built on first use as well as after a requester change.
            if (requesterChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = FocusRequesterModifierKt.focusRequester(Modifier.Companion, focusRequester);
                composer.updateRememberedValue(remembered);
            }
            composer.endReplaceableGroup();
            Modifier focusRequesterNode = (Modifier) remembered;
            composer.endReplaceableGroup();
            return focusRequesterNode;
        }
    }
}
