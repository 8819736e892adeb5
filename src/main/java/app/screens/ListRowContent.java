package app.screens;

import java.util.ArrayList;

import org.json.JSONObject;

import a0.CoroutineUtils;
import d9.Navigator;
import x.Validate;

/**
 * super(1) matches the single scope parameter of k.
 */
public final class ListRowContent extends na.i_2 implements ma.l_2 {
    public final ArrayList<JSONObject> $list;
    public final Navigator $navigator;

    public ListRowContent(ArrayList<JSONObject> arrayList, Navigator navigator) {
        super(1);
        this.$list = arrayList;
        this.$navigator = navigator;
    }

    @Override
    public final Object k(Object scope) {
        androidx.compose.foundation.lazy.p_2 lazyListScope = (androidx.compose.foundation.lazy.p_2) scope;
        Validate.O(lazyListScope, "$this$LazyRow");
        // Emits one item per list entry, each built from the same list and navigator; an empty
        // list yields zero items.
        androidx.compose.foundation.lazy.p_2.a_2.b(lazyListScope, this.$list.size(), null, CoroutineUtils.J(-985542046, true, new JsonListItemsContent(this.$list, this.$navigator)), 2, null);
        return ba.x_2.a;
    }
}
