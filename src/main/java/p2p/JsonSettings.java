/*
 * Applies the same two kotlinx Json flags: unknown keys are ignored and unusable values fall back
 * to field defaults. P2PDataSource keeps one Json built with these settings and uses it to decode
 * native statistics data in getStatistics.
 */
package p2p;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.serialization.json.JsonBuilder;

// Builder settings for the Json instance that decodes statistics data
public final class JsonSettings extends Lambda implements Function1 {
    public static final JsonSettings INSTANCE = new JsonSettings();

    public JsonSettings() {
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
