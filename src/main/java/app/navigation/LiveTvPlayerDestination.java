package app.navigation;

import android.os.Bundle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;

import com.ramcosta.composedestinations.scope.DestinationScope;
import com.ramcosta.composedestinations.spec.Direction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.screens.LiveTvPlayerKt;

public final class LiveTvPlayerDestination implements AppDestination {
    public static final LiveTvPlayerDestination INSTANCE = new LiveTvPlayerDestination();

    /**
     * Same text that getRoute() and getBaseRoute() return. Keep all three equal when renaming this route.
     */
    public static final String ROUTE = "live_tv_player";

    @Override public String getRoute() {
        return "live_tv_player";
    }

    @Override public Unit argsFrom(Bundle bundle) {
        return Unit.INSTANCE;
    }

    @Override public void Content(DestinationScope<Unit> content,
            Composer $composer, final int $changed) {
        $composer = $composer.startRestartGroup(-311911404);

        int $dirty = $changed;
        // Bits 0x0E of $changed describe content, and changed(content) is asked only when the caller
        // left them zero. Example: $changed 0 gives $dirty 4 if changed is true, else 2.
        if (($changed & 0x0000000E) == 0) {
            $dirty |= $composer.changed(content) ? 0x00000004 : 0x00000002;
        }

        // Skip the screen when the receiver is unchanged and the composer may skip.
        if (((($dirty & 0x0000000B) ^ 0x00000002) == 0) && $composer.getSkipping()) {
            // Reached only when $dirty & 0x0B equals 2. For $dirty 4 the test gives 0 ^ 2 = 2, so
            // the player is drawn.
            $composer.skipToGroupEnd();
        } else {
            // Runs the NavHost's dependencies builder (ComposableSingletons.NavigatorContent), which
            // keeps this destination's navigator in MainActivity.appState.
            content.buildDependencies($composer, 0);
            LiveTvPlayerKt.LiveTvPlayer(content.getDestinationsNavigator(), null, $composer, 8, 2);
        }

        ScopeUpdateScope value = $composer.endRestartGroup();

        if (value != null) {
            final class ContentLambda extends Lambda implements Function2 {
                public final LiveTvPlayerDestination destination;
                public final DestinationScope<Unit> content;
                public final int changed;

                public ContentLambda(LiveTvPlayerDestination destination, DestinationScope<Unit> content,
                                     int changed) {
                    super(2);
                    this.destination = destination;
                    this.content = content;
                    this.changed = changed;
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    Composer composer = (Composer) p1;
                    ((Number) p2).intValue();
                    // Bit 0 set here makes $dirty & 0x0B odd, so the skip branch cannot run on
                    // this call.
                    destination.Content(content, composer, changed | 0x00000001);
                    return Unit.INSTANCE;
                }
            }
            // Stores $changed, not $dirty, so re-entry consults changed(content) again when bits 0x0E
            // were clear.
            value.updateScope(new ContentLambda(this, content, $changed));
        }
    }

    @Override public Unit argsFrom(SavedStateHandle savedStateHandle) {
        return Unit.INSTANCE;
    }

    @Override public Direction invoke(Unit navArgs) {
        return this;
    }

    @Override public String getBaseRoute() {
        return "live_tv_player";
    }

    @Override public Unit argsFrom(NavBackStackEntry navBackStackEntry) {
        return AppDestinationDefaults.requireEntry(this, navBackStackEntry);
    }
}
