package focus;

import androidx.compose.ui.platform.b1_2;
import androidx.compose.ui.platform.b1_2$a;

import callbacks.TernaryCallback;
import checks.Validate;
import helpers.ComposeHelpers;
import lambdas.LambdaBase;
import locals.LocalKey;
import modifier.ComposedModifiers;
import modifier.UiModifier;
import runtime.Composer;
import util.LocalFactory;

/**
 * Attaches a FocusRequester to a modifier through a composed modifier, so each composition builds
 * its own FocusRequesterNode.
 */
public final class FocusRequesterModifier {
    /**
     * Composition local whose default comes from NullSupplier, so it reads as null where no node
     * is provided.
     */
    public static final LocalKey<FocusRequesterNode> localFocusRequester = LocalFactory.localOf(NullSupplier.instance);

    public static final UiModifier focusRequester(UiModifier modifier, FocusRequester focusRequester) {
        Validate.checkNotNullParameter(modifier, "<this>");
        Validate.checkNotNullParameter(focusRequester, "focusRequester");
        boolean debugInspectorInfoEnabled = b1_2.a;
        return ComposedModifiers.composed(modifier, b1_2$a.p, new ComposedFocusRequester(focusRequester));
    }

    public static final class ComposedFocusRequester extends LambdaBase implements TernaryCallback {
        public final FocusRequester focusRequester;

        public ComposedFocusRequester(FocusRequester focusRequester) {
            super(3);
            this.focusRequester = focusRequester;
        }

        @Override
        public final Object invoke(Object receiver, Object composerArg, Object changed) {
            UiModifier modifier = (UiModifier) receiver;
            Composer composer = (Composer) composerArg;
            ComposeHelpers.beginComposed((Number) changed, modifier, "$this$composed", composer, -307396750);
            FocusRequester focusRequester = this.focusRequester;
            // This group must close before the outer end call below; group keys must stay stable
            // across recompositions.
            composer.startReplaceableGroup(1157296644);
            // One node is remembered per requester and rebuilt when the requester changes
            boolean requesterChanged = composer.changed(focusRequester);
            Object remembered = composer.rememberedValue();
            // EMPTY marks that nothing was remembered yet, which is the case on the first
            // composition.
            if (requesterChanged || remembered == Composer.Companion.EMPTY) {
                remembered = new FocusRequesterNode(focusRequester);
                composer.updateRememberedValue(remembered);
            }
            composer.endReplaceableGroup();
            FocusRequesterNode focusRequesterNode = (FocusRequesterNode) remembered;
            // This second end call closes the outer group; the two end calls must stay in this
            // order.
            composer.endReplaceableGroup();
            return focusRequesterNode;
        }
    }
}
