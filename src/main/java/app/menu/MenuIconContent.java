/*
 * Composable slot that draws one menu entry's icon. It reads the "icon" value of its JSON object
 * and hands it to GlideImage with a crop scale and a size of 30 from SizeModifiers.size.
 * MenuScreen builds one of these per row and passes it as the ListItem icon slot.
 */
package app.menu;

import kotlin.Unit;

import androidx.compose.runtime.Composer;


import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.Modifier;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import com.skydoves.landscapist.glide.GlideImage;
import app.ui.box.ComposeJava;
import app.ui.box.SizeModifiers;

    public final class MenuIconContent extends Lambda implements Function2 {
        public final JSONObject $menu;

        public MenuIconContent(JSONObject menu) {
            super(2);
            this.$menu = menu;
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            String icon;
            // With (changed & 11) == 2 and getSkipping() true, only skipToGroupEnd() runs and no icon
            // is drawn.
            if ((((Number) changed).intValue() & 11) == 2 && ((Composer) composer).getSkipping()) {
                ((Composer) composer).skipToGroupEnd();
            } else {
                JSONObject src = this.$menu;
                Intrinsics.checkNotNullParameter(src, "src");
                try {
                    // isNull is true both for a missing key and for JSON null, so {"icon": null}
                    // and {} both give "". Any exception while reading also falls back to ""
                    // instead of failing the row.
                    icon = (src.isNull("icon") ^ true ? src.getString("icon") : "").toString();
                } catch (Exception unused) {
                    icon = "";
                }
                Intrinsics.checkNotNull(icon);
                // Crop fills the 30-sized box while keeping the image's aspect ratio, cutting off
                // whatever overflows.
                androidx.compose.ui.layout.ContentScale contentScale = androidx.compose.ui.layout.ContentScale.Companion.getCrop();
                GlideImage.GlideImage(icon, SizeModifiers.size(ComposeJava.padding(Modifier.Companion, 4, 0.0F, 0.0F, 0.0F), 30), null, null, null, null, contentScale,
                        null, 0.0F, null, null, null, (Object) null, null, 0, (Composer) composer, 1572912, 0, 32700);
            }
            return Unit.INSTANCE;
        }
    }
