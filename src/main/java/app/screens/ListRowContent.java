/*
 * A one-argument function that, given a LazyRow scope, adds one item per JSONObject in the
 * captured list. Each item is drawn by a JsonListItemsContent built over the list and navigator.
 */
package app.screens;

import java.util.ArrayList;

import org.json.JSONObject;

import com.ramcosta.composedestinations.navigation.DestinationsNavigator;
import kotlin.jvm.internal.Intrinsics;

/**
 * super(1) matches the single scope parameter of invoke.
 */
public final class ListRowContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ArrayList<JSONObject> $list;
    public final DestinationsNavigator $navigator;

    public ListRowContent(ArrayList<JSONObject> arrayList, DestinationsNavigator navigator) {
        super(1);
        this.$list = arrayList;
        this.$navigator = navigator;
    }

    @Override
    public final Object invoke(Object scope) {
        androidx.compose.foundation.lazy.LazyListScope lazyListScope = (androidx.compose.foundation.lazy.LazyListScope) scope;
        Intrinsics.checkNotNullParameter(lazyListScope, "$this$LazyRow");
        // The count is read from the list on each invoke. Keys are null, and every content type is
        // null. The item content is wrapped as a tracked composable lambda with a fixed key.
        lazyListScope.items(this.$list.size(), null, index -> null, (kotlin.jvm.functions.Function4) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-985542046, true, new JsonListItemsContent(this.$list, this.$navigator)));
        return kotlin.Unit.INSTANCE;
    }
}
