package app.screens;

import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;
import base.Unit;
import destinations.Navigator;
import functions.ActionCallback;
import lambdas.Lambda;
import org.json.JSONObject;

/**
 * Click action bound to one item. It hands that item and the navigator to the view model, which
 * decides where to route.
 */
public final class OpenItemAction2 extends Lambda implements ActionCallback<Unit> {
    public final JSONObject $item;
    public final Navigator $navigator;
    public final HomeViewModel $viewModel;

    /**
     * Captures the view model, navigator and item at creation. Later changes to the list do not
     * change which item is opened.
     */
    public OpenItemAction2(HomeViewModel homeViewModel, Navigator navigator, JSONObject jSONObject) {
        super(0);
        this.$viewModel = homeViewModel;
        this.$navigator = navigator;
        this.$item = jSONObject;
    }

    @Override
    public Unit invoke() {
        this.$viewModel.routeContent(this.$navigator, this.$item);
        return Unit.INSTANCE;
    }
}
