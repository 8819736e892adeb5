/*
 * A lifecycle owner that also exposes a saved-state registry.
 */
package app.savedstate;

import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

public interface ViewSavedStateOwner extends LifecycleOwner {
    SavedStateRegistry getSavedStateRegistry();
}
