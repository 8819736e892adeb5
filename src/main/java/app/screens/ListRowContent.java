package app.screens;

import java.util.ArrayList;

import org.json.JSONObject;

import a0.CoroutineUtils;
import d9.Navigator;
import x.Validate;

/**
 * super(1) matches the single scope parameter of k.
 */
public final class ListRowContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ArrayList<JSONObject> $list;
    public final Navigator $navigator;

    public ListRowContent(ArrayList<JSONObject> arrayList, Navigator navigator) {
        super(1);
        this.$list = arrayList;
        this.$navigator = navigator;
    }

    @Override
    public final Object invoke(Object scope) {
        androidx.compose.foundation.lazy.LazyListScope lazyListScope = (androidx.compose.foundation.lazy.LazyListScope) scope;
        Validate.O(lazyListScope, "$this$LazyRow");
        // Emits one item per list entry, each built from the same list and navigator; an empty
        // list yields zero items.
        androidx.compose.foundation.lazy.LazyListScope.a_2.b(lazyListScope, this.$list.size(), null, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-985542046, true, new JsonListItemsContent(this.$list, this.$navigator)), 2, null);
        return kotlin.Unit.INSTANCE;
    }
}
