package app.navigation;

/**
 * Only binds T to DestinationSpec; this interface declares no members.
 */
public interface TypedDestination<T> extends com.ramcosta.composedestinations.spec.DestinationSpec<T> { }
