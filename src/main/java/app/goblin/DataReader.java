package app.goblin;

/**
 * Source that GoblinNative.onNativeRead pulls from once a reader is set.
 */
public interface DataReader {
    int read();
}
