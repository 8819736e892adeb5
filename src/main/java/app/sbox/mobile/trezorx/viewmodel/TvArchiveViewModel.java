/*
 * Holds the Compose state for a TV archive screen. The archive data, the loading flag and the
 * history list are snapshot state, so composables that read them recompose when they change. The
 * repository passed to the constructor is not kept.
 */
package app.sbox.mobile.trezorx.viewmodel;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.lifecycle.ViewModel;

import app.sbox.mobile.trezorx.repository.MainRepository;

import org.json.JSONObject;

public final class TvArchiveViewModel extends ViewModel {

    public static final TvArchiveViewModel.Companion companion = new TvArchiveViewModel.Companion();
    public static JSONObject emptyJson = new JSONObject();

    public MutableState<JSONObject> archiveState;

    public MutableState<Boolean> loading;

    public LazyListState listState;

    /**
     * A plain field, not snapshot state, so changing it never triggers recomposition.
     */
    public boolean enabled;

    public SnapshotStateList<JSONObject> history;

    public TvArchiveViewModel(MainRepository repository) {
        super();
        // JSONObject does not override equals, so structural equality here works by reference, and
        // only assigning a different object notifies readers.
        this.archiveState = SnapshotStateKt.mutableStateOf(new JSONObject(), SnapshotStateKt.structuralEqualityPolicy());
        // Setting the same Boolean value again is treated as no change and notifies no one.
        this.loading = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        this.enabled = true;
        this.history = new SnapshotStateList<>();
    }

    public static final class Companion {

        public Companion() {
            super();
        }
    }
}
