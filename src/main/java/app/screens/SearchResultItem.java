/*
 * Renders one search result inside a lazy list: it receives the item scope, the JSON item, the
 * composer and an index, and draws the item through ItemPresenter with an ItemClickHandler bound
 * to that item.
 */
package app.screens;

import app.ui.poster.ItemPresenterKt;
import app.sbox.mobile.trezorx.viewmodel.SearchViewModel;

import org.json.JSONObject;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import com.ramcosta.composedestinations.navigation.DestinationsNavigator;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchResultItem extends Lambda implements Function4 {
   public final DestinationsNavigator $navigator;
   public final SearchViewModel $viewModel;

   public SearchResultItem(SearchViewModel viewModel, DestinationsNavigator navigator) {
      super(4);
      this.$viewModel = viewModel;
      this.$navigator = navigator;
   }

   @Override
   public Object invoke(Object scopeValue, Object itemValue, Object composerValue, Object indexValue) {
      LazyItemScope scope = (LazyItemScope)scopeValue;
      JSONObject item = (JSONObject)itemValue;
      Composer composer = (Composer)composerValue;
      ((Number)indexValue).intValue();
      Intrinsics.checkNotNullParameter(scope, "$this$items");
      // A null item, as a paging placeholder would give, makes this check throw.
      Intrinsics.checkNotNull(item);
      // A fresh ItemClickHandler per composition carries the view model, the navigator and this
      // item.
      ItemPresenterKt.ItemPresenter(item, false, new ItemClickHandler(this.$viewModel, this.$navigator, item), composer, 8, 2);
      return Unit.INSTANCE;
   }
}
