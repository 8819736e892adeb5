package app.channels;

import callbacks.UnaryCallback;

import checks.Validate;

import core.Unit;

import lambdas.LambdaBase;

import navigation.NavigationOptions;

/**
 * Shared, stateless callback whose only effect is setting singleTop on the given options.
 */
public final class PopUpNavSetter extends LambdaBase implements UnaryCallback {
    public static final PopUpNavSetter instance = new PopUpNavSetter();

    public PopUpNavSetter() {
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
