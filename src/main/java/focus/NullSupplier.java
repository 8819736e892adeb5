/*
 * A zero-argument function object whose invoke returns null on every call, held in one shared
 * instance.
 */
package focus;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Default value of the focus requester local
public final class NullSupplier extends Lambda implements Function0 {
    public static final NullSupplier instance = new NullSupplier();

    public NullSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
