package app.navigation;

import ba.Unit;

import d0.Composer;
import d0.t1_2;

import ma.p_2;
import ma.q_2;

import app.screens.ProfilesKt;

public final class ProfilesDestination implements AppDestination {
    public static final ProfilesDestination INSTANCE = new ProfilesDestination();

    /**
     * Same text that a() and i() return. Change all three together so they keep matching.
     */
    public static final String ROUTE = "profiles";

    @Override public String a() {
        return "profiles";
    }

    @Override public void b() {
    }

    @Override public void c(c9.b_2<Unit> content,
            q_2<? super d9.a_2<Unit>, ? super Composer, ? super Integer, Unit> dependenciesContainerBuilder,
            Composer $composer, final int $changed) {
        $composer = $composer.w(475244769);

        int $dirty = $changed;
        // Bits 0x0E of $changed describe content, and L(content) is consulted only when they are
        // zero. Example: $changed 0 yields $dirty 4 if L is true, otherwise 2.
        if (($changed & 0x0000000E) == 0) {
            $dirty |= $composer.L(content) ? 0x00000004 : 0x00000002;
        }

        // Skip the screen when the receiver is unchanged and the composer may skip.
        if (((($dirty & 0x0000000B) ^ 0x00000002) == 0) && $composer.B()) {
            // Taken only when $dirty & 0x0B equals 2. For $dirty 4 the test gives 0 ^ 2 = 2, so
            // Profiles is drawn.
            $composer.e();
        } else {
            ProfilesKt.Profiles(content.a(), null, $composer, 8, 2);
        }

        t1_2 value = $composer.M();

        if (value != null) {
            final class ContentLambda extends na.i_2 implements p_2 {
                public final ProfilesDestination destination;
                public final c9.b_2<Unit> content;
                public final q_2<? super d9.a_2<Unit>, ? super Composer, ? super Integer, Unit> dependenciesContainerBuilder;
                public final int changed;

                public ContentLambda(ProfilesDestination destination, c9.b_2<Unit> content,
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
                    // Setting bit 0 makes $dirty & 0x0B odd, so this call never reaches the skip
                    // branch.
                    destination.c(content, dependenciesContainerBuilder, composer, changed | 0x00000001);
                    return Unit.INSTANCE;
                }
            }
            // Captures $changed rather than $dirty, so re-entry asks L(content) again when bits
            // 0x0E were clear.
            value.a(new ContentLambda(this, content, dependenciesContainerBuilder, $changed));
        }
    }

    @Override public void f() {
    }

    @Override public void h() {
    }

    @Override public String i() {
        return "profiles";
    }

    @Override public void j(f3.e_2 navBackStackEntry) {
        AppDestinationDefaults.requireEntry(this, navBackStackEntry);
    }
}
