/*
 * Step function for walking up a view tree: given a View it returns its parent when that parent is
 * itself a View, and null otherwise, which ends a generateSequence walk at the root.
 */
package app.savedstate;

import android.view.View;
import android.view.ViewParent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ParentViewSelector extends Lambda implements Function1 {
    public static final ParentViewSelector INSTANCE = new ParentViewSelector();

    public ParentViewSelector() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "view");
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            return (View) parent;
        }
        return null;
    }
}
