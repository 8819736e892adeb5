package app.screens;

import app.sbox.mobile.trezorx.viewmodel.SearchViewModel;

import org.json.JSONObject;

public final class SearchRowContent extends na.i_2 implements ma.l_2 {
   public final d9.c_2 $navigator;
   public final androidx.paging.compose.c_2<JSONObject> $pagingItems;
   public final SearchViewModel $viewModel;

   public SearchRowContent(androidx.paging.compose.c_2<JSONObject> pagingItems, SearchViewModel viewModel, d9.c_2 navigator) {
      super(1);
      this.$pagingItems = pagingItems;
      this.$viewModel = viewModel;
      this.$navigator = navigator;
   }

   @Override
   public Object k(Object scopeValue) {
      androidx.compose.foundation.lazy.p_2 scope = (androidx.compose.foundation.lazy.p_2)scopeValue;
      x.s0_2.O(scope, "$this$LazyRow");
      androidx.paging.compose.c_2<JSONObject> items = this.$pagingItems;
      SearchResultItem itemContent = new SearchResultItem(this.$viewModel, this.$navigator);
      k0.b_2 composable = new k0.b_2(-985543214, true);
      composable.f(itemContent);
      androidx.paging.compose.g_2.b(scope, items, composable);
      return ba.x_2.a;
   }
}
