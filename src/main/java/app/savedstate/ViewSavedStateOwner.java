package app.savedstate;

import androidx.lifecycle.n_2;

/**
 * Stored as a view tag and looked up through the view-tree helpers.
 */
public interface ViewSavedStateOwner extends n_2 {
    SavedStateRegistry getSavedStateRegistry();
}
