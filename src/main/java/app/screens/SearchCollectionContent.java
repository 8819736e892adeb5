/*
 * Reruns a search result row. Each invoke calls SearchKt.SearchResultRow again with the navigator,
 * view model, collection and paging items captured at construction.
 */
package app.screens;

import app.sbox.mobile.trezorx.viewmodel.SearchViewModel;

import org.json.JSONObject;
import androidx.compose.runtime.Composer;
import androidx.paging.compose.LazyPagingItems;
import com.ramcosta.composedestinations.navigation.DestinationsNavigator;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SearchCollectionContent extends Lambda implements Function2 {
    public final JSONObject $collection;
    /**
     * Changed flags from the first call, kept so that every rerun passes the same flags instead of
     * the value the composer supplies.
     */
    public final int $$changed;
    public final DestinationsNavigator $navigator;
    public final LazyPagingItems<JSONObject> $pagingItems;
    public final SearchViewModel $viewModel;

    public SearchCollectionContent(DestinationsNavigator navigator, SearchViewModel searchViewModel, JSONObject jSONObject, LazyPagingItems<JSONObject> pagingItems, int i10) {
        super(2);
        this.$navigator = navigator;
        this.$viewModel = searchViewModel;
        this.$collection = jSONObject;
        this.$pagingItems = pagingItems;
        this.$$changed = i10;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i10) {
        // The i10 argument is ignored and bit 0 is forced on, so a captured 6 becomes 7 and a
        // captured 7 stays 7.
        SearchKt.SearchResultRow(this.$navigator, this.$viewModel, this.$collection, this.$pagingItems, composer, this.$$changed | 1);
    }
}
