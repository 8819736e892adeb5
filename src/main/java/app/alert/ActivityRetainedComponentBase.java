package app.alert;

/**
 * Declares no members; it only groups the interfaces that ActivityRetainedComponentImpl
 * implements.
 */
public abstract class ActivityRetainedComponentBase implements p9.a_2, dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3, t9.a_2 {
}
