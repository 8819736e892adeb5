package app.screens;

import internal.ComposableLambda;

/**
 * Shared composable slots for the search bar: placeholder text, empty-state icon and logo. Each is
 * created once when the class loads.
 */
public final class SearchBarContent {
    public static final SearchBarContent INSTANCE = new SearchBarContent();
    public static ComposableLambda searchPlaceholder;
    public static ComposableLambda emptyStateIcon;
    public static ComposableLambda logoIcon;

    static {
        ComposableLambda searchPlaceholder2 = new ComposableLambda(-985540840, false);
        searchPlaceholder2.update(SearchPlaceholderContent.INSTANCE);
        searchPlaceholder = searchPlaceholder2;
        ComposableLambda emptyStateIcon2 = new ComposableLambda(-985539279, false);
        emptyStateIcon2.update(EmptyStateIconContent.INSTANCE);
        emptyStateIcon = emptyStateIcon2;
        ComposableLambda logoIcon2 = new ComposableLambda(-985538955, false);
        logoIcon2.update(LogoIconContent.INSTANCE);
        logoIcon = logoIcon2;
    }
}
