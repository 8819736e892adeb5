/*
 * Callback that routes one home item. It holds the HomeViewModel, the navigator and the item's
 * JSONObject captured when it was created. On invoke it passes the navigator and the item to
 * routeContent, which decides where to go.
 */
package app.screens;

import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;
import kotlin.Unit;
import com.ramcosta.composedestinations.navigation.DestinationsNavigator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.json.JSONObject;

public final class OpenItemAction2 extends Lambda<Unit> implements Function0<Unit> {
    public final JSONObject $item;
    public final DestinationsNavigator $navigator;
    public final HomeViewModel $viewModel;

    public OpenItemAction2(HomeViewModel homeViewModel, DestinationsNavigator navigator, JSONObject jSONObject) {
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
