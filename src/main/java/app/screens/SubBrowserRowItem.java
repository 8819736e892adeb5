/*
 * Draws one sub-browser entry from the item JSON it receives directly. It passes that JSON to
 * ItemPresenter with a SubBrowserItemClick2 built from the item, the view model and the navigator.
 * Unlike ContentDetailsRowItem, it has no skip check and renders on every call.
 */
package app.screens;

import app.ui.poster.ItemPresenterKt;
import app.sbox.mobile.trezorx.viewmodel.SubBrowserViewModel;

import org.json.JSONObject;

public final class SubBrowserRowItem extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function4 {
    public final SubBrowserViewModel $viewModel;
    public final com.ramcosta.composedestinations.navigation.DestinationsNavigator $navigator;

    public SubBrowserRowItem(SubBrowserViewModel viewModel, com.ramcosta.composedestinations.navigation.DestinationsNavigator navigator) {
        super(4);
        this.$viewModel = viewModel;
        this.$navigator = navigator;
    }

    @Override
    public final Object invoke(Object lazyItemScope, Object childJson, Object composerObj, Object indexObj) {
        androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) lazyItemScope;
        // The second argument is the item itself, not an index. checkNotNull below throws if the
        // list supplies null.
        JSONObject jSONObject = (JSONObject) childJson;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Number) indexObj).intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemScope, "$this$items");
        kotlin.jvm.internal.Intrinsics.checkNotNull(jSONObject);

        // A fresh click handler is created on each render, capturing this entry's JSON with the
        // view model and navigator.
        ItemPresenterKt.ItemPresenter(jSONObject, false, new SubBrowserItemClick2(this.$viewModel, this.$navigator, jSONObject), composer, 8, 2);
        return kotlin.Unit.INSTANCE;
    }
}
