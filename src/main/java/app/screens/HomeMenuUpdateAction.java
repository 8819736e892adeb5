package app.screens;

import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;

import org.json.JSONObject;

public final class HomeMenuUpdateAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final HomeViewModel $viewModel;
    public final JSONObject $menu;

    public HomeMenuUpdateAction(HomeViewModel homeViewModel, JSONObject jSONObject) {
        super(0);
        this.$viewModel = homeViewModel;
        this.$menu = jSONObject;
    }

    @Override
    public final Object invoke() {
        try {
            // Selecting the current menu again wraps it so the state still changes
            if (kotlin.jvm.internal.Intrinsics.areEqual($viewModel.getCurrentMenu().getValue(), $menu)) {
                JSONObject jSONObject = new JSONObject();
                // Example: re-selecting menu M sets {"refreshMenu": M}. isVisible stays
                // untouched on this path.
                jSONObject.put("refreshMenu", $menu);
                $viewModel.getCurrentMenu().setValue(jSONObject);
                return kotlin.Unit.INSTANCE;
            }
            // isVisible is set only when a different menu is chosen.
            $viewModel.setVisible(true);
            androidx.compose.runtime.MutableState<JSONObject> a2 = $viewModel.getCurrentMenu();
            final JSONObject it = $menu;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "menu");
            a2.setValue(it);
            return kotlin.Unit.INSTANCE;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
