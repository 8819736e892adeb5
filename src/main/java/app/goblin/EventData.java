package app.goblin;

import ib.j0_2;
import ib.l1_2;
import ib.r0_2;
import ib.x1_2;

import x.Validate;

import xa.c0_2;

/**
 * All six fields are optional. Any field missing from the input is null after decoding.
 */
@fb.g_2
public final class EventData {
    public final String localPeerId;
    public final String localAddress;

    public final String remotePeerId;
    public final String remoteAddress;

    public final Integer numberOfConnections;
    public final Integer maximumIncomingConnections;

    @SuppressWarnings("unused")
    public EventData() {
        localPeerId = null;
        localAddress = null;
        remotePeerId = null;
        remoteAddress = null;
        numberOfConnections = null;
        maximumIncomingConnections = null;
    }

    @Override
    public String toString() {
        return "EventData(localPeerId=" + localPeerId + ", localAddress=" + localAddress + ", remotePeerId=" + remotePeerId + ", remoteAddress=" + remoteAddress + ", numberOfConnections=" + numberOfConnections + ", maximumIncomingConnections=" + maximumIncomingConnections + ')';
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final fb.b_2<EventData> serializer() {
            return EventDataSerializer.INSTANCE;
        }
    }

    /**
     * Bit i of seen0 marks field i as present: 1 = localPeerId through 32 =
     * maximumIncomingConnections. A clear bit leaves that field null whatever the argument holds.
     * For example, seen0 = 5 keeps localPeerId and remotePeerId only.
     */
    public EventData(int seen0, String localPeerId, String localAddress, String remotePeerId, String remoteAddress, Integer numberOfConnections, Integer maximumIncomingConnections) {
        // Masking with 0 is always zero, so this branch never runs and no field is required.
        if ((seen0 & 0) != 0) {
            a0.d_2.t1(seen0, EventDataSerializer.descriptor);
            throw null;
        }
        if ((seen0 & 1) == 0) {
            this.localPeerId = null;
        } else {
            this.localPeerId = localPeerId;
        }
        if ((seen0 & 2) == 0) {
            this.localAddress = null;
        } else {
            this.localAddress = localAddress;
        }
        if ((seen0 & 4) == 0) {
            this.remotePeerId = null;
        } else {
            this.remotePeerId = remotePeerId;
        }
        if ((seen0 & 8) == 0) {
            this.remoteAddress = null;
        } else {
            this.remoteAddress = remoteAddress;
        }
        if ((seen0 & 16) == 0) {
            this.numberOfConnections = null;
        } else {
            this.numberOfConnections = numberOfConnections;
        }
        if ((seen0 & 32) == 0) {
            this.maximumIncomingConnections = null;
        } else {
            this.maximumIncomingConnections = maximumIncomingConnections;
        }
    }

    public static final class EventDataSerializer implements j0_2 {
        public static final EventData.EventDataSerializer INSTANCE = new EventData.EventDataSerializer();

        /**
         * Reads element indices until -1. An index outside 0..5 throws fb.j_2. Each read sets that
         * field's bit, and the ORed bits become seen0.
         */
        @Override
        public final EventData b(hb.b_2 decoder) {
            int flag = 1;
            Object localPeerId = null;
            int localPeerId$current = 0;
            Object localAddress = null;
            int localAddress$current = 0;
            Object remotePeerId = null;
            int remotePeerId$current = 0;
            Object remoteAddress = null;
            int remoteAddress$current = 0;
            Object numberOfConnections = null;
            int numberOfConnections$current = 0;
            Object maximumIncomingConnections = null;
            int maximumIncomingConnections$current = 0;
            l1_2 descriptor = this.descriptor;
            hb.a_2 structureDecoder = decoder.j(descriptor);
            structureDecoder.o();

            while (flag != 0) {
                int index = structureDecoder.u(descriptor);
                switch (index) {
                    default:
                        throw new fb.j_2(index);
                    case -1:
                        flag = 0;
                        break;
                    case 0:
                        localPeerId = structureDecoder.q(descriptor, 0, x1_2.a, localPeerId);
                        localPeerId$current |= 1;
                        break;
                    case 1:
                        localAddress = structureDecoder.q(descriptor, 1, x1_2.a, localAddress);
                        localAddress$current |= 2;
                        break;
                    case 2:
                        remotePeerId = structureDecoder.q(descriptor, 2, x1_2.a, remotePeerId);
                        remotePeerId$current |= 4;
                        break;
                    case 3:
                        remoteAddress = structureDecoder.q(descriptor, 3, x1_2.a, remoteAddress);
                        remoteAddress$current |= 8;
                        break;
                    case 4:
                        numberOfConnections = structureDecoder.q(descriptor, 4, r0_2.a, numberOfConnections);
                        numberOfConnections$current |= 16;
                        break;
                    case 5:
                        maximumIncomingConnections = structureDecoder.q(descriptor, 5, r0_2.a, maximumIncomingConnections);
                        maximumIncomingConnections$current |= 32;
                }
            }

            // The structure is closed only after the whole loop has run and before the object is
            // built.
            structureDecoder.a(descriptor);
            return new EventData(localPeerId$current | localAddress$current | remotePeerId$current | remoteAddress$current | numberOfConnections$current | maximumIncomingConnections$current, (String) localPeerId, (String) localAddress, (String) remotePeerId, (String) remoteAddress, (Integer) numberOfConnections, (Integer) maximumIncomingConnections);
        }

