/*
 * Holds the menu's state as Compose snapshot values that MenuScreen reads, so each write
 * recomposes the screen. The state covers whether the menu is open, which row is highlighted, the
 * title and the entries, plus the item callback. Callers fill it through show, and the click
 * handlers close it through setExpanded.
 */
package app.menu;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

    public final class MenuViewModel {
        public final MutableState<Boolean> expanded = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        /**
         * -1 matches no row because MenuScreen counts rows from 0, so no entry is highlighted.
         */
        public final MutableState<Integer> selectedIndex = SnapshotStateKt.mutableStateOf(-1, SnapshotStateKt.structuralEqualityPolicy());
        /**
         * An empty title hides the title text and the spacer under it.
         */
        public final MutableState<String> title = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
        public Function0<Unit> onDismissRequest;
        public Function1<? super Integer, Unit> onItemSelected;
        public SnapshotStateList<JSONObject> menuItems = new SnapshotStateList<>();

        // Replaces the menu content, clears the selection and opens the menu
        public static void show(MenuViewModel viewModel, String title, List<JSONObject> items, Function1<? super Integer, Unit> onItemSelected) {
            Objects.requireNonNull(viewModel);
            viewModel.title.setValue(title);
            viewModel.onItemSelected = onItemSelected;
            viewModel.onDismissRequest = null;
            // clear then addAll replaces the entries in the same SnapshotStateList that MenuScreen
            // iterates. An empty items list leaves the menu open with only the title.
            viewModel.menuItems.clear();
            viewModel.menuItems.addAll(items);
            viewModel.selectedIndex.setValue(-1);
            viewModel.setExpanded(true);
        }

        public final boolean getExpanded() {
            return ((Boolean) this.expanded.getValue()).booleanValue();
        }

        public final void setExpanded(boolean z) {
            this.expanded.setValue(Boolean.valueOf(z));
        }
    }
