/*
 * Orders content JSON objects for sorting: kind 0 puts the largest "lm" first, and any other kind
 * puts the smallest "num" first.
 */
package app.livetv;

import java.util.Comparator;

import org.json.JSONObject;

/**
 * One class serves two orderings, chosen by kind.
 */
public final class ContentComparator implements Comparator {
    /**
     * Shared instances; kind 0 and 1 pick the two orderings.
     */
    public static final ContentComparator BY_LAST_MODIFIED = new ContentComparator(0);
    public static final ContentComparator BY_NUM = new ContentComparator(1);
    public final int kind;

    public ContentComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (this.kind) {
            case 0: {
                // Newest "lm" first.
                JSONObject first = (JSONObject) o1;
                JSONObject second = (JSONObject) o2;
                try {
                    long firstModified = first.getLong("lm");
                    long secondModified = second.getLong("lm");
                    // Example: lm 200 against 100 gives -1, so the item with 200 sorts first.
                    if (secondModified > firstModified) {
                        return 1;
                    }
                    if (secondModified < firstModified) {
                        return -1;
                    }
                } catch (Exception ignored) {
                }
                // When either object lacks the field or it is not a number, the pair counts as
                // equal.
                return 0;
            }
            default: {
                // Ascending "num".
                JSONObject first = (JSONObject) o1;
                JSONObject second = (JSONObject) o2;
                try {
                    int firstNum = first.getInt("num");
                    int secondNum = second.getInt("num");
                    // Example: num 3 against 7 gives -1, so 3 sorts before 7.
                    if (firstNum > secondNum) {
                        return 1;
                    }
                    if (firstNum < secondNum) {
                        return -1;
                    }
                } catch (Exception ignored) {
                }
                // Missing or non-numeric "num" on either side also counts as equal.
                return 0;
            }
        }
    }
}
