package ui.actionmode;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import lang.UnhandledCaseException;
import lang.Unit;

import geometry.Bounds;

import function.ActionCallback;

import util.Validate;

/**
 * Holds the optional copy, paste, cut and select-all actions. An item is in the menu only while
 * its callback is non-null.
 */
public final class ActionModeHandler {
    public Bounds contentRect;
    public final ActionCallback<Unit> onDestroy;
    public ActionCallback<Unit> onCopy;
    public ActionCallback<Unit> onCut;
    public ActionCallback<Unit> onPaste;
    public ActionCallback<Unit> onSelectAll;

    public ActionModeHandler(ActionCallback onDestroy) {
        // Stays Bounds.ZERO until a caller sets the real content rectangle.
        this.contentRect = Bounds.ZERO;
        this.onDestroy = onDestroy;
    }

    public final void addMenuItem(Menu menu, ActionItem item) {
        Validate.checkNotNullParameter(menu, "menu");
        int id = item.getId();
        int order = item.getOrder();
        int title;
        // Titles are picked by ordinal: 0 copy, 1 paste, 2 cut, 3 select all. Reordering
        // ActionItem mislabels items, and a new constant throws UnhandledCaseException.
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
                throw new UnhandledCaseException();
        }
        // Group 0. Show-as-action value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
        menu.add(0, id, order, title).setShowAsAction(1);
    }

    /**
     * Makes one item match its callback, adding or removing it. The findItem check keeps an item
     * from being added twice.
     */
    public final void updateMenuItem(Menu menu, ActionItem item, ActionCallback<Unit> callback) {
        if (callback != null) {
            if (menu.findItem(item.getId()) == null) {
                addMenuItem(menu, item);
            }
        } else if (menu.findItem(item.getId()) != null) {
            menu.removeItem(item.getId());
        }
    }

    /**
     * Any of the four items finishes the mode, even when its callback is null. Other ids return
     * false so the click is not consumed.
     */
    public final boolean handleItemClick(ActionMode mode, MenuItem item) {
        Validate.checkNotNull(item);
        int itemId = item.getItemId();
        ActionCallback<Unit> actionCallback;
        if (itemId == ActionItem.Copy.getId()) {
            actionCallback = this.onCopy;
            if (actionCallback != null) {
                actionCallback.invoke();
            }
        } else if (itemId == ActionItem.Paste.getId()) {
            actionCallback = this.onPaste;
            if (actionCallback != null) {
                actionCallback.invoke();
            }
        } else if (itemId == ActionItem.Cut.getId()) {
            actionCallback = this.onCut;
            if (actionCallback != null) {
                actionCallback.invoke();
            }
        } else if (itemId == ActionItem.SelectAll.getId()) {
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
        // Unlike refreshMenu, which returns false for a null mode or menu, this throws.
        if (menu == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        } else if (mode == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        } else {
            // Items are added copy, paste, cut, select all. Their on-screen order comes from each
            // item's getOrder value.
            if (this.onCopy != null) {
                addMenuItem(menu, ActionItem.Copy);
            }
            if (this.onPaste != null) {
                addMenuItem(menu, ActionItem.Paste);
            }
            if (this.onCut != null) {
                addMenuItem(menu, ActionItem.Cut);
            }
            if (this.onSelectAll != null) {
                addMenuItem(menu, ActionItem.SelectAll);
            }
        }
    }

    public final boolean refreshMenu(ActionMode mode, Menu menu) {
        if (mode == null || menu == null) {
            return false;
        }
        updateMenuItem(menu, ActionItem.Copy, this.onCopy);
        updateMenuItem(menu, ActionItem.Paste, this.onPaste);
        updateMenuItem(menu, ActionItem.Cut, this.onCut);
        updateMenuItem(menu, ActionItem.SelectAll, this.onSelectAll);
        return true;
    }
}
