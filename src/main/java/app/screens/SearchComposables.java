/*
 * Builds the four composable lambdas of the search bar once, when the class is initialised: the
 * animated status panel, the placeholder, the trailing icon and the leading icon. Each wraps the
 * matching stateless singleton in a ComposableLambdaImpl with its own fixed key and tracking off,
 * and stores it in a public static field.
 */
package app.screens;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class SearchComposables {
    public static final SearchComposables INSTANCE = new SearchComposables();
    public static ComposableLambdaImpl animatedSectionLambda;
    public static ComposableLambdaImpl placeholderLambda;
    public static ComposableLambdaImpl trailingIconLambda;
    public static ComposableLambdaImpl leadingIconLambda;

    static {
        SearchAnimatedSection searchAnimatedSection = SearchAnimatedSection.INSTANCE;
        // update installs the singleton before the field is assigned, so a reader of the field
        // after class initialisation gets a lambda with its block in place.
        ComposableLambdaImpl animatedSectionImpl = new ComposableLambdaImpl(-985542864, false, null);
        animatedSectionImpl.update(searchAnimatedSection);
        SearchComposables.animatedSectionLambda = animatedSectionImpl;
        SearchPlaceholder searchPlaceholder = SearchPlaceholder.INSTANCE;
        ComposableLambdaImpl placeholderImpl = new ComposableLambdaImpl(-985559627, false, null);
        placeholderImpl.update(searchPlaceholder);
        placeholderLambda = placeholderImpl;
        SearchTrailingIcon searchTrailingIcon = SearchTrailingIcon.INSTANCE;
        ComposableLambdaImpl trailingIconImpl = new ComposableLambdaImpl(-985565777, false, null);
        trailingIconImpl.update(searchTrailingIcon);
        trailingIconLambda = trailingIconImpl;
        SearchLeadingIcon searchLeadingIcon = SearchLeadingIcon.INSTANCE;
        ComposableLambdaImpl leadingIconImpl = new ComposableLambdaImpl(-985565533, false, null);
        leadingIconImpl.update(searchLeadingIcon);
        leadingIconLambda = leadingIconImpl;
    }
}
