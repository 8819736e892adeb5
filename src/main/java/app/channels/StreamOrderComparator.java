/*
 * Sorts JSONObject entries by a mode chosen at construction, reading a long from each entry and
 * comparing the two directly.
 */
package app.channels;

import java.util.Comparator;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

// Mode 0 orders JSON entries by startUtcMs; any other mode leaves the order unchanged
public final class StreamOrderComparator implements Comparator {
    
    public final int mode;
    
    /**
     * Shared instance for start-time order.
     */
    public final static StreamOrderComparator startTimeOrder = new StreamOrderComparator(0);

    public StreamOrderComparator(
        int mode)
    {
        this.mode = mode;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        if (mode == 0){
        JSONObject lhs = (JSONObject)o1;
        JSONObject rhs = (JSONObject)o2;

        // A null entry fails a not-null check inside this block and is reported as a tie.
        try {
            Intrinsics.checkNotNullExpressionValue(lhs, "lhs");
            long lhsStart = 0L;

            try {
                // A missing or non-numeric startUtcMs counts as 0, so entries starting at 5000,
                // missing and 1000 sort as missing, 1000, 5000.
                lhsStart = lhs.getLong("startUtcMs");
            } catch (Exception e) {
                ;
            }

            Intrinsics.checkNotNullExpressionValue(rhs, "rhs");
            long rhsStart = 0L;

            try {
                rhsStart = rhs.getLong("startUtcMs");
            } catch (Exception e) {
                ;
            }

            // Comparing rather than subtracting keeps very large start times from overflowing into
            // the wrong sign.
            return lhsStart > rhsStart ? 1 : (lhsStart < rhsStart ? -1 : 0);
        } catch (Exception e) {
            return 0;
        }
        }else{
            return 0;
        }
    }
}
