package app.sbox.mobile.trezorx.viewmodel;

import androidx.compose.foundation.lazy.q_2;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.lifecycle.ViewModel;

import data.AppRepository;

import m0.u_2;

import org.json.JSONObject;

import x.s0_2;

public final class TvArchiveViewModel extends ViewModel {

    public static final TvArchiveViewModel.Companion companion = new TvArchiveViewModel.Companion();
    /**
     * This is shared by all instances and is not final, so any code can replace it.
     */
    public static JSONObject emptyJson = new JSONObject();

    public ParcelableSnapshotMutableState archiveState;

    public ParcelableSnapshotMutableState loading;

    /**
     * The constructor leaves this null until it is assigned.
     */
    public q_2 listState;

    public boolean enabled;

    public u_2<JSONObject> history;

    public TvArchiveViewModel(AppRepository repository) {
        super();
        // archiveState starts as a fresh JSON object rather than null, and loading starts as
        // false.
        this.archiveState = (ParcelableSnapshotMutableState) s0_2.c1(new JSONObject());
        this.loading = (ParcelableSnapshotMutableState) s0_2.c1(Boolean.FALSE);
        this.enabled = true;
        this.history = new u_2<>();
    }

    public static final class Companion {

        public Companion() {
            super();
        }
    }
}
