package app.channels;

import callbacks.UnaryCallback;

import checks.Validate;

import core.Unit;

import lambdas.LambdaBase;

import navigation.NavigationOptions;

/**
 * Shared, stateless callback that only sets singleTop on the navigation options it is given.
 */
public final class ReplaceNavSetter extends LambdaBase implements UnaryCallback {
    public static final ReplaceNavSetter instance = new ReplaceNavSetter();

    public ReplaceNavSetter() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        NavigationOptions navigate = (NavigationOptions) it;
        Validate.checkNotNullParameter(navigate, "$this$navigate");
        navigate.singleTop = true;
        return Unit.INSTANCE;
    }
}
