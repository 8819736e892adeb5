package app.screens;

import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;

import org.json.JSONObject;

public final class HomeCollectionContent extends na.i_2 implements ma.p_2 {
   public final d9.c_2 navigator;
   public final HomeViewModel viewModel;
   public final JSONObject collection;
   public final androidx.paging.compose.c_2<JSONObject> pagingItems;
   public final int changed;

   public HomeCollectionContent(
      d9.c_2 navigator,
      HomeViewModel viewModel,
      JSONObject collection,
      androidx.paging.compose.c_2<JSONObject> pagingItems,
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
   public final Object N(Object composerArg, Object forceArg) {
      d0.g_2 composer = (d0.g_2) composerArg;
      ((Number) forceArg).intValue();
      // Re-runs CollectionSection with the same captured arguments. changed | 1 sets the lowest
      // bit, e.g. 4 becomes 5. The incoming force value is read but not used.
      HomeKt.CollectionSection(this.navigator, this.viewModel, this.collection, this.pagingItems, composer, this.changed | 1);
      return ba.x_2.a;
   }
}
