package app.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;
import app.ui.poster.ItemPresenterKt;
import base.Unit;
import checks.Validate;
import destinations.Navigator;
import functions.Function4;
import lambdas.Lambda;
import runtime.Composer;
import org.json.JSONObject;

/**
 * Item content for the home rows. It draws one JSON item through ItemPresenter.
 */
public final class HomeItemContent extends Lambda implements Function4<LazyItemScope, JSONObject, Composer, Integer, Unit> {
    public final Navigator $navigator;
    public final HomeViewModel $viewModel;

    public HomeItemContent(HomeViewModel homeViewModel, Navigator navigator) {
        super(4);
        this.$viewModel = homeViewModel;
        this.$navigator = navigator;
    }

    /**
     * num is read but never tested, so this content has no skip branch and composes every time it
     * is invoked.
     */
    @Override
    public Unit invoke(LazyItemScope itemScope, JSONObject jSONObject, Composer composer, Integer num) {
        Composer composer2 = composer;
        num.intValue();
        Validate.checkNotNullParameter(itemScope, "$this$items");
        // The item must be non-null before a presenter and its click action are built for it.
        Validate.checkNotNull(jSONObject);
        // A new OpenItemAction2 is created on each composition and bound to this item.
        ItemPresenterKt.ItemPresenter(jSONObject, false, new OpenItemAction2(this.$viewModel, this.$navigator, jSONObject), composer2, 8, 2);
        return Unit.INSTANCE;
    }
}
