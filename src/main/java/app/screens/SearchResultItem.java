package app.screens;

import app.ui.poster.ItemPresenterKt;
import app.sbox.mobile.trezorx.viewmodel.SearchViewModel;

import org.json.JSONObject;

public final class SearchResultItem extends na.i_2 implements ma.r_2 {
   public final d9.c_2 $navigator;
   public final SearchViewModel $viewModel;

   public SearchResultItem(SearchViewModel viewModel, d9.c_2 navigator) {
      super(4);
      this.$viewModel = viewModel;
      this.$navigator = navigator;
   }

   @Override
   public Object q0(Object scopeValue, Object itemValue, Object composerValue, Object indexValue) {
      androidx.compose.foundation.lazy.m_2 scope = (androidx.compose.foundation.lazy.m_2)scopeValue;
      JSONObject item = (JSONObject)itemValue;
      d0.g_2 composer = (d0.g_2)composerValue;
      ((Number)indexValue).intValue();
      x.s0_2.O(scope, "$this$items");
      x.s0_2.L(item);
      ItemPresenterKt.ItemPresenter(item, false, new ItemClickHandler(this.$viewModel, this.$navigator, item), composer, 8, 2);
      return ba.x_2.a;
   }
}
