package b1;

import androidx.compose.ui.CombinedModifier;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.input.rotary.RotaryScrollEvent;

import androidx.compose.ui.modifier.ModifierLocalConsumer;
import androidx.compose.ui.modifier.ModifierLocalProvider;
import androidx.compose.ui.modifier.ModifierLocalReadScope;
import androidx.compose.ui.modifier.ProvidableModifierLocal;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class b_2<T extends RotaryScrollEvent> implements ModifierLocalConsumer, ModifierLocalProvider {

    public b_2<T> s;

    public final Function1<RotaryScrollEvent, Boolean> p;

    public final Function1<RotaryScrollEvent, Boolean> q;

    public final ProvidableModifierLocal<b_2<T>> r;

    @Override
    public final void onModifierLocalsUpdated(ModifierLocalReadScope scope) {
        // s is the parent registered under key r. It stays null until onModifierLocalsUpdated runs, so before that a and
        // b see no parent.
        this.s = scope.getCurrent(this.r);
    }

    public b_2(Function1 p, ProvidableModifierLocal key) {
        this.p = p;
        // q is never assigned anything else, so b only returns what the parent chain returns.
        this.q = null;
        this.r = key;
    }

    @Override
    public final boolean all(Function1<? super Modifier.Element, Boolean> predicate) {
        return predicate.invoke(this).booleanValue();
    }

    @Override
    public final Modifier then(Modifier other) {
        return other == Modifier.Companion ? this : new CombinedModifier(this, other);
    }

    @Override
    public final Object foldIn(Object initial, Function2 operation) {
        // foldIn passes the initial value first and this node second. foldOut passes them in the opposite
        // order.
        return operation.invoke(initial, this);
    }

    // Offers the event to this handler first, then to the parent.
    public final boolean a(T event) {
        Function1<RotaryScrollEvent, Boolean> p = this.p;
        if (p != null && p.invoke(event).booleanValue()) {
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
        Function1<RotaryScrollEvent, Boolean> q = this.q;
        return q != null ? q.invoke(event).booleanValue() : false;
    }

    @Override
    public final ProvidableModifierLocal<b_2<T>> getKey() {
        return this.r;
    }

    @Override
    public final Object getValue() {
        return this;
    }

    @Override
    public final Object foldOut(Object initial, Function2 operation) {
        return operation.invoke(this, initial);
    }
}
