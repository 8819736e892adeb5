/*
 * Builds eight composable lambda wrappers once, when the class is initialized, and publishes them
 * as static fields. They wrap the singleton bodies of the menu title, five spacers, the
 * information card and the chat icon. Each wrapper is created with tracked set to false and then
 * receives its body through update, so a caller reading a field gets a ComposableLambda that runs
 * that singleton. Reading any field first triggers the static block, so all eight fields are set
 * before outside code can see them.
 */
package app.screens;

public final class MenuContent {
    public static final MenuContent instance = new MenuContent();
    /**
     * Wraps MenuInfoItems. It is declared first but assigned sixth, after spacerBlock4; the order
     * does not matter because no assignment reads another field.
     */
    public static androidx.compose.runtime.internal.ComposableLambda infoBlock;
    public static androidx.compose.runtime.internal.ComposableLambda titleBlock;
    public static androidx.compose.runtime.internal.ComposableLambda spacerBlock1;
    public static androidx.compose.runtime.internal.ComposableLambda spacerBlock2;
    public static androidx.compose.runtime.internal.ComposableLambda spacerBlock3;
    public static androidx.compose.runtime.internal.ComposableLambda spacerBlock4;
    public static androidx.compose.runtime.internal.ComposableLambda spacerBlock5;
    public static androidx.compose.runtime.internal.ComposableLambda chatIconBlock;

    static {
        MenuTitleContent titleContent = MenuTitleContent.instance;
        // Each wrapper gets its own integer key, and all eight keys are distinct. The composition
        // runtime uses the key as the group key of that lambda.
        androidx.compose.runtime.internal.ComposableLambdaImpl tempTitleBlock = new androidx.compose.runtime.internal.ComposableLambdaImpl(-985535348, false, null);
        // The wrapper is constructed with a null body, so update must run before the field is
        // published.
        tempTitleBlock.update(titleContent);
        titleBlock = tempTitleBlock;
        
        MenuSpacer1 spacer1 = MenuSpacer1.instance;
        androidx.compose.runtime.internal.ComposableLambdaImpl tempSpacerBlock1 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-985540799, false, null);
        tempSpacerBlock1.update(spacer1);
        spacerBlock1 = tempSpacerBlock1;
        
        MenuSpacer2 spacer2 = MenuSpacer2.instance;
        androidx.compose.runtime.internal.ComposableLambdaImpl tempSpacerBlock2 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-985545811, false, null);
        tempSpacerBlock2.update(spacer2);
        spacerBlock2 = tempSpacerBlock2;
        
        MenuSpacer3 spacer3 = MenuSpacer3.instance;
        androidx.compose.runtime.internal.ComposableLambdaImpl tempSpacerBlock3 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-985551420, false, null);
        tempSpacerBlock3.update(spacer3);
        spacerBlock3 = tempSpacerBlock3;
        
        MenuSpacer4 spacer4 = MenuSpacer4.instance;
        androidx.compose.runtime.internal.ComposableLambdaImpl tempSpacerBlock4 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-985560276, false, null);
        tempSpacerBlock4.update(spacer4);
        spacerBlock4 = tempSpacerBlock4;
        
        MenuInfoItems infoItems = MenuInfoItems.instance;
        androidx.compose.runtime.internal.ComposableLambdaImpl tempInfoBlock = new androidx.compose.runtime.internal.ComposableLambdaImpl(-985560158, false, null);
        tempInfoBlock.update(infoItems);
        infoBlock = tempInfoBlock;
        
        MenuSpacer5 spacer5 = MenuSpacer5.instance;
        androidx.compose.runtime.internal.ComposableLambdaImpl tempSpacerBlock5 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-985569547, false, null);
        tempSpacerBlock5.update(spacer5);
        spacerBlock5 = tempSpacerBlock5;
        
        ChatIconContent chatIcon = ChatIconContent.instance;
        androidx.compose.runtime.internal.ComposableLambdaImpl tempChatIconBlock = new androidx.compose.runtime.internal.ComposableLambdaImpl(-985573630, false, null);
        tempChatIconBlock.update(chatIcon);
        chatIconBlock = tempChatIconBlock;
    }
}
