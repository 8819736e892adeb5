/*
 * Renders the enter-code prompt used by the profile dialog. The text is the msg_enter_code string
 * resource, looked up on each composition through stringResource and drawn semi-bold in
 * AppFonts.AppFontFamily and AppColors.subtextColor.
 */
package app.screens;

import app.sbox.mobile.trezorx.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import material.Texts;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.font.FontWeight;
import app.theme.AppColors;
import app.theme.AppFonts;
import androidx.compose.ui.res.StringResources_androidKt;

public final class EnterCodeFieldContent extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
    public static final EnterCodeFieldContent INSTANCE = new EnterCodeFieldContent();

    public EnterCodeFieldContent() {
        super(2);
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        Composer composer2 = composer;
        // The text is composed unless num & 11 equals 2 and the composer is skipping. For example,
        // num = 6 gives 6 & 11 = 2, which may skip.
        if ((num.intValue() & 11) != 2 || !composer2.getSkipping()) {
            FontWeight.Companion fontWeightCompanion = FontWeight.Companion;
            // The font size is 12 through AppFonts.scaledSp, so it ignores the user's font scale.
            Texts.text(StringResources_androidKt.stringResource(R.string.msg_enter_code, composer2, 0), null, AppColors.subtextColor, AppFonts.scaledSp(12, composer2, 0), null, FontWeight.Companion.getSemiBold(), AppFonts.AppFontFamily, 0L, null, null, 0L, 0, false, 0, null, null, composer2, 1769856, 0, 65426);
        } else {
            // Reached only on a skippable call, so the text already drawn is left untouched.
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
