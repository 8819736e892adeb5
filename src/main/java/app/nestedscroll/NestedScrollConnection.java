/*
 * Declares the callbacks a nested-scroll participant implements: synchronous pre- and post-scroll
 * handlers, plus suspending pre- and post-fling handlers that resume with a velocity.
 */
package app.nestedscroll;

import kotlin.coroutines.Continuation;
import androidx.compose.ui.unit.Velocity;

public interface NestedScrollConnection {

   public abstract long onPreScroll(long available, int source);

   public abstract long onPostScroll(long consumed, long available, int source);

   public abstract Object onPreFling(long available, Continuation<? super Velocity> continuation);

   public abstract Object onPostFling(long consumed, long available, Continuation<? super Velocity> continuation);
}
