/*
 * Bridges ActionModeHandler to the floating ActionMode.Callback2: menu creation, preparation and
 * clicks go to the handler, the handler's onDestroy runs when the mode ends, and onGetContentRect
 * reports the handler's contentRect so the toolbar is placed against it.
 */
package ui.actionmode;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class ActionModeCallback2Adapter extends ActionMode.Callback2 {
    public final ActionModeHandler handler;

    public ActionModeCallback2Adapter(ActionModeHandler handler) {
        Intrinsics.checkNotNullParameter(handler, "callback");
        this.handler = handler;
    }

    @Override
    public void onGetContentRect(ActionMode mode, View view, Rect outRect) {
        // Rect edges are cast to int, which truncates toward zero, e.g. left 10.7 becomes 10. A
        // null outRect is left alone.
        androidx.compose.ui.geometry.Rect bounds = this.handler.contentRect;
        if (outRect != null) {
            outRect.set((int) bounds.getLeft(), (int) bounds.getTop(), (int) bounds.getRight(), (int) bounds.getBottom());
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Always returns true so the mode starts; populateMenu throws IllegalArgumentException if
        // mode or menu is null.
        this.handler.populateMenu(mode, menu);
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
        return this.handler.handleItemClick(mode, menuItem);
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        Function0<Unit> actionCallback = this.handler.onDestroy;
        if (actionCallback != null) {
            actionCallback.invoke();
        }
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // False when mode or menu is null, otherwise true after the menu is synced with the
        // current callbacks.
        return this.handler.refreshMenu(mode, menu);
    }
}
