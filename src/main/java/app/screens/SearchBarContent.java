/*
 * Static holder for the search bar's three composable slots: placeholder text, clear icon and
 * search icon. When the class is first loaded, the static initializer builds each
 * ComposableLambdaImpl with its own key and fills it with its content singleton through update().
 */
package app.screens;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class SearchBarContent {
    public static final SearchBarContent INSTANCE = new SearchBarContent();
    public static ComposableLambdaImpl searchPlaceholder;
    public static ComposableLambdaImpl emptyStateIcon;
    public static ComposableLambdaImpl logoIcon;

    static {
        ComposableLambdaImpl searchPlaceholder2 = new ComposableLambdaImpl(-985540840, false, null);
        searchPlaceholder2.update(SearchPlaceholderContent.INSTANCE);
        searchPlaceholder = searchPlaceholder2;
        ComposableLambdaImpl emptyStateIcon2 = new ComposableLambdaImpl(-985539279, false, null);
        emptyStateIcon2.update(EmptyStateIconContent.INSTANCE);
        emptyStateIcon = emptyStateIcon2;
        ComposableLambdaImpl logoIcon2 = new ComposableLambdaImpl(-985538955, false, null);
        logoIcon2.update(LogoIconContent.INSTANCE);
        logoIcon = logoIcon2;
    }
}
