/*
 * Supplies the content shown when a Glide image load fails. It fills the available box with the
 * drawable from UiUtils.getPlaceholderImage(), cropped, with no image as its content description.
 * The generic invoke casts its four arguments and calls the typed invoke, and ComposableSingletons
 * wraps the shared INSTANCE.
 */
package app.ui.poster;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.res.PainterResources_androidKt;
import com.skydoves.landscapist.glide.GlideImage;
import com.skydoves.landscapist.glide.GlideImageState;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.sbox.mobile.trezorx.util.UiUtils;

public final class NoImageLambda extends Lambda implements Function4 {
    public static final NoImageLambda INSTANCE = new NoImageLambda();

    public NoImageLambda() {
        // Arity 4 matches the four arguments that invoke unpacks.
        super(4);
    }

    @Override
    public final Object invoke(Object scope, Object state, Object composer, Object changed) {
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
            Modifier modifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            // Crop scales the placeholder to cover the full-size area and cuts off any overflow.
            ImageKt.Image(PainterResources_androidKt.painterResource(UiUtils.getPlaceholderImage(), composer, 0), "no image", modifier, null, ContentScale.Companion.getCrop(), 0.0F, null, composer, 25016, 104);
        }
    }
}
