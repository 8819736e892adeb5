package app.menu;

import ba.x_2;

import na.i_2;

    /**
     * Only collapses the menu; onItemSelected and onDismissRequest are not called.
     */
    public final class DismissAction extends i_2 implements ma.a_2 {
        public final MenuViewModel $viewModel;

        public DismissAction(MenuViewModel viewModel) {
            super(0);
            this.$viewModel = viewModel;
        }

        @Override
        public final Object v() {
            this.$viewModel.setExpanded(false);
            return x_2.a;
        }
    }
