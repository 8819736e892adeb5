package app.navigation;

/**
 * Only binds T to e9.a_2; this interface declares no members.
 */
public interface TypedDestination<T> extends e9.a_2<T> { }
