package app.navigation;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDeepLink;

import com.ramcosta.composedestinations.spec.DestinationSpec;
import com.ramcosta.composedestinations.spec.DestinationStyle;

import java.util.List;

import kotlin.Unit;

/**
 * Fixes the type parameter of TypedDestination to Unit for all screens. A destination without
 * arguments is its own Direction (DirectionDestinationSpec cannot be implemented from Java, its
 * argsFrom returns void where DestinationSpec's returns Unit).
 */
public interface AppDestination extends TypedDestination<Unit>, com.ramcosta.composedestinations.spec.Direction {
    @Override
    default List<NamedNavArgument> getArguments() {
        return DestinationSpec.DefaultImpls.getArguments(this);
    }

    @Override
    default List<NavDeepLink> getDeepLinks() {
        return DestinationSpec.DefaultImpls.getDeepLinks(this);
    }

    @Override
    default DestinationStyle getStyle() {
        return DestinationSpec.DefaultImpls.getStyle(this);
    }

    @SuppressWarnings("unused")
    final class AppDestinationDefaults {
        public static Unit requireEntry(AppDestination $this, NavBackStackEntry navBackStackEntry) {
            // Nothing to do by default.
            return Unit.INSTANCE;
        }
    }
}
