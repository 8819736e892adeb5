package app.screens;

import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;

import org.json.JSONObject;

public final class HomeMenuUpdateAction extends na.i_2 implements ma.a_2 {
    public final HomeViewModel $viewModel;
    public final JSONObject $menu;

    public HomeMenuUpdateAction(HomeViewModel homeViewModel, JSONObject jSONObject) {
        super(0);
        this.$viewModel = homeViewModel;
        this.$menu = jSONObject;
    }

    @Override
    public final Object v() {
        try {
            // Selecting the current menu again wraps it so the state still changes
            if (x.s0_2.B($viewModel.selectedMenu.getValue(), $menu)) {
                JSONObject jSONObject = new JSONObject();
                // Example: re-selecting menu M sets {"refreshMenu": M}. menuChanged stays
                // untouched on this path.
                jSONObject.put("refreshMenu", $menu);
                $viewModel.selectedMenu.setValue(jSONObject);
                return ba.x_2.a;
            }
            // menuChanged is set only when a different menu is chosen.
            $viewModel.menuChanged = true;
            d0.a2_2 a2 = $viewModel.selectedMenu;
            final JSONObject it = $menu;
            x.s0_2.N(it, "menu");
            a2.setValue(it);
            return ba.x_2.a;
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
