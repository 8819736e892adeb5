package app.menu;

import ma.l_2;

import na.i_2;

    /**
     * Truncates the incoming Number to an int; it supplies the slide-in offset.
     */
    public final class IndexCoercer extends i_2 implements l_2 {
        public static final IndexCoercer p = new IndexCoercer();

        public IndexCoercer() {
            super(1);
        }

        @Override
        public final Object k(Object value) {
            return ((Number) value).intValue();
        }
    }
