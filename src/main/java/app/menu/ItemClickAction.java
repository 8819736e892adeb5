/*
 * Click handler for one menu row, built from the view model and the row's position in menuItems.
 */
package app.menu;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

    public final class ItemClickAction extends Lambda implements kotlin.jvm.functions.Function0 {
        public final MenuViewModel $viewModel;
        public final int $index;

        public ItemClickAction(MenuViewModel viewModel, int index) {
            super(0);
            this.$viewModel = viewModel;
            this.$index = index;
        }

        @Override
        public final Object invoke() {
            // The menu is closed before the callback runs, so a callback that reopens it through
            // MenuViewModel.show leaves it open.
            this.$viewModel.setExpanded(false);
            Function1<? super Integer, Unit> onItemSelected = this.$viewModel.onItemSelected;
            // With no callback set, the click only closes the menu.
            if (onItemSelected != null) {
                onItemSelected.invoke(Integer.valueOf(this.$index));
            }
            return Unit.INSTANCE;
        }
    }
