/*
 * Click callback for a content-details item. It reads the item's "type" field. When that field is
 * "xtepisode" in any letter case, it passes the view model's handleItemClick a new wrapper object
 * holding the lowercased type, the item and the captured list; any other item is passed on
 * unchanged. The navigator captured at construction goes along with it. JSON failures while
 * building the wrapper reach the caller as their own exception types.
 */
package app.screens;

import app.sbox.mobile.trezorx.viewmodel.ContentDetailsViewModel;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import com.ramcosta.composedestinations.navigation.DestinationsNavigator;

import org.json.JSONObject;

public final class ContentDetailsClickAction extends Lambda implements Function0 {
    public final JSONObject $item;
    public final ArrayList<JSONObject> $list;
    public final ContentDetailsViewModel $viewModel;
    public final DestinationsNavigator $navigator;
    
    public ContentDetailsClickAction(JSONObject item, ArrayList<JSONObject> list, ContentDetailsViewModel viewModel, DestinationsNavigator navigator) {
        super(0);
        this.$item = item;
        this.$list = list;
        this.$viewModel = viewModel;
        this.$navigator = navigator;
    }

    @Override
    public final Object invoke() {
        try {
            Intrinsics.checkNotNullParameter(this.$item, "src");
            String stringValue;
            try {
                // isNull is true both for an absent key and for a JSON null, so either case yields
                // an empty type and the item is passed through unwrapped.
                if (this.$item.isNull("type")) {
                    stringValue = "";
                } else {
                    stringValue = this.$item.getString("type");
                }
            }
            catch (Exception ex) {
                stringValue = "";
            }
            
            Intrinsics.checkNotNull(stringValue);
            String lowerCase = stringValue.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            // Worked case: a type of "XTEpisode" lowercases to "xtepisode" and matches, while
            // "episode" does not.
            boolean equals = StringsKt.equals(lowerCase, "xtepisode", true);
            JSONObject object = this.$item;
            if (equals) {
                JSONObject info = new JSONObject();
                info.put("type", lowerCase);
                info.put("item", this.$item);
                info.put("list", this.$list);
                object = info;
            }
            ContentDetailsViewModel contentDetailsViewModel = this.$viewModel;
            DestinationsNavigator navigator = this.$navigator;
            contentDetailsViewModel.handleItemClick(navigator, object);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
