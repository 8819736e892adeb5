/*
 * Builds the content for one entry of a lazy list of home items. Each JSONObject is shown through
 * ItemPresenter, together with an OpenItemAction2 that gives the same object and the captured
 * navigator to HomeViewModel.routeContent when invoked.
 */
package app.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;
import app.ui.poster.ItemPresenterKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.ramcosta.composedestinations.navigation.DestinationsNavigator;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import org.json.JSONObject;

public final class HomeItemContent extends Lambda<Unit> implements Function4<LazyItemScope, JSONObject, Composer, Integer, Unit> {
    public final DestinationsNavigator $navigator;
    public final HomeViewModel $viewModel;

    public HomeItemContent(HomeViewModel homeViewModel, DestinationsNavigator navigator) {
        super(4);
        this.$viewModel = homeViewModel;
        this.$navigator = navigator;
    }

    @Override
    public Unit invoke(LazyItemScope itemScope, JSONObject jSONObject, Composer composer, Integer num) {
        Composer composer2 = composer;
        num.intValue();
        // A null receiver scope throws here before anything is drawn.
        Intrinsics.checkNotNullParameter(itemScope, "$this$items");
        // A null jSONObject makes checkNotNull throw, so every entry that reaches this lambda must
        // already hold an object.
        Intrinsics.checkNotNull(jSONObject);
        // A new OpenItemAction2 is created on each call and captures this item, so each presenter
        // routes its own entry.
        ItemPresenterKt.ItemPresenter(jSONObject, false, new OpenItemAction2(this.$viewModel, this.$navigator, jSONObject), composer2, 8, 2);
        return Unit.INSTANCE;
    }
}
