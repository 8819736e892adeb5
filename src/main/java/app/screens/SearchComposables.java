package app.screens;

/**
 * Holds four composable wrappers, built once during class initialisation. Each wraps the singleton
 * INSTANCE of one search lambda.
 */
public final class SearchComposables {
    public static final SearchComposables INSTANCE = new SearchComposables();
    public static k0.b_2 animatedSectionLambda;
    public static k0.b_2 placeholderLambda;
    public static k0.b_2 trailingIconLambda;
    public static k0.b_2 leadingIconLambda;

    static {
        SearchAnimatedSection searchAnimatedSection = SearchAnimatedSection.INSTANCE;
        // Each wrapper gets its own fixed integer key and false. The four keys are distinct
        // literals.
        k0.b_2 animatedSectionImpl = new k0.b_2(-985542864, false);
        animatedSectionImpl.f(searchAnimatedSection);
        SearchComposables.animatedSectionLambda = animatedSectionImpl;
        SearchPlaceholder searchPlaceholder = SearchPlaceholder.INSTANCE;
        k0.b_2 placeholderImpl = new k0.b_2(-985559627, false);
        placeholderImpl.f(searchPlaceholder);
        placeholderLambda = placeholderImpl;
        SearchTrailingIcon searchTrailingIcon = SearchTrailingIcon.INSTANCE;
        k0.b_2 trailingIconImpl = new k0.b_2(-985565777, false);
        trailingIconImpl.f(searchTrailingIcon);
        trailingIconLambda = trailingIconImpl;
        SearchLeadingIcon searchLeadingIcon = SearchLeadingIcon.INSTANCE;
        k0.b_2 leadingIconImpl = new k0.b_2(-985565533, false);
        leadingIconImpl.f(searchLeadingIcon);
        leadingIconLambda = leadingIconImpl;
    }
}
