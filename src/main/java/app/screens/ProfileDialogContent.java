/*
 * Holds the profile dialog's six composable slots as static ComposableLambda fields. The static
 * initializer runs once, when the class is first used. For each slot it creates a
 * ComposableLambdaImpl with its own fixed key and stores the matching content singleton in it
 * through update(). The fields are not final, so reassigning one changes what every later reader
 * composes.
 */
package app.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ProfileDialogContent {
    public static final ProfileDialogContent INSTANCE = new ProfileDialogContent();
    public static ComposableLambda addProfileButton;
    public static ComposableLambda enterCodeField;
    public static ComposableLambda historyEduIcon;
    public static ComposableLambda okButton;
    public static ComposableLambda noImagePlaceholder;
    public static ComposableLambda noButton;

    static {
        ComposableLambdaImpl addProfileButton2 = new ComposableLambdaImpl(-985535335, false, null);
        addProfileButton2.update(AddProfileButtonContent.INSTANCE);
        addProfileButton = addProfileButton2;
        ComposableLambdaImpl enterCodeField2 = new ComposableLambdaImpl(-985544033, false, null);
        enterCodeField2.update(EnterCodeFieldContent.INSTANCE);
        enterCodeField = enterCodeField2;
        ComposableLambdaImpl historyEduIcon2 = new ComposableLambdaImpl(-985550336, false, null);
        historyEduIcon2.update(HistoryEduIconContent.INSTANCE);
        historyEduIcon = historyEduIcon2;
        ComposableLambdaImpl okButton2 = new ComposableLambdaImpl(-985548811, false, null);
        okButton2.update(OkButtonContent.INSTANCE);
        okButton = okButton2;
        // This slot wraps a four-argument failure block, unlike the two- and three-argument slots
        // around it, so it must be invoked with a BoxScope and a GlideImageState.Failure.
        ComposableLambdaImpl noImagePlaceholder2 = new ComposableLambdaImpl(-985552964, false, null);
        noImagePlaceholder2.update(NoImagePlaceholderContent.INSTANCE);
        noImagePlaceholder = noImagePlaceholder2;
        ComposableLambdaImpl noButton2 = new ComposableLambdaImpl(-985556674, false, null);
        noButton2.update(NoButtonContent.INSTANCE);
        noButton = noButton2;
    }
}
