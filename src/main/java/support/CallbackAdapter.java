package support;

import t6.k1;
import t6.l0_2;
import t6.m1_2;

/**
 * One class serves two callback shapes: k switches on kind, while accept ignores kind.
 */
public final class CallbackAdapter implements s8.o_2.a_2, s8.e_2 {
    public final int kind;
    public final Object payload;

    // kind selects which listener event is dispatched with the payload.
    @Override
    public final void k(Object listener) {
        int kind = this.kind;
        Object payload = this.payload;
        // Each case casts payload and listener to fixed types, so pairing a kind with the wrong
        // payload throws ClassCastException.
        switch (kind) {
            case 2:
                l0_2 player = (l0_2) payload;
                m1_2.b_2 playerListener = (m1_2.b_2) listener;
                playerListener.n(player.B);
                return;
            case 1:
                k1 playbackInfo = (k1) payload;
                m1_2.b_2 eventListener = (m1_2.b_2) listener;
                int unusedValue = l0_2.H;
                eventListener.P(playbackInfo.f);
                return;
            // Any kind other than 1 or 2 ignores the payload.
            default:
                ((u6.e0_2) listener).U();
                return;
        }
    }

    /**
     * Payload comes first and kind second, the reverse of the field order.
     */
    public CallbackAdapter(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void accept(Object obj) {
        com.google.android.exoplayer2.drm.e_2.a_2 dispatcher = (com.google.android.exoplayer2.drm.e_2.a_2) obj;
        // The payload must be an Exception here, whatever kind was given.
        dispatcher.e((Exception) this.payload);
    }
}
