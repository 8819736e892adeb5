package b1;

import androidx.appcompat.widget.g_2;

import d0.h_2;

import i1.c_2;
import i1.d_2;
import i1.e_2;

import ma.l_2;
import ma.p_2;

public final class b_2<T extends b1.a_2> implements i1.b_2, c_2 {

    public b_2<T> s;

    public final l_2<b1.a_2, Boolean> p;

    public final l_2<b1.a_2, Boolean> q;

    public final e_2<b_2<T>> r;

    @Override
    public final void U(d_2 scope) {
        // s is the parent registered under key r. It stays null until U runs, so before that a and
        // b see no parent.
        this.s = scope.a(this.r);
    }

    public b_2(l_2 p, e_2 key) {
        this.p = p;
        // q is never assigned anything else, so b only returns what the parent chain returns.
        this.q = null;
        this.r = key;
    }

    @Override
    public final boolean D() {
        return h_2.b(this, o0.g_2.c.p);
    }

    @Override
    public final o0.h_2 F(o0.h_2 other) {
        return g_2.d(this, other);
    }

    @Override
    public final Object N(Object initial, p_2 operation) {
        // N passes the initial value first and this node second. r passes them in the opposite
        // order.
        return operation.N(initial, this);
    }

    // Offers the event to this handler first, then to the parent.
    public final boolean a(T event) {
        l_2<b1.a_2, Boolean> p = this.p;
        if (p != null && p.k(event).booleanValue()) {
            return true;
        }
        b_2<T> s = this.s;
        // With no parent and no match, the event goes unhandled and false is returned.
        return s != null ? s.a(event) : false;
    }

    // Offers the event to the parent first, then to this handler.
    public final boolean b(T event) {
        b_2<T> s = this.s;
        if (s != null && s.b(event)) {
            return true;
        }
        l_2<b1.a_2, Boolean> q = this.q;
        return q != null ? q.k(event).booleanValue() : false;
    }

    @Override
    public final e_2<b_2<T>> getKey() {
        return this.r;
    }

    @Override
    public final Object getValue() {
        return this;
    }

    @Override
    public final Object r(Object initial, p_2 operation) {
        return operation.N(this, initial);
    }
}
