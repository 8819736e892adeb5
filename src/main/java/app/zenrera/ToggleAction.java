package app.zenrera;

import d0.v0_2;

/**
 * Inverts the chip state held in $enable, so two calls restore the original value.
 */
public final class ToggleAction extends na.i_2 implements ma.a_2 {
    public final v0_2<Boolean> $enable;

    public ToggleAction(v0_2<Boolean> enable) {
        super(0);
        $enable = enable;
    }

    @Override
    public final Object v() {
        v0_2<Boolean> state = $enable;
        state.setValue(!state.getValue().booleanValue());
        return ba.x_2.a;
    }
}
