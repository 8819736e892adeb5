/*
 * Click handler for the area outside the menu. Invoking it sets the view model's expanded flag to
 * false, which hides the menu, and then returns Unit.
 */
package app.menu;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

    public final class DismissAction extends Lambda implements kotlin.jvm.functions.Function0 {
        public final MenuViewModel $viewModel;

        public DismissAction(MenuViewModel viewModel) {
            super(0);
            this.$viewModel = viewModel;
        }

        @Override
        public final Object invoke() {
            this.$viewModel.setExpanded(false);
            return Unit.INSTANCE;
        }
    }
