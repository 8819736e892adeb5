/*
 * Attaches a saved-state owner to a view as a tag and finds the nearest one by checking the view
 * itself before each View ancestor in turn; the lookup returns null when no view in the chain has
 * one.
 */
package app.savedstate;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

public final class ViewTreeSavedStateOwnerKt {
    public static final ViewSavedStateOwner getViewTreeSavedStateOwner(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Walks up the parent chain and returns the first owner stored as a tag.
        return (ViewSavedStateOwner) SequencesKt.firstOrNull(SequencesKt.mapNotNull(
                SequencesKt.generateSequence(view, ParentViewSelector.INSTANCE), TaggedOwnerSelector.INSTANCE));
    }

    /**
     * Passing null clears the owner on this view, so later lookups continue to its ancestors.
     */
    public static final void setViewTreeSavedStateOwner(View view, ViewSavedStateOwner viewSavedStateOwner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setTag(ViewTreeSavedStateKeys.view_tree_saved_state_registry_owner, viewSavedStateOwner);
    }
}
