/*
 * Maps the full height a slide receives to the same integer. slideOutVertically in MenuScreen
 * therefore moves the menu down by its full height as it closes.
 */
package app.menu;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

    public final class OffsetCoercer extends Lambda implements Function1 {
        public static final OffsetCoercer p = new OffsetCoercer();

        public OffsetCoercer() {
            super(1);
        }

        @Override
        public final Object invoke(Object value) {
            return ((Number) value).intValue();
        }
    }
