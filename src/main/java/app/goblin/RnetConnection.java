/*
 * Describes one peer endpoint by address, port, key and protocol, with value-style equality,
 * hashing and printing over all four fields. Only peerProtocol can be changed after construction.
 */
package app.goblin;

import kotlin.jvm.internal.Intrinsics;

public final class RnetConnection {
    public final String peerIp;
    public final int peerPort;
    public final String peerKey;
    public String peerProtocol;

    public RnetConnection(String peerIp, int peerPort, String peerKey, String peerProtocol) {
        this.peerIp = peerIp;
        this.peerPort = peerPort;
        this.peerKey = peerKey;
        this.peerProtocol = peerProtocol;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RnetConnection)) return false;
        RnetConnection that = (RnetConnection) other;
        // Compares the same four fields that hashCode() uses, so equal objects also hash equally.
        if (!Intrinsics.areEqual(peerIp, that.peerIp)) return false;
        if (peerPort != that.peerPort) return false;
        if (!Intrinsics.areEqual(peerKey, that.peerKey)) return false;
        if (!Intrinsics.areEqual(peerProtocol, that.peerProtocol)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields in declaration order with multiplier 31, adding the port as its
        // plain int value.
        int result = peerIp.hashCode();
        result = 31 * result + peerPort;
        result = 31 * result + peerKey.hashCode();
        result = 31 * result + peerProtocol.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "RnetConnection(peerIp=" + peerIp + ", peerPort=" + peerPort + ", peerKey=" + peerKey + ", peerProtocol=" + peerProtocol + ')';
    }
}
