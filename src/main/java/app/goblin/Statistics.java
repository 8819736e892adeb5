/*
 * Holds seven mutable numeric measurements, one long rate and six doubles, with value-style
 * equality, hashing and printing. The no-argument constructor goes through the zeroing
 * constructor, so a new instance starts with every field at 0.
 */
package app.goblin;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings({ "WeakerAccess", "unused" })
public final class Statistics {
    // The fields are public and mutable, so an instance can be updated in place; equals() and
    // hashCode() read the current values, so changing a field changes the hash.
    public long bps;
    public double avgBps;
    public double loss;
    public double totalLoss;
    public double drop;
    public double totalDrop;
    public double bandwidthMbps;

    public Statistics(long bps, double avgBps, double loss, double totalLoss, double drop, double totalDrop, double bandwidthMbps) {
        this.bps = bps;
        this.avgBps = avgBps;
        this.loss = loss;
        this.totalLoss = totalLoss;
        this.drop = drop;
        this.totalDrop = totalDrop;
        this.bandwidthMbps = bandwidthMbps;
    }

    // Sets every field to zero; the arguments are ignored.
    public Statistics(long bps, double avgBps, double loss, double totalLoss, double drop, double totalDrop, double bandwidthMbps, int mask, DefaultConstructorMarker marker) {
        this.bps = 0L;
        this.avgBps = 0.0;
        this.loss = 0.0;
        this.totalLoss = 0.0;
        this.drop = 0.0;
        this.totalDrop = 0.0;
        this.bandwidthMbps = 0.0;
    }

    public Statistics() {
        // Delegates to the zeroing constructor, so the literal arguments here have no effect on
        // the result.
        this(0, 0., 0., 0., 0., 0., 0., 127, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Statistics)) return false;

        Statistics that = (Statistics) other;
        if (this.bps != that.bps) return false;
        // Uses Double.compare rather than ==, so NaN equals NaN and 0.0 differs from -0.0, which
        // matches the doubleToLongBits hashing.
        if (Double.compare(this.avgBps, that.avgBps) != 0) return false;
        if (Double.compare(this.loss, that.loss) != 0) return false;
        if (Double.compare(this.totalLoss, that.totalLoss) != 0) return false;
        if (Double.compare(this.drop, that.drop) != 0) return false;
        if (Double.compare(this.totalDrop, that.totalDrop) != 0) return false;
        if (Double.compare(this.bandwidthMbps, that.bandwidthMbps) != 0) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each 64-bit value is folded to 32 bits by XORing its high and low halves; for example,
        // bps = 2^32 + 5 gives 1 ^ 5 = 4.
        int result = (int) (bps ^ (bps >>> 32));
        // Doubles are hashed through their bit pattern, so 0.0 and -0.0 hash differently,
        // consistent with equals().
        result = result * 31 + (int) (Double.doubleToLongBits(avgBps) ^ (Double.doubleToLongBits(avgBps) >>> 32));
        result = result * 31 + (int) (Double.doubleToLongBits(loss) ^ (Double.doubleToLongBits(loss) >>> 32));
        result = result * 31 + (int) (Double.doubleToLongBits(totalLoss) ^ (Double.doubleToLongBits(totalLoss) >>> 32));
        result = result * 31 + (int) (Double.doubleToLongBits(drop) ^ (Double.doubleToLongBits(drop) >>> 32));
        result = result * 31 + (int) (Double.doubleToLongBits(totalDrop) ^ (Double.doubleToLongBits(totalDrop) >>> 32));
        result = result * 31 + (int) (Double.doubleToLongBits(bandwidthMbps) ^ (Double.doubleToLongBits(bandwidthMbps) >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "Statistics(bps=" + bps + ", avgBps=" + avgBps + ", loss=" + loss + ", totalLoss=" + totalLoss + ", drop=" + drop + ", totalDrop=" + totalDrop + ", bandwidthMbps=" + bandwidthMbps + ')';
    }
}
