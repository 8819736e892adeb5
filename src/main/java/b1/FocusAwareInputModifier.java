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

public final class FocusAwareInputModifier<T extends RotaryScrollEvent> implements ModifierLocalConsumer, ModifierLocalProvider {

    public FocusAwareInputModifier<T> parent;

    public final Function1<RotaryScrollEvent, Boolean> onEvent;

    public final Function1<RotaryScrollEvent, Boolean> onPreEvent;

    public final ProvidableModifierLocal<FocusAwareInputModifier<T>> key;

    @Override
    public final void onModifierLocalsUpdated(ModifierLocalReadScope scope) {
        // The parent is the modifier registered under key. It stays null until onModifierLocalsUpdated runs, so before
        // that propagateEvent and propagatePreEvent see no parent.
        this.parent = scope.getCurrent(this.key);
    }

    public FocusAwareInputModifier(Function1 onEvent, ProvidableModifierLocal key) {
        this.onEvent = onEvent;
        // onPreEvent is never assigned anything else, so propagatePreEvent only returns what the parent chain returns.
        this.onPreEvent = null;
        this.key = key;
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
    public final boolean propagateEvent(T event) {
        Function1<RotaryScrollEvent, Boolean> onEvent = this.onEvent;
        if (onEvent != null && onEvent.invoke(event).booleanValue()) {
            return true;
        }
        FocusAwareInputModifier<T> parent = this.parent;
        // With no parent and no match, the event goes unhandled and false is returned.
        return parent != null ? parent.propagateEvent(event) : false;
    }

    // Offers the event to the parent first, then to this handler.
    public final boolean propagatePreEvent(T event) {
        FocusAwareInputModifier<T> parent = this.parent;
        if (parent != null && parent.propagatePreEvent(event)) {
            return true;
        }
        Function1<RotaryScrollEvent, Boolean> onPreEvent = this.onPreEvent;
        return onPreEvent != null ? onPreEvent.invoke(event).booleanValue() : false;
    }

    @Override
    public final ProvidableModifierLocal<FocusAwareInputModifier<T>> getKey() {
        return this.key;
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
