package app.work.constraints;

import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.constraints.controllers.ConstraintController.OnConstraintUpdatedCallback;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

import java.util.ArrayList;

/**
 * Holds the ids of work specs that need one constraint type and reports to the callback whenever
 * the tracked value or that id set changes.
 */
public abstract class ConstraintController<T> implements ConstraintListener<T> {
    public OnConstraintUpdatedCallback callback;
    public T currentValue;
    public final ArrayList<String> matchingWorkSpecIds = new ArrayList<>();
    public ConstraintTracker<T> tracker;

    public abstract boolean hasConstraint(WorkSpec workSpec);

    public abstract boolean isConstrained(T t);

    public ConstraintController(ConstraintTracker<T> constraintTracker) {
        this.tracker = constraintTracker;
    }

    @Override
    public final void onConstraintChanged(T t) {
        // Cached so replace can re-notify with the last known value.
        this.currentValue = t;
        notifyCallback(this.callback, t);
    }

    public final void replace(Iterable<WorkSpec> iterable) {
        // Cleared first, so the id set always reflects only the latest iterable; an empty iterable
        // leaves it empty.
        this.matchingWorkSpecIds.clear();
        for (WorkSpec workSpec : iterable) {
            if (hasConstraint(workSpec)) {
                this.matchingWorkSpecIds.add(workSpec.id);
            }
        }
        if (this.matchingWorkSpecIds.isEmpty()) {
            // No matching work, so stop listening to the tracker.
            this.tracker.removeListener(this);
        } else {
            // Register with the tracker; the first listener starts tracking.
            ConstraintTracker<T> constraintTracker = this.tracker;
            // In addListener, the initial push runs only when add reports this listener as newly
            // added. The first listener reads the initial state before tracking starts, so the
            // first push is never stale.
            // Pushes the current state here, which also notifies the callback.
            constraintTracker.addListener(this);
        }
        // Also runs after unregistering; notifyCallback returns early when the id set is empty.
        notifyCallback(this.callback, this.currentValue);
    }

    public final void notifyCallback(OnConstraintUpdatedCallback onConstraintUpdatedCallback, T t) {
        // Does nothing without matching ids or without a callback.
        if (!this.matchingWorkSpecIds.isEmpty() && onConstraintUpdatedCallback != null) {
            // A null value means no reading yet and is treated as constrained, so work never
            // starts on an unknown state.
            if (t == null || isConstrained(t)) {
                WorkConstraintsTracker workConstraintsCallback = (WorkConstraintsTracker) onConstraintUpdatedCallback;
                ArrayList<String> arrayList = this.matchingWorkSpecIds;
                // The callback is invoked while holding the constraints tracker's lock.
                workConstraintsCallback.onConstraintNotMet(arrayList);
                return;
            }
            WorkConstraintsTracker workConstraintsCallback2 = (WorkConstraintsTracker) onConstraintUpdatedCallback;
            ArrayList<String> arrayList2 = this.matchingWorkSpecIds;
            // Keeps only ids whose constraints are all met, not just this one; the
            // reported list may be empty.
            workConstraintsCallback2.onConstraintMet(arrayList2);
        }
    }
}
