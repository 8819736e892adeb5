/*
 * Composable slot that draws one menu entry's label. It reads the "name" value of its JSON object
 * and shows it with Texts.text in AppColors.textColor and semi-bold weight, filling the row's
 * width. MenuScreen passes one of these per row as the ListItem text slot.
 */
package app.menu;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.Modifier;

import org.json.JSONObject;

import androidx.compose.foundation.layout.SizeKt;

import androidx.compose.ui.text.font.FontWeight;

import kotlin.jvm.internal.Intrinsics;
import app.theme.AppColors;
import material.Texts;


    public final class MenuNameContent extends Lambda implements Function2 {
        public final JSONObject $menu;

        public MenuNameContent(JSONObject menu) {
            super(2);
            this.$menu = menu;
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            String name;
            // With (changed & 11) == 2 and getSkipping() true, only skipToGroupEnd() runs and no label is
            // drawn.
            if ((((Number) changed).intValue() & 11) == 2 && ((Composer) composer).getSkipping()) {
                ((Composer) composer).skipToGroupEnd();
            } else {
                JSONObject src = this.$menu;
                Intrinsics.checkNotNullParameter(src, "src");
                try {
                    // A missing key or JSON null gives "", and so does any exception while
                    // reading. An entry without a name therefore still renders an empty label and
                    // stays clickable.
                    name = (src.isNull("name") ^ true ? src.getString("name") : "").toString();
                } catch (Exception unused) {
                    name = "";
                }
                Intrinsics.checkNotNull(name);
                Texts.text(name, SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), AppColors.textColor, 0L, null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0,
                        null, null, (Composer) composer, 197040, 0, 65496);
            }
            return Unit.INSTANCE;
        }
    }
