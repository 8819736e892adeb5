/*
 * Provides two "OK" labels as composable slots, both drawn in AppColors.buttonTextColor. The outer
 * class is a typed Function3 over a Button's row scope, shared through INSTANCE and wrapped by
 * ProfileDialogContent as okButton. The nested TextButtonContent is a raw Function3 for a
 * TextButton, so it casts its arguments inside invoke. Each label skips only when its changed bits
 * masked by 81 equal 16 and the composer is skipping.
 */
package app.screens;

import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.foundation.layout.RowScope;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import material.Texts;
import androidx.compose.runtime.Composer;
import app.theme.AppColors;
import app.theme.AppFonts;

public final class OkButtonContent extends Lambda<Unit> implements Function3<RowScope, Composer, Integer, Unit> {
    public static final OkButtonContent INSTANCE = new OkButtonContent();

    public OkButtonContent() {
        super(3);
    }

    @Override
    public Unit invoke(RowScope rowScope, Composer composer, Integer num) {
        Composer composer2 = composer;
        int intValue = num.intValue();
        // Names the receiver as the Button's row scope, and a null scope throws before drawing.
        Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
        if ((intValue & 81) != 16 || !composer2.getSkipping()) {
            // This label sets its size through AppFonts.scaledSp(16) and passes null for weight
            // and family, unlike the bold, app-font label of TextButtonContent.
            Texts.text("OK", null, AppColors.buttonTextColor, AppFonts.scaledSp(16, composer2, 0), null, null, null, 0, null, null, 0, 0, false, 0, null, null, composer2, 390, 0, 65522);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Content of the OK text button: the fixed text "OK" in the button text colour, bold, in the
     * app font.
     */
    public static final class TextButtonContent extends Lambda implements Function3 {
       /**
        * Holds no state, so this one object can serve every TextButton that uses it.
        */
       public static final TextButtonContent INSTANCE = new TextButtonContent();

       public TextButtonContent() {
          super(3);
       }

       @Override
       public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
          RowScope rowScope = (RowScope) scopeArg;
          Composer composer = (Composer) composerArg;
          // A changedArg that is not a Number, or a scopeArg that is not a RowScope, fails its
          // cast with ClassCastException.
          int changed = ((Number) changedArg).intValue();
          Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
          // 81 masks bits 0, 4 and 6 of changed. Only when they equal 16 (e.g. changed = 16, since (16
          // & 81) ^ 16 = 0) can composer.getSkipping() let the label be skipped.
          if (((changed & 81) ^ 16) != 0 || !composer.getSkipping()) {
             long textColor = AppColors.buttonTextColor;
             FontFamily fontFamily = AppFonts.AppFontFamily;
             FontWeight.Companion fontWeights = FontWeight.Companion;
             // Leaves the size at 0L instead of AppFonts.scaledSp(16), so this label's size
             // differs from the outer Button label.
             Texts.text(
                "OK",
                null,
                textColor,
                0L,
                null,
                fontWeights.getBold(),
                fontFamily,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                null,
                null,
                composer,
                196614,
                0,
                65434
             );
          } else {
             // Taken only on a skippable call, so the label already drawn stays as it is.
             composer.skipToGroupEnd();
          }

          return Unit.INSTANCE;
       }
    }
}
