package app.ui.poster;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.rounded.DeleteForeverKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.ui.box.SizeModifiers;
import material.IconComposables;

public final class DeleteIconLambda extends Lambda implements Function2 {
    public static final DeleteIconLambda INSTANCE = new DeleteIconLambda();

    public DeleteIconLambda() {
        // Arity 2 matches the two arguments that invoke unpacks.
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // The second argument must be a Number; its int value becomes the changed flags.
        invoke((Composer) o, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // skip when the inputs did not change
        if (((changed & 0xb) ^ 2) == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier modifier = SizeModifiers.size(Modifier.Companion, 30);
            // the icon vector is built once and cached by the icon library
            ImageVector icon = DeleteForeverKt.getDeleteForever(Icons.Rounded.INSTANCE);

            IconComposables.iconForVector(icon, "Delete Icon", modifier, 0L, composer, 432, 8);
        }
    }
}
