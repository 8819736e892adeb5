package app.screens;

import app.ui.box.RowScope;
import base.Unit;
import checks.Validate;
import functions.Function3;
import lambdas.Lambda;
import material.Texts;
import runtime.Composer;
import app.theme.AppColors;
import app.theme.AppFonts;

/**
 * Content of the OK button. It draws the fixed text "OK" in the button text colour.
 */
public final class OkButtonContent extends Lambda implements Function3<RowScope, Composer, Integer, Unit> {
    public static final OkButtonContent INSTANCE = new OkButtonContent();

    public OkButtonContent() {
        super(3);
    }

    /**
     * The RowScope receiver must be non-null. Drawing is skipped only when the change bits in num
     * and the composer both allow it.
     */
    @Override
    public Unit invoke(RowScope rowScope, Composer composer, Integer num) {
        Composer composer2 = composer;
        int intValue = num.intValue();
        Validate.checkNotNullParameter(rowScope, "$this$Button");
        if ((intValue & 81) != 16 || !composer2.getSkipping()) {
            // The label is hard-coded and not read from string resources. Its size is 16 scaled.
            Texts.text("OK", null, AppColors.buttonTextColor, AppFonts.scaledSp(16, composer2, 0), null, null, null, 0, null, null, 0, 0, false, 0, null, null, composer2, 390, 0, 65522);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
