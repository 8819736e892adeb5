/*
 * Failure slot for a Glide image, reached through INSTANCE and wrapped by ProfileDialogContent as
 * noImagePlaceholder. When loading fails, it draws the drawable from UiUtils.getPlaceholderImage()
 * over the whole box, described as "no image". The drawable is scaled with ContentScale.Crop,
 * which fills the bounds and cuts off whatever overflows.
 */
package app.screens;

import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.foundation.layout.BoxScope;
import app.ui.box.SizeModifiers;
import app.sbox.mobile.trezorx.util.UiUtils;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.ImageKt;
import kotlin.jvm.functions.Function4;
import com.skydoves.landscapist.glide.GlideImageState;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.SizeKt;

public final class NoImagePlaceholderContent extends Lambda<Unit> implements Function4<BoxScope, GlideImageState.Failure, Composer, Integer, Unit> {
    public static final NoImagePlaceholderContent INSTANCE = new NoImagePlaceholderContent();

    public NoImagePlaceholderContent() {
        super(4);
    }

    @Override
    public Unit invoke(BoxScope boxScope, GlideImageState.Failure failure, Composer composer, Integer num) {
        BoxScope boxScope2 = boxScope;
        Composer composer2 = composer;
        int intValue = num.intValue();
        Intrinsics.checkNotNullParameter(boxScope2, "$this$GlideImage");
        // The Failure value is only checked for null, so the same placeholder is shown whatever
        // the failure holds.
        Intrinsics.checkNotNullParameter(failure, "it");
        // Two parameters come before the composer here, so the mask is 641 and the skip value is
        // 128. For example, num = 128 may skip, while num = 129 gives 129 & 641 = 129 and
        // composes.
        if ((intValue & 641) != 128 || !composer2.getSkipping()) {
            // fillMaxSize with 1.0f makes the image take the full width and height the GlideImage
            // box allows.
            Modifier modifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            ImageKt.Image(PainterResources_androidKt.painterResource(UiUtils.getPlaceholderImage(), composer2, 0), "no image", modifier, null, ContentScale.Companion.getCrop(), 0.0f, null, composer2, 25016, 104);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
