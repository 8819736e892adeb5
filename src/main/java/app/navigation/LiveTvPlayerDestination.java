package app.navigation;

import ba.Unit;

import d0.Composer;
import d0.t1_2;

import ma.p_2;
import ma.q_2;

import app.screens.LiveTvPlayerKt;

public final class LiveTvPlayerDestination implements AppDestination {
    public static final LiveTvPlayerDestination INSTANCE = new LiveTvPlayerDestination();

    /**
     * Same text that a() and i() return. Keep all three equal when renaming this route.
     */
    public static final String ROUTE = "live_tv_player";

    @Override public String a() {
        return "live_tv_player";
    }

    @Override public void b() {
    }

    @Override public void c(c9.b_2<Unit> content,
            q_2<? super d9.a_2<Unit>, ? super Composer, ? super Integer, Unit> dependenciesContainerBuilder,
            Composer $composer, final int $changed) {
        $composer = $composer.w(-311911404);

        int $dirty = $changed;
        // Bits 0x0E of $changed describe content, and L(content) is asked only when the caller
        // left them zero. Example: $changed 0 gives $dirty 4 if L is true, else 2.
        if (($changed & 0x0000000E) == 0) {
            $dirty |= $composer.L(content) ? 0x00000004 : 0x00000002;
        }

        // Skip the screen when the receiver is unchanged and the composer may skip.
        if (((($dirty & 0x0000000B) ^ 0x00000002) == 0) && $composer.B()) {
            // Reached only when $dirty & 0x0B equals 2. For $dirty 4 the test gives 0 ^ 2 = 2, so
            // the player is drawn.
            $composer.e();
        } else {
            LiveTvPlayerKt.LiveTvPlayer(content.a(), null, $composer, 8, 2);
        }

        t1_2 value = $composer.M();

        if (value != null) {
            final class ContentLambda extends na.i_2 implements p_2 {
                public final LiveTvPlayerDestination destination;
                public final c9.b_2<Unit> content;
                public final q_2<? super d9.a_2<Unit>, ? super Composer, ? super Integer, Unit> dependenciesContainerBuilder;
                public final int changed;

                public ContentLambda(LiveTvPlayerDestination destination, c9.b_2<Unit> content,
                                     q_2<? super d9.a_2<Unit>, ? super Composer, ? super Integer, Unit> dependenciesContainerBuilder,
                                     int changed) {
                    super(2);
                    this.destination = destination;
                    this.content = content;
                    this.dependenciesContainerBuilder = dependenciesContainerBuilder;
                    this.changed = changed;
                }

                @Override
                public Object N(Object p1, Object p2) {
                    Composer composer = (Composer) p1;
                    ((Number) p2).intValue();
                    // Bit 0 set here makes $dirty & 0x0B odd, so the skip branch cannot run on
                    // this call.
                    destination.c(content, dependenciesContainerBuilder, composer, changed | 0x00000001);
                    return Unit.INSTANCE;
                }
            }
            // Stores $changed, not $dirty, so re-entry consults L(content) again when bits 0x0E
            // were clear.
            value.a(new ContentLambda(this, content, dependenciesContainerBuilder, $changed));
        }
    }

    @Override public void f() {
    }

    @Override public void h() {
    }

    @Override public String i() {
        return "live_tv_player";
    }

    @Override public void j(f3.e_2 navBackStackEntry) {
        AppDestinationDefaults.requireEntry(this, navBackStackEntry);
    }
}
