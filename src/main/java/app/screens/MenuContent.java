package app.screens;

/**
 * Holds one block per menu section. All eight are built once, in the static initializer below,
 * each around a shared singleton content instance, and this class never reassigns them.
 */
public final class MenuContent {
    public static final MenuContent instance = new MenuContent();
    public static k0.b_2 infoBlock;
    public static k0.b_2 titleBlock;
    public static k0.b_2 spacerBlock1;
    public static k0.b_2 spacerBlock2;
    public static k0.b_2 spacerBlock3;
    public static k0.b_2 spacerBlock4;
    public static k0.b_2 spacerBlock5;
    public static k0.b_2 chatIconBlock;

    static {
        MenuTitleContent titleContent = MenuTitleContent.instance;
        // Every block gets a different key; keep any new key distinct from these.
        k0.b_2 tempTitleBlock = new k0.b_2(-985535348, false);
        tempTitleBlock.f(titleContent);
        titleBlock = tempTitleBlock;
        
        MenuSpacer1 spacer1 = MenuSpacer1.instance;
        k0.b_2 tempSpacerBlock1 = new k0.b_2(-985540799, false);
        tempSpacerBlock1.f(spacer1);
        spacerBlock1 = tempSpacerBlock1;
        
        MenuSpacer2 spacer2 = MenuSpacer2.instance;
        k0.b_2 tempSpacerBlock2 = new k0.b_2(-985545811, false);
        tempSpacerBlock2.f(spacer2);
        spacerBlock2 = tempSpacerBlock2;
        
        MenuSpacer3 spacer3 = MenuSpacer3.instance;
        k0.b_2 tempSpacerBlock3 = new k0.b_2(-985551420, false);
        tempSpacerBlock3.f(spacer3);
        spacerBlock3 = tempSpacerBlock3;
        
        MenuSpacer4 spacer4 = MenuSpacer4.instance;
        k0.b_2 tempSpacerBlock4 = new k0.b_2(-985560276, false);
        tempSpacerBlock4.f(spacer4);
        spacerBlock4 = tempSpacerBlock4;
        
        // infoBlock is declared first but built sixth; no block here reads another, so build order
        // does not matter in this initializer.
        MenuInfoItems infoItems = MenuInfoItems.instance;
        k0.b_2 tempInfoBlock = new k0.b_2(-985560158, false);
        tempInfoBlock.f(infoItems);
        infoBlock = tempInfoBlock;
        
        MenuSpacer5 spacer5 = MenuSpacer5.instance;
        k0.b_2 tempSpacerBlock5 = new k0.b_2(-985569547, false);
        tempSpacerBlock5.f(spacer5);
        spacerBlock5 = tempSpacerBlock5;
        
        ChatIconContent chatIcon = ChatIconContent.instance;
        k0.b_2 tempChatIconBlock = new k0.b_2(-985573630, false);
        tempChatIconBlock.f(chatIcon);
        chatIconBlock = tempChatIconBlock;
    }
}