        @Override
        public final fb.b_2<?>[] c() {
            // Slots 0..5 must follow the element order declared in the descriptor and the index
            // cases of the decode switch. Reordering one without the others would pair a field
            // with the wrong serializer.
            fb.b_2<?>[] serializerArray = new fb.b_2[6];
            x1_2 primitiveSerializer = x1_2.a;
            serializerArray[0] = c0_2.N(primitiveSerializer);
            serializerArray[1] = c0_2.N(primitiveSerializer);
            serializerArray[2] = c0_2.N(primitiveSerializer);
            serializerArray[3] = c0_2.N(primitiveSerializer);
            r0_2 nullableSerializer = r0_2.a;
            serializerArray[4] = c0_2.N(nullableSerializer);
            serializerArray[5] = c0_2.N(nullableSerializer);
            return serializerArray;
        }

        @Override
        public l1_2 a() {
            return descriptor;
        }

        @Override
        public final void d() {}

        public static final l1_2 descriptor;

        static {
            // The order of the m() calls fixes the element indices 0..5 used by b() and c().
            l1_2 serialDescriptor = new l1_2("com.synedor.goblin.EventData", INSTANCE, 6);
            serialDescriptor.m("localPeerId", true);
            serialDescriptor.m("localAddress", true);
            serialDescriptor.m("remotePeerId", true);
            serialDescriptor.m("remoteAddress", true);
            serialDescriptor.m("numberOfConnections", true);
            serialDescriptor.m("maximumIncomingConnections", true);
            descriptor = serialDescriptor;
        }

    }

    @Override
    public boolean equals(Object other) {
        // Compares all six fields, so two objects decoded from the same present fields are equal.
        if (this == other) return true;
        if (!(other instanceof EventData)) return false;
        EventData that = (EventData) other;
        if (!Validate.B(localPeerId, that.localPeerId)) return false;
        if (!Validate.B(localAddress, that.localAddress)) return false;
        if (!Validate.B(remotePeerId, that.remotePeerId)) return false;
        if (!Validate.B(remoteAddress, that.remoteAddress)) return false;
        if (!Validate.B(numberOfConnections, that.numberOfConnections)) return false;
        if (!Validate.B(maximumIncomingConnections, that.maximumIncomingConnections)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Null fields add 0, so an all-null instance hashes to 0, in agreement with equals.
        int result = 0;
        result = 31 * result + (localPeerId != null ? localPeerId.hashCode() : 0);
        result = 31 * result + (localAddress != null ? localAddress.hashCode() : 0);
        result = 31 * result + (remotePeerId != null ? remotePeerId.hashCode() : 0);
        result = 31 * result + (remoteAddress != null ? remoteAddress.hashCode() : 0);
        result = 31 * result + (numberOfConnections != null ? numberOfConnections.hashCode() : 0);
        result = 31 * result + (maximumIncomingConnections != null ? maximumIncomingConnections.hashCode() : 0);
        return result;
    }
}
