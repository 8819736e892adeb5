/*
 * Maps a view to the ViewSavedStateOwner stored in its owner tag, or to null when the tag is unset
 * or holds another type, so mapNotNull can skip views without an owner.
 */
package app.savedstate;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TaggedOwnerSelector extends Lambda implements Function1 {
    public static final TaggedOwnerSelector INSTANCE = new TaggedOwnerSelector();

    public TaggedOwnerSelector() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "view");
        Object tag = view.getTag(ViewTreeSavedStateKeys.view_tree_saved_state_registry_owner);
        if (tag instanceof ViewSavedStateOwner) {
            return (ViewSavedStateOwner) tag;
        }
        return null;
    }
}
