package p2p;

import ba.x_2;

import jb.d_2;

import ma.l_2;

import na.i_2;

import x.s0_2;

// Builder settings for the Json instance that decodes client event data
public final class ClientJsonSettings extends i_2 implements l_2 {
    public static final ClientJsonSettings INSTANCE = new ClientJsonSettings();

    public ClientJsonSettings() {
        super(1);
    }

    /**
     * Sets the same two builder flags as JsonSettings. The Json built from it parses
     * target-not-connected event payloads.
     */
    @Override
    public final Object k(Object o) {
        d_2 builder = (d_2) o;
        s0_2.O(builder, "$this$Json");
        builder.h = true;
        builder.c = true;
        return x_2.a;
    }
}
