/*
 * Keeps the copy, paste, cut and select-all callbacks of a text action mode and mirrors them in
 * its menu, with an item for each non-null callback. populateMenu adds items when the mode is
 * created, refreshMenu adds or removes them on each prepare so callbacks changed later show up,
 * and handleItemClick runs the clicked item's callback and then finishes the mode. contentRect is
 * the rectangle the floating adapter reports to the system.
 */
package ui.actionmode;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.platform.actionmodecallback.MenuItemOption;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class ActionModeHandler {
    /**
     * Public and mutable; onGetContentRect reads it on each call, so a new value takes effect the
     * next time the system asks.
     */
    public Rect contentRect;
    public final Function0<Unit> onDestroy;
    /**
     * A null callback means its menu item is absent; refreshMenu brings the menu in line after one
     * of these changes.
     */
    public Function0<Unit> onCopy;
    public Function0<Unit> onCut;
    public Function0<Unit> onPaste;
    public Function0<Unit> onSelectAll;

    public ActionModeHandler(Function0 onDestroy) {
        // Stays Rect.Zero until a caller sets the real content rectangle.
        this.contentRect = Rect.Companion.getZero();
        this.onDestroy = onDestroy;
    }

    public final void addMenuItem(Menu menu, MenuItemOption item) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        int id = item.getId();
        int order = item.getOrder();
        int title;
        // Titles are picked by ordinal: 0 copy, 1 paste, 2 cut, 3 select all. Reordering
        // MenuItemOption mislabels items, and a new constant throws NoWhenBranchMatchedException.
        switch (item.ordinal()) {
            case 0:
                title = android.R.string.copy;
                break;
            case 1:
                title = android.R.string.paste;
                break;
            case 2:
                title = android.R.string.cut;
                break;
            case 3:
                title = android.R.string.selectAll;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Group 0 with the option's own id and order; 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
        menu.add(0, id, order, title).setShowAsAction(1);
    }

    /**
     * Adds only when the callback is set and the id is missing, removes only when it is null and
     * the id is present, so repeated calls never duplicate items.
     */
    public final void updateMenuItem(Menu menu, MenuItemOption item, Function0<Unit> callback) {
        if (callback != null) {
            if (menu.findItem(item.getId()) == null) {
                addMenuItem(menu, item);
            }
        } else if (menu.findItem(item.getId()) != null) {
            menu.removeItem(item.getId());
        }
    }

    /**
     * A null item fails checkNotNull. A known id finishes the mode and returns true even when its
     * callback is null; an unknown id returns false and leaves the mode open.
     */
    public final boolean handleItemClick(ActionMode mode, MenuItem item) {
        Intrinsics.checkNotNull(item);
        int itemId = item.getItemId();
        Function0<Unit> actionCallback;
        if (itemId == MenuItemOption.Copy.getId()) {
            actionCallback = this.onCopy;
            if (actionCallback != null) {
                actionCallback.invoke();
            }
        } else if (itemId == MenuItemOption.Paste.getId()) {
            actionCallback = this.onPaste;
            if (actionCallback != null) {
                actionCallback.invoke();
            }
        } else if (itemId == MenuItemOption.Cut.getId()) {
            actionCallback = this.onCut;
            if (actionCallback != null) {
                actionCallback.invoke();
            }
        } else if (itemId == MenuItemOption.SelectAll.getId()) {
            actionCallback = this.onSelectAll;
            if (actionCallback != null) {
                actionCallback.invoke();
            }
        } else {
            return false;
        }
        if (mode != null) {
            mode.finish();
        }
        return true;
    }

    public final void populateMenu(ActionMode mode, Menu menu) {
        if (menu == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        } else if (mode == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        } else {
            // Adds without looking for existing ids, so calling this twice on one menu gives
            // duplicate items.
            if (this.onCopy != null) {
                addMenuItem(menu, MenuItemOption.Copy);
            }
            if (this.onPaste != null) {
                addMenuItem(menu, MenuItemOption.Paste);
            }
            if (this.onCut != null) {
                addMenuItem(menu, MenuItemOption.Cut);
            }
            if (this.onSelectAll != null) {
                addMenuItem(menu, MenuItemOption.SelectAll);
            }
        }
    }

    public final boolean refreshMenu(ActionMode mode, Menu menu) {
        if (mode == null || menu == null) {
            return false;
        }
        updateMenuItem(menu, MenuItemOption.Copy, this.onCopy);
        updateMenuItem(menu, MenuItemOption.Paste, this.onPaste);
        updateMenuItem(menu, MenuItemOption.Cut, this.onCut);
        updateMenuItem(menu, MenuItemOption.SelectAll, this.onSelectAll);
        // True whenever mode and menu are present, whether or not anything changed.
        return true;
    }
}
