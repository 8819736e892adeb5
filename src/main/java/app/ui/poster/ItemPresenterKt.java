/*
 * Picks the composable that draws one list item from the item's type fields and calls it inside a
 * replaceable group keyed for that branch. The key is itemType, or cardType when itemType is
 * empty, or type when both are empty. All three are lowercased with the root locale, and isEvent
 * appends _event. Keys that no case lists fall to PosterItemKt.renderPosterItem. A restart lambda
 * is registered afterwards so that recomposition calls ItemPresenter again.
 */
package app.ui.poster;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.util.Log;

import java.util.Locale;

import org.json.JSONObject;

public final class ItemPresenterKt {
    public static final void ItemPresenter(JSONObject item, boolean selected, Function0<Unit> onclick, Composer parentComposer, int changed, int defaults) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(onclick, "onclick");
        Composer composer = parentComposer.startRestartGroup(-1313350039);
        // When defaults has its 2 bit set, selected is ignored and false is used; for example,
        // defaults = 2 with selected = true yields false.
        boolean isSelected = (defaults & 2) != 0 ? false : selected;

        app.sbox.mobile.trezorx.util.JsonFields.Companion jsonFields = app.sbox.mobile.trezorx.util.JsonFields.Companion;
        String type = jsonFields.getString(item, "type", "");
        Intrinsics.checkNotNull(type);
        // Locale.ROOT keeps lowercasing independent of the device language, so the keys compare
        // against the lowercase case labels the same way on every device.
        Locale locale = Locale.ROOT;
        String lowerCase = type.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        String itemType = jsonFields.getString(item, "itemType", "");
        Intrinsics.checkNotNull(itemType);
        String lowerCase2 = itemType.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(Locale.ROOT)");

        if (lowerCase2.length() == 0) {
            String cardType = jsonFields.getString(item, "cardType", "");
            Intrinsics.checkNotNull(cardType);
            lowerCase2 = cardType.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        }

        boolean isEvent = jsonFields.getBoolean(item, "isEvent", false);

        // {"type":"Folder","itemType":""} gives folder through type, and
        // {"itemType":"VOD","type":"x"} gives vod, because a non-empty itemType wins.
        String str = lowerCase2.length() == 0 ? lowerCase : lowerCase2;
        // With isEvent true, event becomes event_event, which no case lists, so the default branch
        // draws it.
        if (isEvent) {
            str = Intrinsics.stringPlus(str, "_event");
        }

        String message = Intrinsics.stringPlus("ItemPresenterSelector :: type = ", str);
        Intrinsics.checkNotNullParameter(message, "message");

        // Logged at debug level on every composition of this function.
        Log.d("@devlog", message);
        // Each branch passes a distinct key to composer.g, which keeps the branches apart;
        // composer.endReplaceableGroup() runs after whichever branch was taken.
        switch (str) {
            case "cocoaevt":
            case "event":
                composer.startReplaceableGroup(-1313349273);
                // Each callee gets changed masked with 112 and 896, plus 8. For changed = 0x1F5
                // this is 0x70 | 0x8 | 0x180 = 0x1F8; the other bits are dropped.
                MatchItemKt.matchItem(item, isSelected, onclick, composer, (changed & 112) | 8 | (changed & 896));
                break;
            case "evtsub":
                composer.startReplaceableGroup(-1313349194);
                MatchItemKt2.MatchItem(item, isSelected, onclick, composer, (changed & 112) | 8 | (changed & 896));
                break;
            case "folder":
            case "omnievtfolder":
            case "19folder":
            case "xtfolder":
                composer.startReplaceableGroup(-1313349371);
                FolderCardKt.FolderCard(item, isSelected, onclick, composer, (changed & 112) | 8 | (changed & 896));
                break;
            case "episode":
            case "xtepisode":
                composer.startReplaceableGroup(-1313348939);
                PosterItemKt2.renderPosterItem(item, isSelected, onclick, composer, (changed & 112) | 8 | (changed & 896));
                break;
            case "poster":
            case "vod":
            case "19vod":
            case "xtmovie":
            case "xtseries":
                composer.startReplaceableGroup(-1313349041);
                PosterItemKt3.ItemCard(item, isSelected, onclick, composer, (changed & 112) | 8 | (changed & 896));
                break;
            case "action":
                composer.startReplaceableGroup(-1313348858);
                PosterItem.Draw(item, isSelected, onclick, composer, (changed & 112) | 8 | (changed & 896));
                break;
            case "tv_archive":
                composer.startReplaceableGroup(-1313348774);
                EventItemsKt.EventItem(item, isSelected, onclick, composer, (changed & 112) | 8 | (changed & 896));
                break;
            // This branch also takes the empty key that results when itemType, cardType and type
            // are all empty.
            default:
                composer.startReplaceableGroup(-1313348590);
                PosterItemKt.renderPosterItem(item, isSelected, onclick, composer, (changed & 112) | 8 | (changed & 896));
                break;
        }
        composer.endReplaceableGroup();

        // A null scope means no restart is needed, and nothing is registered.
        ScopeUpdateScope scope = composer.endRestartGroup();

        if (scope == null) {
            return;
        }

        final class RestartLambda extends Lambda implements Function2 {
            public final JSONObject item;
            public final boolean selected;
            public final Function0<Unit> onclick;
            public final int changed;
            public final int defaults;

            public RestartLambda(JSONObject item, boolean selected, Function0<Unit> onclick, int changed, int defaults) {
                super(2);
                this.item = item;
                this.selected = selected;
                this.onclick = onclick;
                this.changed = changed;
                this.defaults = defaults;
            }

            @Override
            public final Object invoke(Object object, Object object2) {
                Composer restartComposer = (Composer) object;
                ((Number) object2).intValue();
                // The lambda captured isSelected rather than the raw selected, so a defaults 2 bit
                // still produces false on the re-call.
                ItemPresenterKt.ItemPresenter(item, selected, onclick, restartComposer, changed | 1, defaults);
                return Unit.INSTANCE;
            }
        }
        scope.updateScope(new RestartLambda(item, isSelected, onclick, changed, defaults));
    }

}
