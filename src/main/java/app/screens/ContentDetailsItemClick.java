/*
 * Click callback for one content details item. It keeps the view model, navigator and JSON item
 * given at construction. Each time it is invoked, it passes the navigator and item to
 * handleItemClick and returns Unit.
 */
package app.screens;

import app.sbox.mobile.trezorx.viewmodel.ContentDetailsViewModel;

import com.ramcosta.composedestinations.navigation.DestinationsNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class ContentDetailsItemClick extends Lambda<Unit> implements Function0<Unit> {
    public final ContentDetailsViewModel $viewModel;
    public final DestinationsNavigator $navigator;
    public final JSONObject $item;

    public ContentDetailsItemClick(ContentDetailsViewModel contentDetailsViewModel, DestinationsNavigator navigator, JSONObject item) {
        // Arity 0 matches the argument-less invoke.
        super(0);
        this.$viewModel = contentDetailsViewModel;
        this.$navigator = navigator;
        this.$item = item;
    }

    @Override
    public final Unit invoke() {
        this.$viewModel.handleItemClick(this.$navigator, this.$item);
        return Unit.INSTANCE;
    }
}
