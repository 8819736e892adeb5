/*
 * Label of a dialog's "no" text button, reached through INSTANCE and wrapped by
 * ProfileDialogContent as noButton. It draws the R.string.no resource in bold, in
 * AppFonts.AppFontFamily and AppColors.subtextColor.
 */
package app.screens;

import app.sbox.mobile.trezorx.R;
import androidx.compose.foundation.layout.RowScope;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import material.Texts;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.font.FontWeight;
import app.theme.AppColors;
import app.theme.AppFonts;
import androidx.compose.ui.res.StringResources_androidKt;

public final class NoButtonContent extends Lambda<Unit> implements Function3<RowScope, Composer, Integer, Unit> {
    public static final NoButtonContent INSTANCE = new NoButtonContent();

    public NoButtonContent() {
        super(3);
    }

    @Override
    public Unit invoke(RowScope rowScope, Composer composer, Integer num) {
        Composer composer2 = composer;
        int intValue = num.intValue();
        // The receiver is the TextButton's row scope, and a null scope throws before anything is
        // drawn.
        Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
        // The row scope adds a parameter, so the mask is 81 and the skip value is 16. For example,
        // num = 16 with a skipping composer skips, while num = 17 gives 17 & 81 = 17 and composes.
        if ((intValue & 81) != 16 || !composer2.getSkipping()) {
            FontWeight.Companion fontWeightCompanion = FontWeight.Companion;
            Texts.text(StringResources_androidKt.stringResource(R.string.no, composer2, 0), null, AppColors.subtextColor, 0, null, FontWeight.Companion.getBold(), AppFonts.AppFontFamily, 0, null, null, 0, 0, false, 0, null, null, composer2, 1769856, 0, 65434);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
