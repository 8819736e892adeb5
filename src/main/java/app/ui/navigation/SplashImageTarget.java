/*
 * Glide target that turns a loaded image into the splash logo held in SplashViewModel.logoView. On
 * success the loaded Drawable is wrapped in a new LogoState. On failure the LogoState is built
 * from the application context and UiUtils.getLogoDrawable(). Both paths then read the state back
 * and call prepare, start and setVisible(true) in that order.
 */
package app.ui.navigation;

import android.graphics.drawable.Drawable;

import app.zenrera.LogoState;
import app.sbox.mobile.trezorx.SboxApplication;
import app.sbox.mobile.trezorx.viewmodel.SplashViewModel;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import app.sbox.mobile.trezorx.util.UiUtils;

public final class SplashImageTarget extends CustomTarget<Drawable> {
    public final SplashViewModel viewModel;

    /**
     * Nothing is released when the load is cleared; the LogoState stays in logoView.
     */
    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }

    public SplashImageTarget(SplashViewModel splashViewModel) {
        // Integer.MIN_VALUE for width and height is Glide's SIZE_ORIGINAL, so the image loads at
        // its own size.
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.viewModel = splashViewModel;
    }

    @Override
    public final void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        Drawable resource1 = resource;
        // The calls below read the state back from logoView, so they depend on this setValue
        // running first.
        this.viewModel.logoView.setValue(new LogoState(resource1));
        ((LogoState) this.viewModel.logoView.getValue()).prepare();
        ((LogoState) this.viewModel.logoView.getValue()).start();
        ((LogoState) this.viewModel.logoView.getValue()).setVisible(true);
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        // The failed load's drawable argument is not used.
        this.viewModel.logoView.setValue(new LogoState(SboxApplication.companion.getAppContext(), UiUtils.getLogoDrawable()));
        ((LogoState) this.viewModel.logoView.getValue()).prepare();
        ((LogoState) this.viewModel.logoView.getValue()).start();
        ((LogoState) this.viewModel.logoView.getValue()).setVisible(true);
    }
}
