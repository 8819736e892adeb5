/*
 * Fills a LazyRow with search results from a LazyPagingItems source: it registers one lazy item
 * per current item count and composes each one through a SearchResultItem built from the view
 * model and navigator.
 */
package app.screens;

import app.sbox.mobile.trezorx.viewmodel.SearchViewModel;

import org.json.JSONObject;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.paging.compose.LazyPagingItems;
import com.ramcosta.composedestinations.navigation.DestinationsNavigator;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchRowContent extends Lambda implements Function1 {
   public final DestinationsNavigator $navigator;
   public final LazyPagingItems<JSONObject> $pagingItems;
   public final SearchViewModel $viewModel;

   public SearchRowContent(LazyPagingItems<JSONObject> pagingItems, SearchViewModel viewModel, DestinationsNavigator navigator) {
      super(1);
      this.$pagingItems = pagingItems;
      this.$viewModel = viewModel;
      this.$navigator = navigator;
   }

   @Override
   public Object invoke(Object scopeValue) {
      LazyListScope scope = (LazyListScope)scopeValue;
      Intrinsics.checkNotNullParameter(scope, "$this$LazyRow");
      LazyPagingItems<JSONObject> items = this.$pagingItems;
      // One SearchResultItem is created per invoke and shared by all item slots of this row.
      SearchResultItem itemContent = new SearchResultItem(this.$viewModel, this.$navigator);
      ComposableLambdaImpl composable = new ComposableLambdaImpl(-985543214, true, null);
      // paging-compose no longer has items(LazyPagingItems): the row takes items(itemCount) and
      // hands each index's loaded item to the item content.
      composable.update(new Function4<LazyItemScope, Integer, Composer, Integer, Unit>() {
         @Override
         public Unit invoke(LazyItemScope itemScope, Integer index, Composer composer, Integer changed) {
            // get(index) returns the loaded item at that position and lets the paging source know
            // the index was accessed, which can start loading further pages.
            itemContent.invoke(itemScope, items.get(index), composer, changed);
            return Unit.INSTANCE;
         }
      });
      // No keys are given, so items are keyed by position, and every index reports a null content
      // type; an item count of zero adds no items.
      scope.items(items.getItemCount(), null, index -> null, (Function4) composable);
      return Unit.INSTANCE;
   }
}
