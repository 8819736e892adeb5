package app.channels;

import com.google.android.exoplayer2.ui.p_2;

import java.util.Comparator;

import org.json.JSONObject;

import checks.Validate;

// Mode 0 orders JSON entries by startUtcMs; any other mode orders track entries descending
public final class StreamOrderComparator implements Comparator {
    
    public final int mode;
    
    /**
     * Shared instances for the two modes.
     */
    public final static StreamOrderComparator startTimeOrder = new StreamOrderComparator(0);
    public final static StreamOrderComparator trackOrder = new StreamOrderComparator(1);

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

        try {
            Validate.checkNotNullExpressionValue(lhs, "lhs");
            // A missing or unreadable startUtcMs counts as 0, so such entries sort before any
            // positive start time.
            long lhsStart = 0L;

            try {
                lhsStart = lhs.getLong("startUtcMs");
            } catch (Exception e) {
                ;
            }

            Validate.checkNotNullExpressionValue(rhs, "rhs");
            long rhsStart = 0L;

            try {
                rhsStart = rhs.getLong("startUtcMs");
            } catch (Exception e) {
                ;
            }

            // Compares instead of subtracting, since the long difference would not fit the int
            // result; 1000 and 2000 give -1.
            return lhsStart > rhsStart ? 1 : (lhsStart < rhsStart ? -1 : 0);
        } catch (Exception e) {
            return 0;
        }
        }else{
            p_2.c_2 first = (p_2.c_2) o1;
            p_2.c_2 second = (p_2.c_2) o2;
            // Arguments are swapped at every step, so the order is descending by a, then by c,
            // then by d.
            int comparison = Integer.compare(second.a, first.a);
            if (comparison == 0) {
                comparison = second.c.compareTo(first.c);
                if (comparison == 0) {
                    comparison = second.d.compareTo(first.d);
                }
            }
            return comparison;
        }
    }
}
