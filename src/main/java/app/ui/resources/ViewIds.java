/*
 * Holds a single integer view id as a public compile-time constant.
 */
package app.ui.resources;

public final class ViewIds {
    public static final int view_tree_lifecycle_owner = 2131362043;
}
