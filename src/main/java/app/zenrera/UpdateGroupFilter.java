package app.zenrera;

import androidx.compose.runtime.MutableState;

import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * LaunchedEffect body of one group chip in the channel filter dialog: each time the chip's state
 * changes, it is written into the dialog's copy of the filter map under the group name lowercased
 * with Locale.ROOT (the key the chip read its starting value from). SubmitFilter later reads only
 * the map.
 */
public final class UpdateGroupFilter extends Lambda<Object> implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Ref.ObjectRef<JSONObject> $groupFilterMap;
    public final String $groupName;
    public final MutableState<Boolean> $enableState;

    public UpdateGroupFilter(Ref.ObjectRef<JSONObject> groupFilterMap, String groupName, MutableState<Boolean> enableState) {
        super(2);
        $groupFilterMap = groupFilterMap;
        $groupName = groupName;
        $enableState = enableState;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        try {
            $groupFilterMap.element.put($groupName.toLowerCase(Locale.ROOT), $enableState.getValue().booleanValue());
        } catch (JSONException e) {
        }
        return Unit.INSTANCE;
    }
}
