package coroutines.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

// kotlinx.coroutines.internal.Symbol and ThreadState are internal to kotlinx-coroutines (ThreadState
// is file-private there), so this copy keeps its own sentinel and state holder.
@JvmField
val NO_THREAD_ELEMENTS = Any()

private class ThreadState(@JvmField val context: CoroutineContext, n: Int) {
    @JvmField val values = arrayOfNulls<Any>(n)
    @JvmField val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)
    @JvmField var index = 0
}

public fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // A non-null oldState is an earlier result of countAll for this context, which saves a second
    // pass over the elements.
    val countOrElement = oldState ?: countAll(context)
    // The sentinel tells restoreThreadContext there is nothing to undo.
    if (countOrElement == 0) return NO_THREAD_ELEMENTS
    // An Int is the number of thread context elements; otherwise it is the single element itself
    return if (countOrElement is Int) {
        context.fold(ThreadState(context, countOrElement)) { state, element ->
            if (element is ThreadContextElement<*>) {
                @Suppress("UNCHECKED_CAST")
                element as ThreadContextElement<Any?>
                val oldValue = element.updateThreadContext(state.context)
                // Each previous value is stored at the same index as its element so restore can
                // pair them up again.
                state.values[state.index] = oldValue
                state.elements[state.index++] = element
            }
            state
        }
    } else {
        countOrElement as kotlinx.coroutines.ThreadContextElement<Any?>
        countOrElement.updateThreadContext(context)
    }
}

// Returns the only thread context element, or the number of them (0 when there are none)
fun countAll(context: CoroutineContext): Any {
    return context.fold<Any?>(0) { count, element ->
        if (element is ThreadContextElement<*>) {
            // A non-Int count is the one element found so far, so seeing another makes two:
            // elements A, B fold 0 -> A -> 2.
            val inCount = count as? Int ?: 1
            if (inCount == 0) element else inCount + 1
        } else {
            count
        }
    }!!
}

public fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is ThreadState) {
        // Restore in the reverse order of the update
        for (i in oldState.elements.indices.reversed()) {
            oldState.elements[i]!!.restoreThreadContext(context, oldState.values[i])
        }
    } else {
        // With a single element, oldState is that element's previous value, so the first element
        // found is the one to restore.
        val threadContextElement = context.fold<ThreadContextElement<*>?>(null) { found, element ->
            found ?: element as? ThreadContextElement<*>
        } as ThreadContextElement<Any?>
        threadContextElement.restoreThreadContext(context, oldState)
    }
}
