/*
 * Holds an event payload of four optional strings and two optional integers, read from a
 * serialized form through the kotlinx.serialization interfaces. EventDataSerializer.deserialize()
 * walks the structure by element index and keeps each decoded value together with a bit for its
 * field. It then passes the ORed bits and the values to the seen0 constructor, which keeps only
 * the fields whose bit is set and leaves the rest null. The static descriptor fixes the element
 * names and indices that deserialize() and childSerializers() both rely on, and
 * Companion.serializer() hands out the single serializer instance. equals(), hashCode() and
 * toString() compare, hash and print all six fields, treating null as an ordinary value.
 */
package app.goblin;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Every field is nullable and final, so a field absent from the input stays null rather than
 * taking a default.
 */
@Serializable
public final class EventData {
    public final String localPeerId;
    public final String localAddress;

    public final String remotePeerId;
    public final String remoteAddress;

    /**
     * The counts are boxed Integer rather than int, so a missing count can be null.
     */
    public final Integer numberOfConnections;
    public final Integer maximumIncomingConnections;

    /**
     * Builds an instance with every field null, the same result the seen0 constructor gives for
     * seen0 = 0.
     */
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

    /**
     * The single companion's serializer() returns the shared EventDataSerializer.INSTANCE rather
     * than creating a new one.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final KSerializer<EventData> serializer() {
            return EventDataSerializer.INSTANCE;
        }
    }

    /**
     * Used by deserialize(): bit 1 guards localPeerId, 2 localAddress, 4 remotePeerId, 8
     * remoteAddress, 16 numberOfConnections and 32 maximumIncomingConnections. Example: seen0 = 17
     * (1 | 16) keeps localPeerId and numberOfConnections and sets the other four to null, whatever
     * values were passed for them.
     */
    public EventData(int seen0, String localPeerId, String localAddress, String remotePeerId, String remoteAddress, Integer numberOfConnections, Integer maximumIncomingConnections) {
        // ANDing with a required mask of 0 never gives a nonzero result, so no field is mandatory
        // and a missing one never throws here.
        if ((seen0 & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seen0, 0, EventDataSerializer.descriptor);
            // The call above always throws; this throw only tells the compiler that the branch
            // ends.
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

    public static final class EventDataSerializer implements GeneratedSerializer<EventData> {
        public static final EventData.EventDataSerializer INSTANCE = new EventData.EventDataSerializer();

        /**
         * Reads element indices until -1. An index outside 0..5 throws UnknownFieldException. Each read sets that
         * field's bit, and the ORed bits become seen0.
         */
        @Override
        public final EventData deserialize(Decoder decoder) {
            // flag stays 1 until the decoder reports index -1, which ends the loop.
            int flag = 1;
            // Each value is held as an Object with its own bit accumulator, and is cast back to
            // String or Integer only when the result is built.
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
            PluginGeneratedSerialDescriptor descriptor = this.descriptor;
            // beginStructure() and the endStructure() below bracket all element reads; an
            // exception thrown inside the loop skips endStructure().
            CompositeDecoder structureDecoder = decoder.beginStructure(descriptor);
            structureDecoder.decodeSequentially();

            while (flag != 0) {
                int index = structureDecoder.decodeElementIndex(descriptor);
                switch (index) {
                    default:
                        throw new UnknownFieldException(index);
                    case -1:
                        flag = 0;
                        break;
                    case 0:
                        // Decoding an explicit null still sets the bit, so an explicit null and a
                        // missing field both end as null but differ in seen0.
                        localPeerId = structureDecoder.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, localPeerId);
                        localPeerId$current |= 1;
                        break;
                    case 1:
                        localAddress = structureDecoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, localAddress);
                        localAddress$current |= 2;
                        break;
                    case 2:
                        remotePeerId = structureDecoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, remotePeerId);
                        remotePeerId$current |= 4;
                        break;
                    case 3:
                        remoteAddress = structureDecoder.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, remoteAddress);
                        remoteAddress$current |= 8;
                        break;
                    case 4:
                        // Indices 4 and 5 go through IntSerializer, which matches the nullable int
                        // entries at the same positions in childSerializers().
                        numberOfConnections = structureDecoder.decodeNullableSerializableElement(descriptor, 4, IntSerializer.INSTANCE, numberOfConnections);
                        numberOfConnections$current |= 16;
                        break;
                    case 5:
                        maximumIncomingConnections = structureDecoder.decodeNullableSerializableElement(descriptor, 5, IntSerializer.INSTANCE, maximumIncomingConnections);
                        maximumIncomingConnections$current |= 32;
                }
            }

