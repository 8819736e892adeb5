package app.channels;

import java.util.Comparator;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

// Orders group names by their rank in groupSortMap; names without a rank sort after ranked ones
public final class GroupSortComparator implements Comparator {
    public final HashMap groupSortMap;

    public GroupSortComparator(HashMap groupSortMap) {
        this.groupSortMap = groupSortMap;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        HashMap groupSortMap = this.groupSortMap;
        String s1 = (String) o1;
        String s2 = (String) o2;

        Intrinsics.checkNotNullParameter(groupSortMap, "$groupSortMap");

        // Names without a numeric rank sort after ranked names and compare as equal among themselves.
        try {
            Object rank = groupSortMap.get(s1);
            Object otherRank = groupSortMap.get(s2);
            if (!(rank instanceof Number) || !(otherRank instanceof Number)) {
                return Boolean.compare(!(rank instanceof Number), !(otherRank instanceof Number));
            }
            Intrinsics.checkNotNull(rank);
            int firstRank = ((Number)rank).intValue();
            rank = groupSortMap.get(s2);
            Intrinsics.checkNotNull(rank);
            int secondRank = ((Number)rank).intValue();
            // Compares instead of subtracting, so extreme ranks cannot overflow; ranks 2 and 5
            // give -1.
            return firstRank > secondRank ? 1 : (firstRank < secondRank ? -1 : 0);
        } catch (Exception e) {
            return 0;
        }
    }
}
