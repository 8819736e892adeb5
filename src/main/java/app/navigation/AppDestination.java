package app.navigation;

import ba.Unit;

/**
 * Fixes the type parameter of TypedDestination to Unit for all screens.
 */
public interface AppDestination extends TypedDestination<Unit>, e9.a_2, e9.b_2 {
    @SuppressWarnings("unused")
    final class AppDestinationDefaults {
        public static void requireEntry(AppDestination $this, f3.e_2 navBackStackEntry) {
            // Nothing to do by default.
        }
    }
}
