/*
 * Declares one method that supplies an elapsed time in milliseconds, so callers can provide their
 * own time source.
 */
package app.goblin;

public interface Clock {
    long uptimeMillis();
}
