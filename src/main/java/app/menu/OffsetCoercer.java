package app.menu;

import ma.l_2;

import na.i_2;

    /**
     * Truncates the incoming Number to an int, like IndexCoercer; it supplies the slide-out
     * offset.
     */
    public final class OffsetCoercer extends i_2 implements l_2 {
        public static final OffsetCoercer p = new OffsetCoercer();

        public OffsetCoercer() {
            super(1);
        }

        @Override
        public final Object k(Object value) {
            return ((Number) value).intValue();
        }
    }
