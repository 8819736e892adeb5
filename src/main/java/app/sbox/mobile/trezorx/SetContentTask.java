package app.sbox.mobile.trezorx;

import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.CompositionContext;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine started by MainActivity.onCreate on the lifecycle scope: it sets the activity's
 * content (ComposableSingletons.bodyLambda: AppTheme around the root DestinationsNavHost, the
 * message banner and the confirm dialog).
 */
public final class SetContentTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MainActivity activity;
    public final CompositionContext parent;
    public final Function2 content;

    public SetContentTask(MainActivity activity, CompositionContext parent, Function2 content, Continuation<? super SetContentTask> completion) {
        super(2, (Continuation) completion);
        this.activity = activity;
        this.parent = parent;
        this.content = content;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new SetContentTask(this.activity, this.parent, this.content, (Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((SetContentTask) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // A null parent lets setContent use the window's own recomposer.
        ComponentActivityKt.setContent(this.activity, this.parent, this.content);
        return Unit.INSTANCE;
    }
}
