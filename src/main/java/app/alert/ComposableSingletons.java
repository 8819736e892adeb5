/*
 * Builds five Compose content lambdas once, when the class loads, and keeps them in static fields
 * so every composition reuses the same objects. bodyLambda wraps headerLambda in AppTheme.
 * headerLambda composes the destinations NavHost, whose dependencies step stores the navigator in
 * MainActivity.appState, and then the message and confirm alerts. dialogLambda draws a text button
 * whose click runs MainActivityCallback and whose content is okButtonLambda. titleLambda shows
 * MainActivity's current dialog message. The lambdas read one another's fields only when invoked,
 * which is after the static block has set all five.
 */
package app.alert;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import app.screens.RootNavGraphHolder;
import app.sbox.mobile.trezorx.MainActivity;

import com.ramcosta.composedestinations.DestinationsNavHostKt;
import com.ramcosta.composedestinations.navigation.DependenciesContainerBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.theme.AppColors;
import app.theme.ThemeKt;
import app.theme.AppFonts;

import app.components.TextComponents;
import material.Texts;



public final class ComposableSingletons {

    /**
     * Holds no state; the lambdas and their content live in static fields.
     */
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();

    /**
     * Passed by BodyContent to AppTheme as the themed content.
     */
    public static ComposableLambda headerLambda;

    public static ComposableLambda bodyLambda;

    /**
     * Row-scoped content of the OK button; DialogContent reads it each time it composes.
     */
    public static ComposableLambda okButtonLambda;

    public static ComposableLambda dialogLambda;

    /**
     * Content that renders MainActivity.dialogMessage as styled text.
     */
    public static ComposableLambda titleLambda;

    static {
        HeaderContent headerContent = HeaderContent.INSTANCE;
        // Each ComposableLambdaImpl gets its own fixed key, and all five keys differ. Each starts
        // untracked with no body; update then installs the matching singleton content object.
        ComposableLambdaImpl header = new ComposableLambdaImpl(-985537164, false, null);
        header.update(headerContent);
        ComposableSingletons.headerLambda = header;
        BodyContent bodyContent = BodyContent.INSTANCE;
        ComposableLambdaImpl body = new ComposableLambdaImpl(-985537185, false, null);
        body.update(bodyContent);
        bodyLambda = body;
        OkButtonContent okButtonContent = OkButtonContent.INSTANCE;
        ComposableLambdaImpl okButton = new ComposableLambdaImpl(-985540680, false, null);
        okButton.update(okButtonContent);
        okButtonLambda = okButton;
        DialogContent dialogContent = DialogContent.INSTANCE;
        ComposableLambdaImpl dialog = new ComposableLambdaImpl(-985540655, false, null);
        dialog.update(dialogContent);
        dialogLambda = dialog;
        TitleContent titleContent = TitleContent.INSTANCE;
        ComposableLambdaImpl title = new ComposableLambdaImpl(-985541417, false, null);
        title.update(titleContent);
        titleLambda = title;
    }

    /**
     * Root screen content: the destinations graph followed by the two alerts.
     */
    public static final class HeaderContent extends Lambda implements Function2 {
        public static final HeaderContent INSTANCE = new HeaderContent();

        @Override
        public final Object invoke(Object composer, Object changed) {
            return invoke((Composer) composer, ((Number) changed).intValue());
        }

        public HeaderContent() {
            super(2);
        }

        public final Unit invoke(Composer composer, int changed) {
            // Skips the content when nothing changed and the composer can skip.
            if ((changed & 11) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                RootNavGraphHolder rootNavGraphHolder = RootNavGraphHolder.holder;
                // The navigation graph is composed first, then both alerts, in this order.
                // The dependencies builder hands the NavHost's navigator to MainActivity.appState.
                DestinationsNavHostKt.DestinationsNavHost(RootNavGraphHolder.INSTANCE, null, null, null, null, NavigatorContent.INSTANCE, null, composer, 8, 94);
                AlertsKt.MessageAlert(composer, 0);
                AlertsKt.ConfirmAlert(composer, 0);
            }
            return Unit.INSTANCE;
        }
    }

    public static final class BodyContent extends Lambda implements Function2 {
        public static final BodyContent INSTANCE = new BodyContent();

        @Override
        public final Object invoke(Object composer, Object changed) {
            return invoke((Composer) composer, ((Number) changed).intValue());
        }

