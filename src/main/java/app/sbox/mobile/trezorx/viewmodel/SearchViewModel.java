package app.sbox.mobile.trezorx.viewmodel;

import androidx.compose.foundation.lazy.q_2;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.lifecycle.ViewModel;

import data.AppRepository;

import m0.u_2;

import org.json.JSONObject;

import x.s0_2;

public final class SearchViewModel extends ViewModel {

    public final AppRepository repository;

    public u_2<JSONObject> results;

    /**
     * The constructor leaves this null, so it has to be assigned before anything reads it.
     */
    public q_2 listState;

    public ParcelableSnapshotMutableState query;

    public ParcelableSnapshotMutableState filter;

    public SearchViewModel(AppRepository repository) {
        super();
        this.repository = repository;
        this.results = new u_2<>();
        // query and filter are separate state holders that start with the same initial value.
        this.query = (ParcelableSnapshotMutableState) s0_2.c1("");
        this.filter = (ParcelableSnapshotMutableState) s0_2.c1("");
    }
}
