package app.screens;

import app.ui.box.BoxScope;
import app.ui.box.SizeModifiers;
import app.sbox.mobile.trezorx.util.UiUtils;
import base.Unit;
import checks.Validate;
import androidx.compose.foundation.ImageKt;
import functions.Function4;
import imageloading.ImageLoadState;
import lambdas.Lambda;
import layout.ContentScale;
import runtime.Composer;
import ui.Modifier;
import androidx.compose.foundation.layout.SizeKt;

/**
 * Placeholder shown when an image load ends in failure. The failure itself is only checked for
 * null, and its details are not displayed.
 */
public final class NoImagePlaceholderContent extends Lambda implements Function4<BoxScope, ImageLoadState.Failure, Composer, Integer, Unit> {
    public static final NoImagePlaceholderContent INSTANCE = new NoImagePlaceholderContent();

    public NoImagePlaceholderContent() {
        super(4);
    }

    /**
     * Both the box scope and the failure must be non-null. After that the skip rule is applied to
     * the change bits in num.
     */
    @Override
    public Unit invoke(BoxScope boxScope, ImageLoadState.Failure failure, Composer composer, Integer num) {
        BoxScope boxScope2 = boxScope;
        Composer composer2 = composer;
        int intValue = num.intValue();
        Validate.checkNotNullParameter(boxScope2, "$this$GlideImage");
        Validate.checkNotNullParameter(failure, "it");
        if ((intValue & 641) != 128 || !composer2.getSkipping()) {
            Modifier modifier = SizeKt.fillMaxSize(Modifier.Companion.INSTANCE, 1.0f);
            // The "no image" icon fills the whole box and is cropped to it, so it keeps its aspect
            // ratio whatever the box size.
            ImageKt.Image(Validate.rememberPainter(UiUtils.getPlaceholderImage(), composer2), "no image", modifier, null, ContentScale.Companion.CROP, 0.0f, null, composer2, 25016, 104);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
