/*
 * Holds the tag key under which views store their saved-state owner.
 */
package app.savedstate;

public final class ViewTreeSavedStateKeys {
    public static final int view_tree_saved_state_registry_owner;

    static {
        view_tree_saved_state_registry_owner = 2131362045;
    }
}
