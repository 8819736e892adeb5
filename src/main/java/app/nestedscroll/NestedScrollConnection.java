package app.nestedscroll;

import continuations.Continuation;
import unit.Velocity;

/**
 * Pre hooks receive only the available amount; post hooks also receive the amount already
 * consumed.
 */
public interface NestedScrollConnection {

   public abstract long onPreScroll(long available, int source);

   public abstract long onPostScroll(long consumed, long available, int source);

   public abstract Object onPreFall(long available, Continuation<? super Velocity> continuation);

   public abstract Object onPostFall(long consumed, long available, Continuation<? super Velocity> continuation);
}
