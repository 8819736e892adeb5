/*
 * Builds the content of a horizontal lazy row on the content-details screen from a list of JSON
 * items. It registers one entry per list element, and each entry is drawn by a shared
 * ContentDetailsRowItem that holds the list, the view model and the navigator. A click on an entry
 * goes to ContentDetailsClickAction through that item.
 */
package app.screens;

import app.sbox.mobile.trezorx.viewmodel.ContentDetailsViewModel;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.ramcosta.composedestinations.navigation.DestinationsNavigator;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class ContentDetailsRowContent extends Lambda<Unit> implements Function1<LazyListScope, Unit> {
    public final ArrayList<JSONObject> $list;
    public final ContentDetailsViewModel $viewModel;
    public final DestinationsNavigator $navigator;

    public ContentDetailsRowContent(ArrayList<JSONObject> list, ContentDetailsViewModel contentDetailsViewModel, DestinationsNavigator navigator) {
        super(1);
        this.$list = list;
        this.$viewModel = contentDetailsViewModel;
        this.$navigator = navigator;
    }

    @Override
    public final Unit invoke(LazyListScope object) {
        LazyListScope lazyListScope = object;
        Intrinsics.checkNotNullParameter(lazyListScope, "$this$LazyRow");
        // The same list is passed twice: once as the list the row item indexes into, and once as
        // the list the click action receives.
        ContentDetailsRowItem rowItem = new ContentDetailsRowItem(this.$list, this.$list, this.$viewModel, this.$navigator);

        // The count is the list size at the time this runs, so an empty list registers no items.
        // Keys are null and the content-type lambda returns null for every index. The item content
        // is rowItem wrapped by composableLambdaInstance under a fixed key.
        lazyListScope.items(this.$list.size(), null, (Function1<Integer, Object>) index -> null, (Function4) ComposableLambdaKt.composableLambdaInstance(-985537722, true, rowItem));
        return Unit.INSTANCE;
    }
}
