package app.channels;

import java.util.Comparator;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

// Orders group names by their rank in groupSortMap; names without a rank sort after ranked names
public final class GroupSortKeyComparator implements Comparator {
    public final HashMap groupSortMap;

    public GroupSortKeyComparator(HashMap groupSortMap) {
        this.groupSortMap = groupSortMap;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        HashMap groupSortMap = this.groupSortMap;
        String s1 = (String) o1;
        String s2 = (String) o2;

        Intrinsics.checkNotNullParameter(groupSortMap, "$groupSortMap");

        // A value that is not a Number is treated the same as a missing rank.
        boolean firstRanked = groupSortMap.get(s1) instanceof Number;
        boolean secondRanked = groupSortMap.get(s2) instanceof Number;
        if (!firstRanked || !secondRanked) {
            return Boolean.compare(secondRanked, firstRanked);
        }
        try {
            Object rank = groupSortMap.get(s1);
            Intrinsics.checkNotNull(rank);
            int firstRank = ((Number)rank).intValue();
            rank = groupSortMap.get(s2);
            Intrinsics.checkNotNull(rank);
            int secondRank = ((Number)rank).intValue();
            // Compared rather than subtracted to avoid int overflow; ranks 7 and 3 give 1.
            return firstRank > secondRank ? 1 : (firstRank < secondRank ? -1 : 0);
        } catch (Exception e) {
            return 0;
        }
    }
}