        public BodyContent() {
            super(2);
        }

        public final Unit invoke(Composer composer, int changed) {
            // Uses the same skip rule as HeaderContent.
            if ((changed & 11) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                ComposableSingletons singletons = ComposableSingletons.INSTANCE;
                // Reads headerLambda at composition time rather than at class load, so the field
                // is already set when this line runs.
                ThemeKt.AppTheme(false, false, (Function2) ComposableSingletons.headerLambda, composer, 384, 3);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Label content of the OK button, called with the button's RowScope as receiver.
     */
    public static final class OkButtonContent extends Lambda implements Function3 {
        public static final OkButtonContent INSTANCE = new OkButtonContent();

        @Override
        public final Object invoke(Object rowScope, Object composer, Object changed) {
            invoke((RowScope) rowScope, (Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(RowScope rowScope, Composer composer, int changed) {
            // Throws if the receiver scope is null, and does so before the skip check.
            Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
            // This three-argument lambda tests a different mask of changed than the two-argument
            // ones; on a match, while the composer is skipping, nothing is redrawn.
            if ((changed & 81) == 16 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            long color = AppColors.buttonTextColor;
            FontFamily fontFamily = AppFonts.AppFontFamily;
            FontWeight.Companion fontWeights = FontWeight.Companion;
            // Draws the fixed label OK in bold, in the app font and the button text color, leaving
            // the other text arguments unset.
            Texts.text("OK", null, color, 0L, null, fontWeights.getBold(), fontFamily, 0L, null, null, 0L, 0, false, 0, null, null, composer, 1769862, 0, 65434);
        }

        public OkButtonContent() {
            super(3);
        }
    }

    public static final class DialogContent extends Lambda implements Function2 {
        public static final DialogContent INSTANCE = new DialogContent();

        @Override
        public final Object invoke(Object composer, Object changed) {
            return invoke((Composer) composer, ((Number) changed).intValue());
        }

        public DialogContent() {
            super(2);
        }

        public final Unit invoke(Composer composer, int changed) {
            if ((changed & 11) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                MainActivityCallback callback = MainActivityCallback.INSTANCE;
                ComposableSingletons singletons = ComposableSingletons.INSTANCE;
                // Sets MainActivityCallback as the click handler and okButtonLambda as the button
                // content; the cast matches the row-scoped content slot.
                ButtonKt.TextButton(callback, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.okButtonLambda, composer, 805306374, 510);
            }
            return Unit.INSTANCE;
        }
    }

    public static final class TitleContent extends Lambda implements Function2 {
        public static final TitleContent INSTANCE = new TitleContent();

        @Override
        public final Object invoke(Object composer, Object changed) {
            return invoke((Composer) composer, ((Number) changed).intValue());
        }

        public TitleContent() {
            super(2);
        }

        public final Unit invoke(Composer composer, int changed) {
            if ((changed & 11) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                MainActivity.Companion companion = MainActivity.companion;
                // Reads the message each time the title composes, so it shows whatever value is
                // current at that moment.
                String message = MainActivity.dialogMessage.getValue();
                long color = AppColors.dialogTextColor;
                FontFamily fontFamily = AppFonts.AppFontFamily;
                FontWeight.Companion fontWeights = FontWeight.Companion;
                // Shows the message semi-bold, in the dialog text color and the app font.
                TextComponents.StyledText(null, message, null, null, color, 0L, null, fontWeights.getSemiBold(), fontFamily, 0L, null, null, 0L, 0, false, 0, null, null, null, null, composer, 113270784, 0, 1048173);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Dependencies builder of the root NavHost: each destination that composes stores its
     * navigator in MainActivity.appState, so code outside the screens navigates with it.
     */
    public static final class NavigatorContent extends Lambda implements Function3 {
        public static final NavigatorContent INSTANCE = new NavigatorContent();

        public NavigatorContent() {
            super(3);
        }

        @Override
        public final Object invoke(Object builder, Object composer, Object changed) {
            // Every invocation overwrites appState, so the most recent destination's navigator
            // wins. The composer and changed arguments are ignored.
            MainActivity.appState = ((DependenciesContainerBuilder<?>) builder).getDestinationsNavigator();
            return Unit.INSTANCE;
        }
    }
}
