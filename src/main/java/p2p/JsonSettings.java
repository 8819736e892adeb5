package p2p;

import ba.x_2;

import jb.d_2;

import ma.l_2;

import na.i_2;

import x.s0_2;

// Builder settings for the Json instance that decodes statistics data
public final class JsonSettings extends i_2 implements l_2 {
    public static final JsonSettings INSTANCE = new JsonSettings();

    public JsonSettings() {
        super(1);
    }

    /**
     * Receives the builder and changes two of its flags in place. The returned value is always the
     * same.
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
