package app.sbox.mobile.trezorx.viewmodel;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.lifecycle.ViewModel;
import androidx.paging.PagingData;

import app.sbox.mobile.trezorx.data.PagingContent;
import app.sbox.mobile.trezorx.repository.MainRepository;
import app.ui.navigation.SearchKeywordTask;

import kotlinx.coroutines.flow.Flow;

import org.json.JSONObject;

public final class SearchViewModel extends ViewModel {

    public final MainRepository repository;

    public SnapshotStateList<JSONObject> results;

    /**
     * The constructor leaves this null, so it has to be assigned before anything reads it.
     */
    public LazyListState listState;

    public MutableState<String> query;

    public MutableState<String> filter;

    public SearchViewModel(MainRepository repository) {
        super();
        this.repository = repository;
        this.results = new SnapshotStateList<>();
        // query and filter are separate state holders that start with the same initial value.
        this.query = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
        this.filter = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
    }

    /**
     * The results of one search row: the flow held by the PagingContent the row keeps under
     * "pagingData". Reading it in composition follows the row to each new search.
     */
    public Flow<PagingData<JSONObject>> getPagingData(JSONObject row) {
        return ((PagingContent) row.opt("pagingData")).getPagingFlow().getValue();
    }

    /**
     * Searches every row again with the current filter (SearchKeywordTask gives each row a new
     * flow from the repository).
     */
    public void getFilteredContent() {
        new SearchKeywordTask(this).invokeSuspend();
    }
}
