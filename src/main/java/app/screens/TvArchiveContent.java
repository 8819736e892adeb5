package app.screens;

import app.sbox.mobile.trezorx.viewmodel.TvArchiveViewModel;

import d9.Navigator;

import org.json.JSONObject;

public final class TvArchiveContent extends na.i_2 implements ma.p_2 {
    public final JSONObject $collection;
    public final int $$changed;
    public final Navigator $navigator;
    public final TvArchiveViewModel $viewModel;

    public TvArchiveContent(Navigator navigator, TvArchiveViewModel tvArchiveViewModel, JSONObject jSONObject, int i) {
        super(2);
        this.$navigator = navigator;
        this.$viewModel = tvArchiveViewModel;
        this.$collection = jSONObject;
        this.$$changed = i;
    }

    @Override
    public final Object N(Object composer, Object changed) {
        ((Number) changed).intValue();
        // Forwards the flags captured at construction with the low bit set, e.g. 6 becomes 7, 7
        // stays 7.
        TvArchiveKt.ArchiveDay(this.$navigator, this.$viewModel, this.$collection, (d0.g_2) composer, this.$$changed | 1);
        return ba.x_2.a;
    }
}
