/*
 * Four-argument composable slot for a Glide image whose body matches GlideImageFallback's. It
 * casts and null-checks the scope and failure state, then only runs the composer's skip check.
 */
package app.screens;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Intrinsics;
import com.skydoves.landscapist.glide.GlideImageState;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class GlideImageSlot extends Lambda implements Function4 {
    public static final GlideImageSlot INSTANCE = new GlideImageSlot();

    public GlideImageSlot() {
        super(4);
    }

    @Override
    public final Object invoke(Object scopeArg,
                               Object stateArg,
                               Object composerArg,
                               Object changedArg) {
        BoxScope glideImageScope = (BoxScope) scopeArg;
        // Only a failure state can arrive here; any other state subtype fails this cast with
        // ClassCastException.
        GlideImageState.Failure state = (GlideImageState.Failure) stateArg;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        Intrinsics.checkNotNullParameter(glideImageScope, "$this$GlideImage");
        Intrinsics.checkNotNullParameter(state, "it");
        // Worked example: changed 128 masks to 128 and allows a skip while the composer is
        // skipping; changed 0 masks to 0 and does not.
        if ((changed & 641) == 128 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
