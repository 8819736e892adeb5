package app.menu;

import ba.x_2;

import ma.l_2;

import na.i_2;

    /**
     * Collapses the menu first, so the callback already sees expanded as false.
     */
    public final class ItemClickAction extends i_2 implements ma.a_2 {
        public final MenuViewModel $viewModel;
        public final int $index;

        public ItemClickAction(MenuViewModel viewModel, int index) {
            super(0);
            this.$viewModel = viewModel;
            this.$index = index;
        }

        @Override
        public final Object v() {
            this.$viewModel.setExpanded(false);
            l_2 onItemSelected = this.$viewModel.onItemSelected;
            // With no callback set, a click just closes the menu.
            if (onItemSelected != null) {
                onItemSelected.k(Integer.valueOf(this.$index));
            }
            return x_2.a;
        }
    }
