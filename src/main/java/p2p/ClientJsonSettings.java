/*
 * Sets two kotlinx Json builder flags, so decoding skips unknown keys and replaces unusable
 * values, such as null for a non-null field, with the field's default where one exists.
 * P2PDataSource builds its event-data decoder with these settings.
 */
package p2p;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.serialization.json.JsonBuilder;

// Builder settings for the Json instance that decodes client event data
public final class ClientJsonSettings extends Lambda implements Function1 {
    public static final ClientJsonSettings INSTANCE = new ClientJsonSettings();

    public ClientJsonSettings() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        JsonBuilder builder = (JsonBuilder) o;
        Intrinsics.checkNotNullParameter(builder, "$this$Json");
        builder.setCoerceInputValues(true);
        builder.setIgnoreUnknownKeys(true);
        return Unit.INSTANCE;
    }
}
