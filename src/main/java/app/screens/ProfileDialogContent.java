package app.screens;

import internal.ComposableLambda;

/**
 * Holds the shared composable slots for the profile dialog. Each one is built once, when the class
 * is loaded, and every use of the dialog reuses it.
 */
public final class ProfileDialogContent {
    public static final ProfileDialogContent INSTANCE = new ProfileDialogContent();
    public static ComposableLambda addProfileButton;
    public static ComposableLambda enterCodeField;
    public static ComposableLambda historyEduIcon;
    public static ComposableLambda okButton;
    public static ComposableLambda noImagePlaceholder;
    public static ComposableLambda noButton;

    static {
        // Each slot follows the same steps: create the holder with its fixed key, install the
        // content singleton with update(), then publish it to the static field.
        ComposableLambda addProfileButton2 = new ComposableLambda(-985535335, false);
        addProfileButton2.update(AddProfileButtonContent.INSTANCE);
        addProfileButton = addProfileButton2;
        ComposableLambda enterCodeField2 = new ComposableLambda(-985544033, false);
        enterCodeField2.update(EnterCodeFieldContent.INSTANCE);
        enterCodeField = enterCodeField2;
        ComposableLambda historyEduIcon2 = new ComposableLambda(-985550336, false);
        historyEduIcon2.update(HistoryEduIconContent.INSTANCE);
        historyEduIcon = historyEduIcon2;
        ComposableLambda okButton2 = new ComposableLambda(-985548811, false);
        okButton2.update(OkButtonContent.INSTANCE);
        okButton = okButton2;
        ComposableLambda noImagePlaceholder2 = new ComposableLambda(-985552964, false);
        noImagePlaceholder2.update(NoImagePlaceholderContent.INSTANCE);
        noImagePlaceholder = noImagePlaceholder2;
        ComposableLambda noButton2 = new ComposableLambda(-985556674, false);
        noButton2.update(NoButtonContent.INSTANCE);
        noButton = noButton2;
    }
}
