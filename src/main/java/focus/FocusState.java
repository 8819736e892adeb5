/*
 * Six focus states implementing Compose's FocusState interface, each query answered by a switch
 * over ordinal(). The case numbers follow declaration order, so reordering or inserting constants
 * changes every answer.
 */
package focus;

import kotlin.NoWhenBranchMatchedException;

public enum FocusState implements androidx.compose.ui.focus.FocusState {
    Active,
    ActiveParent,
    Captured,
    Deactivated,
    DeactivatedParent,
    Inactive;

    @Override
    public final boolean isFocused() {
        // Only Active and Captured are focused themselves; ActiveParent has focus only through a
        // child, so isFocused is false while getHasFocus is true.
        switch (ordinal()) {
            case 0:
            case 2:
                return true;
            case 1:
            case 3:
            case 4:
            case 5:
                return false;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    // Required by the real FocusState interface: every state but Deactivated and Inactive has focus
    @Override
    public final boolean getHasFocus() {
        switch (ordinal()) {
            case 0:
            case 1:
            case 2:
            case 4:
                return true;
            case 3:
            case 5:
                return false;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    // Required by the real FocusState interface: only Captured is captured
    @Override
    public final boolean isCaptured() {
        return this == Captured;
    }

    public final boolean isDeactivated() {
        // Deactivated and DeactivatedParent count as deactivated; Inactive does not, though it has
        // no focus either.
        switch (ordinal()) {
            case 0:
            case 1:
            case 2:
                return false;
            case 3:
            case 4:
                return true;
            case 5:
                return false;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
