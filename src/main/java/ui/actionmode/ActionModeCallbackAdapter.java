/*
 * Bridges ActionModeHandler to the plain ActionMode.Callback, forwarding create, prepare, click
 * and destroy the same way as the Callback2 adapter but reporting no content rectangle.
 */
package ui.actionmode;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class ActionModeCallbackAdapter implements ActionMode.Callback {
    public final ActionModeHandler handler;

    public ActionModeCallbackAdapter(ActionModeHandler handler) {
        Intrinsics.checkNotNullParameter(handler, "callback");
        this.handler = handler;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning true lets the mode start; a null mode or menu makes populateMenu throw.
        this.handler.populateMenu(mode, menu);
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
        return this.handler.handleItemClick(mode, menuItem);
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // A handler built with a null onDestroy makes ending the mode a no-op.
        Function0<Unit> actionCallback = this.handler.onDestroy;
        if (actionCallback != null) {
            actionCallback.invoke();
        }
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return this.handler.refreshMenu(mode, menu);
    }
}
