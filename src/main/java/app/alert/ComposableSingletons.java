package app.alert;

import app.screens.RootNavGraphHolder;
import app.sbox.mobile.trezorx.MainActivity;

import ba.x_2;

import ma.p_2;
import ma.q_2;

import app.ui.box.d1_2;

import app.theme.AppColors;
import app.theme.ThemeKt;
import app.theme.AppFonts;

import u1.u_2;

import x.s0_2;
import app.components.TextComponents;
import material.Texts;



/**
 * Builds five wrappers once, when the class loads, and shares them across every composition.
 */
public final class ComposableSingletons {

    public static final ComposableSingletons INSTANCE = new ComposableSingletons();

    public static k0.b_2 headerLambda;

    public static k0.b_2 bodyLambda;

    public static k0.b_2 okButtonLambda;

    public static k0.b_2 dialogLambda;

    public static k0.b_2 titleLambda;

    static {
        // Each wrapper is created once and bound to its content's singleton; the contents read
        // these fields only when invoked, not here.
        HeaderContent headerContent = HeaderContent.INSTANCE;
        k0.b_2 header = new k0.b_2(-985537164, false);
        header.f(headerContent);
        ComposableSingletons.headerLambda = header;
        BodyContent bodyContent = BodyContent.INSTANCE;
        k0.b_2 body = new k0.b_2(-985537185, false);
        body.f(bodyContent);
        bodyLambda = body;
        OkButtonContent okButtonContent = OkButtonContent.INSTANCE;
        k0.b_2 okButton = new k0.b_2(-985540680, false);
        okButton.f(okButtonContent);
        okButtonLambda = okButton;
        DialogContent dialogContent = DialogContent.INSTANCE;
        k0.b_2 dialog = new k0.b_2(-985540655, false);
        dialog.f(dialogContent);
        dialogLambda = dialog;
        TitleContent titleContent = TitleContent.INSTANCE;
        k0.b_2 title = new k0.b_2(-985541417, false);
        title.f(titleContent);
        titleLambda = title;
    }

    public static final class HeaderContent extends na.i_2 implements p_2 {
        public static final HeaderContent INSTANCE = new HeaderContent();

        @Override
        public final Object N(Object composer, Object changed) {
            return invoke((d0.g_2) composer, ((Number) changed).intValue());
        }

        public HeaderContent() {
            super(2);
        }

        public final x_2 invoke(d0.g_2 composer, int changed) {
            // Skips the content when nothing changed and the composer can skip.
            if ((changed & 11) == 2 && composer.B()) {
                composer.e();
            } else {
                RootNavGraphHolder rootNavGraphHolder = RootNavGraphHolder.INSTANCE;
                // The navigation graph is composed first, then both alerts, in this order.
                a9.e_2.a(RootNavGraphHolder.graph, null, null, null, null, null, null, composer, 8, 126);
                AlertsKt.MessageAlert(composer, 0);
                AlertsKt.ConfirmAlert(composer, 0);
            }
            return x_2.a;
        }
    }

    public static final class BodyContent extends na.i_2 implements p_2 {
        public static final BodyContent INSTANCE = new BodyContent();

        @Override
        public final Object N(Object composer, Object changed) {
            return invoke((d0.g_2) composer, ((Number) changed).intValue());
        }

        public BodyContent() {
            super(2);
        }

        public final x_2 invoke(d0.g_2 composer, int changed) {
            // Uses the same skip rule as HeaderContent.
            if ((changed & 11) == 2 && composer.B()) {
                composer.e();
            } else {
                ComposableSingletons singletons = ComposableSingletons.INSTANCE;
                // Reaching this line has already run the static block, so headerLambda is set.
                ThemeKt.AppTheme(false, false, (p_2) ComposableSingletons.headerLambda, composer, 384, 3);
            }
            return x_2.a;
        }
    }

    public static final class OkButtonContent extends na.i_2 implements q_2 {
        public static final OkButtonContent INSTANCE = new OkButtonContent();

        @Override
        public final Object M(Object rowScope, Object composer, Object changed) {
            invoke((d1_2) rowScope, (d0.g_2) composer, ((Number) changed).intValue());
            return x_2.a;
        }

        public final void invoke(d1_2 rowScope, d0.g_2 composer, int changed) {
            s0_2.O(rowScope, "$this$TextButton");
            // Returns without drawing when the composer allows a skip.
            if ((changed & 81) == 16 && composer.B()) {
                composer.e();
                return;
            }
            long color = AppColors.buttonTextColor;
            u1.p_2 fontFamily = AppFonts.AppFontFamily;
            u_2.a_2 fontWeights = u_2.q;
            // Draws a fixed "OK" label in the button text color and the app font.
            Texts.text("OK", null, color, 0L, null, u_2.x_3, fontFamily, 0L, null, null, 0L, 0, false, 0, null, null, composer, 1769862, 0, 65434);
        }

        public OkButtonContent() {
            super(3);
        }
    }

    public static final class DialogContent extends na.i_2 implements p_2 {
        public static final DialogContent INSTANCE = new DialogContent();

        @Override
        public final Object N(Object composer, Object changed) {
            return invoke((d0.g_2) composer, ((Number) changed).intValue());
        }

        public DialogContent() {
            super(2);
        }

        public final x_2 invoke(d0.g_2 composer, int changed) {
            // Uses the same skip rule as HeaderContent.
            if ((changed & 11) == 2 && composer.B()) {
                composer.e();
            } else {
                MainActivityCallback callback = MainActivityCallback.INSTANCE;
                ComposableSingletons singletons = ComposableSingletons.INSTANCE;
                // Passes MainActivityCallback and the shared okButtonLambda, so every dialog uses
                // the same OK content.
                lc.c_2.z(callback, null, false, null, null, null, null, null, ComposableSingletons.okButtonLambda, composer, 805306374, 510);
            }
            return x_2.a;
        }
    }

    public static final class TitleContent extends na.i_2 implements p_2 {
        public static final TitleContent INSTANCE = new TitleContent();

        @Override
        public final Object N(Object composer, Object changed) {
            return invoke((d0.g_2) composer, ((Number) changed).intValue());
        }

        public TitleContent() {
            super(2);
        }

        public final x_2 invoke(d0.g_2 composer, int changed) {
            // Uses the same skip rule as HeaderContent.
            if ((changed & 11) == 2 && composer.B()) {
                composer.e();
            } else {
                MainActivity.Companion companion = MainActivity.INSTANCE;
                // Reads the message on every composition. The cast throws if the stored value is
                // not a String, and a null value passes through.
                String message = (String) MainActivity.dialogMessage.getValue();
                long color = AppColors.dialogTextColor;
                u1.p_2 fontFamily = AppFonts.AppFontFamily;
                u_2.a_2 fontWeights = u_2.q;
                TextComponents.StyledText(null, message, null, null, color, 0L, null, u_2.w, fontFamily, 0L, null, null, 0L, 0, false, 0, null, null, null, null, composer, 113270784, 0, 1048173);
            }
            return x_2.a;
        }
    }
}
