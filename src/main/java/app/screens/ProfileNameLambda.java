/*
 * Composable content that shows the name field of a JSON object as semibold text in the accent
 * color, stretched to full width. The object is captured at construction and read again on every
 * run that is not skipped.
 */
package app.screens;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.json.JSONObject;

import app.theme.AppColors;
import material.Texts;

public final class ProfileNameLambda extends Lambda implements Function2 {
    public final JSONObject $info;

    public ProfileNameLambda(JSONObject jSONObject) {
        super(2);
        $info = jSONObject;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The name is redrawn unless (changed & 11) equals exactly 2 and composer.getSkipping()
        // returns true.
        if ((((Number) changedArg).intValue() & 11) != 2 || !composer.getSkipping()) {
            JSONObject info = $info;
            Intrinsics.checkNotNullParameter(info, "src");
            String string;
            try {
                // A null or absent name gives an empty string, since isNull is true for both:
                // {"name": null} and {} each yield "". Any exception from the lookup also yields
                // "".
                if (!info.isNull("name")) {
                    string = info.getString("name");
                } else {
                    string = "";
                }
            } catch (Exception e) {
                string = "";
            }
            Intrinsics.checkNotNull(string);
            FontWeight.Companion fontWeightCompanion = FontWeight.Companion;
            FontWeight fontWeight = fontWeightCompanion.getSemiBold();
            long textColor = AppColors.accentColor;
            // The fraction 1.0F makes the text span its parent's full width.
            Texts.text(string, SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), textColor, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 197040, 0, 65496);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
