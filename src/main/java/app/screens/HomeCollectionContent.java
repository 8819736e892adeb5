/*
 * Wraps one call to HomeKt.CollectionSection with the navigator, view model, collection JSON,
 * paging items and flags captured at construction. The section can then be composed again later
 * with exactly the same inputs.
 */
package app.screens;

import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;

import org.json.JSONObject;

public final class HomeCollectionContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public final com.ramcosta.composedestinations.navigation.DestinationsNavigator navigator;
   public final HomeViewModel viewModel;
   public final JSONObject collection;
   public final androidx.paging.compose.LazyPagingItems<JSONObject> pagingItems;
   public final int changed;

   public HomeCollectionContent(
      com.ramcosta.composedestinations.navigation.DestinationsNavigator navigator,
      HomeViewModel viewModel,
      JSONObject collection,
      androidx.paging.compose.LazyPagingItems<JSONObject> pagingItems,
      int changed
   ) {
      super(2);
      this.navigator = navigator;
      this.viewModel = viewModel;
      this.collection = collection;
      this.pagingItems = pagingItems;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object forceArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
      ((Number) forceArg).intValue();
      // changed | 1 sets the lowest flag bit on the stored value: 0 becomes 1 and 6 becomes 7,
      // while an odd value stays unchanged.
      HomeKt.CollectionSection(this.navigator, this.viewModel, this.collection, this.pagingItems, composer, this.changed | 1);
      return kotlin.Unit.INSTANCE;
   }
}
