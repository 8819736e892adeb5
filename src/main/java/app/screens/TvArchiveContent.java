/*
 * A composable function object that calls ArchiveDay again with the navigator, view model,
 * collection and change flags captured at construction. The only value it takes from its call is
 * the composer.
 */
package app.screens;

import app.sbox.mobile.trezorx.viewmodel.TvArchiveViewModel;

import androidx.compose.runtime.Composer;

import com.ramcosta.composedestinations.navigation.DestinationsNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class TvArchiveContent extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
    public final JSONObject $collection;
    public final int $$changed;
    public final DestinationsNavigator $navigator;
    public final TvArchiveViewModel $viewModel;

    /**
     * Arguments arrive in the order navigator, view model, collection, flags, which differs from
     * the field order.
     */
    public TvArchiveContent(DestinationsNavigator navigator, TvArchiveViewModel tvArchiveViewModel, JSONObject jSONObject, int i) {
        super(2);
        this.$navigator = navigator;
        this.$viewModel = tvArchiveViewModel;
        this.$collection = jSONObject;
        this.$$changed = i;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        // The changed value passed in is unboxed and dropped, so a null throws
        // NullPointerException; the captured flags are used instead.
        changed.intValue();
        // OR-ing with 1 sets the lowest bit: captured 6 becomes 7, and 7 stays 7.
        TvArchiveKt.ArchiveDay(this.$navigator, this.$viewModel, this.$collection, composer, this.$$changed | 1);
        return Unit.INSTANCE;
    }
}
