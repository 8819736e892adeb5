/*
 * Maps the full height a slide receives to the same integer. slideInVertically in MenuScreen
 * therefore starts the menu one full height below its resting place.
 */
package app.menu;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

    public final class IndexCoercer extends Lambda implements Function1 {
        public static final IndexCoercer p = new IndexCoercer();

        public IndexCoercer() {
            super(1);
        }

        @Override
        public final Object invoke(Object value) {
            return ((Number) value).intValue();
        }
    }
