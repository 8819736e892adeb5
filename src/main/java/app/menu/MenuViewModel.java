package app.menu;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import ba.x_2;

import java.util.List;
import java.util.Objects;

import m0.u_2;

import ma.l_2;

import org.json.JSONObject;

import x.s0_2;

    /**
     * Holds the menu's state; selectedIndex -1 means no row is highlighted.
     */
    public final class MenuViewModel {
        public final ParcelableSnapshotMutableState expanded = (ParcelableSnapshotMutableState) s0_2.c1(Boolean.FALSE);
        /**
         * -1 can never equal a row index, so it stands for no selection.
         */
        public final ParcelableSnapshotMutableState selectedIndex = (ParcelableSnapshotMutableState) s0_2.c1(-1);
        public final ParcelableSnapshotMutableState title = (ParcelableSnapshotMutableState) s0_2.c1("");
        public ma.a_2<x_2> onDismissRequest;
        public l_2<? super Integer, x_2> onItemSelected;
        public u_2<JSONObject> menuItems = new u_2<>();

        // Replaces the menu content, clears the selection and opens the menu
        public static void show(MenuViewModel viewModel, String title, List items, l_2 onItemSelected) {
            Objects.requireNonNull(viewModel);
            viewModel.title.setValue(title);
            viewModel.onItemSelected = onItemSelected;
            // Clears any earlier onDismissRequest so it cannot carry over between shows.
            viewModel.onDismissRequest = null;
            // The old entries are cleared before adding; duplicates in items are kept, each as its
            // own row.
            viewModel.menuItems.clear();
            viewModel.menuItems.addAll(items);
            viewModel.selectedIndex.setValue(-1);
            // Expands only after title, callback and items are set, so the menu opens with the new
            // content.
            viewModel.setExpanded(true);
        }

        public final boolean getExpanded() {
            return ((Boolean) this.expanded.getValue()).booleanValue();
        }

        public final void setExpanded(boolean z) {
            this.expanded.setValue(Boolean.valueOf(z));
        }
    }
