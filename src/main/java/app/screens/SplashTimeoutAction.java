/*
 * Callback bound to a SplashViewModel. On invoke it sets hasError to false and then invokes the
 * model's logoAnim delegate if one is set. A null logoAnim leaves only the flag change.
 */
package app.screens;

import app.sbox.mobile.trezorx.viewmodel.SplashViewModel;
import app.ui.navigation.DismissCallbackDelegate;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SplashTimeoutAction extends Lambda<Unit> implements Function0<Unit> {
    public final SplashViewModel $viewModel;

    public SplashTimeoutAction(SplashViewModel splashViewModel) {
        super(0);
        this.$viewModel = splashViewModel;
    }

    @Override
    public Unit invoke() {
        this.$viewModel.hasError.setValue(Boolean.FALSE);
        // The delegate is read into a local once, so the null check and the call act on the same
        // object even if the field changes between them.
        DismissCallbackDelegate logoAnim = this.$viewModel.logoAnim;
        if (logoAnim != null) {
            logoAnim.invoke();
        }
        return Unit.INSTANCE;
    }
}