            structureDecoder.endStructure(descriptor);
            // Each accumulator holds only its own bit, so ORing them gives seen0; for example,
            // reading indices 0, 2 and 5 yields 1 | 4 | 32 = 37.
            return new EventData(localPeerId$current | localAddress$current | remotePeerId$current | remoteAddress$current | numberOfConnections$current | maximumIncomingConnections$current, (String) localPeerId, (String) localAddress, (String) remotePeerId, (String) remoteAddress, (Integer) numberOfConnections, (Integer) maximumIncomingConnections);
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // Array position i must match descriptor element i: nullable strings at 0..3 and
            // nullable ints at 4..5.
            KSerializer<?>[] serializerArray = new KSerializer[6];
            StringSerializer primitiveSerializer = StringSerializer.INSTANCE;
            serializerArray[0] = BuiltinSerializersKt.getNullable(primitiveSerializer);
            serializerArray[1] = BuiltinSerializersKt.getNullable(primitiveSerializer);
            serializerArray[2] = BuiltinSerializersKt.getNullable(primitiveSerializer);
            serializerArray[3] = BuiltinSerializersKt.getNullable(primitiveSerializer);
            IntSerializer nullableSerializer = IntSerializer.INSTANCE;
            serializerArray[4] = BuiltinSerializersKt.getNullable(nullableSerializer);
            serializerArray[5] = BuiltinSerializersKt.getNullable(nullableSerializer);
            return serializerArray;
        }

        @Override
        public PluginGeneratedSerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final void serialize(Encoder encoder, EventData value) {}

        /**
         * Built once in the static block below, then shared by every deserialize() call and by
         * getDescriptor().
         */
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // The order of the addElement() calls fixes the element indices 0..5 used by deserialize()
            // and childSerializers().
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.synedor.goblin.EventData", INSTANCE, 6);
            // The second argument, true, marks each element optional, consistent with the seen0
            // constructor accepting any missing field.
            serialDescriptor.addElement("localPeerId", true);
            serialDescriptor.addElement("localAddress", true);
            serialDescriptor.addElement("remotePeerId", true);
            serialDescriptor.addElement("remoteAddress", true);
            serialDescriptor.addElement("numberOfConnections", true);
            serialDescriptor.addElement("maximumIncomingConnections", true);
            descriptor = serialDescriptor;
        }

    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EventData)) return false;
        EventData that = (EventData) other;
        // Intrinsics.areEqual treats two nulls as equal, so two instances with the same fields
        // unset compare equal.
        if (!Intrinsics.areEqual(localPeerId, that.localPeerId)) return false;
        if (!Intrinsics.areEqual(localAddress, that.localAddress)) return false;
        if (!Intrinsics.areEqual(remotePeerId, that.remotePeerId)) return false;
        if (!Intrinsics.areEqual(remoteAddress, that.remoteAddress)) return false;
        if (!Intrinsics.areEqual(numberOfConnections, that.numberOfConnections)) return false;
        if (!Intrinsics.areEqual(maximumIncomingConnections, that.maximumIncomingConnections)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Starts at 0 and folds in each field with multiplier 31, a null field adding 0. Example:
        // if only maximumIncomingConnections = 3 is set, the result is 3, because every earlier
        // step leaves 0.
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
