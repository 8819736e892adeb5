package focus;

import callbacks.ActionCallback;
import lambdas.LambdaBase;

// Default value of the focus requester local
public final class NullSupplier extends LambdaBase implements ActionCallback {
    /**
     * Shared instance; invoke takes no arguments and always returns null.
     */
    public static final NullSupplier instance = new NullSupplier();

    public NullSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
