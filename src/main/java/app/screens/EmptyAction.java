package app.screens;

import base.Unit;
import functions.ActionCallback;
import lambdas.Lambda;

/**
 * Shared no-op action for places that need a callback but have nothing to do.
 */
public final class EmptyAction extends Lambda implements ActionCallback<Unit> {
    public static final EmptyAction INSTANCE = new EmptyAction();

    public EmptyAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
