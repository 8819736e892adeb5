package app.scheduler;

import f8.f_2;
import f8.g_2;
import f8.k_2;
import f8.l_2;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

import x.Validate;

import x6.h_2;

/**
 * Pools ten tasks and two output handles. Tasks handed back through d() wait in time order until
 * e() finds their time t at or before nowUs.
 */
public abstract class EventScheduler implements g_2 {

    public final ArrayDeque<Task> freeTasks = new ArrayDeque<>();
    public final ArrayDeque<l_2> freeHandles;
    public final PriorityQueue<Task> scheduled;

    public long nowUs;

    public Task current;

    public long sequence;

    public EventScheduler() {
        for (int i = 0; i < 10; i++) {
            freeTasks.add(new Task());
        }

        freeHandles = new ArrayDeque<>();
        for (int i = 0; i < 2; i++) {
            freeHandles.add(new PooledHandle(new k3.d_2(this)));
        }

        scheduled = new PriorityQueue<>();
    }

    @Override
    public void a() {
        // NOP.
    }

    @Override
    public final void c(long newNowUs) {
        nowUs = newNowUs;
    }

    @Override
    public l_2 e() {
        // With no free handle nothing is dequeued, so due tasks stay queued until a handle is
        // released back.
        if (freeHandles.isEmpty()) {
            return null;
        }

        // Takes due tasks in priority order and stops at the first one later than nowUs. The loop
        // returns at most one handle per call.
        while (!scheduled.isEmpty()) {
            long expectedTimeUs = scheduled.peek().t;
            if (expectedTimeUs > nowUs) {
                break;
            }

            Task task = scheduled.poll();
            // A task carrying flag 4 is handed on with the same flag and is not prepared.
            if (task.g(4)) {
                l_2 handle = freeHandles.pollFirst();
                handle.e(4);
                recycle(task);
                return handle;
            }

            prepareTask(task);

            if (hasSource()) {
                f_2 source = createSource();
                l_2 handle = freeHandles.pollFirst();
                handle.k(task.t, source, Long.MAX_VALUE);
                recycle(task);
                return handle;
            } else {
                // A prepared task with no source is dropped, and the loop moves on to the next due
                // task.
                recycle(task);
            }
        }

        return null;
    }

    @Override
    public void flush() {
        // Clears the clock and tie-break counter, and returns queued and checked-out tasks to the
        // pool.
        sequence = 0;
        nowUs = 0;

        while (!scheduled.isEmpty()) {
            Task task = scheduled.poll();
            recycle(task);
        }

        if (current != null) {
            recycle(current);
            current = null;
        }
    }

    @Override
    public final Object f() {
        // Only one task may be checked out; it must come back through d() before the next f().
        // Returns null when the pool is empty.
        Validate.R(current == null);
        if (freeTasks.isEmpty()) {
            return null;
        }
        return current = freeTasks.pollFirst();
    }

    @Override
    public final void d(Object value) {
        k_2 buffer = (k_2) value;
        Validate.H(buffer == current);
        Task task = (Task) buffer;
        // Tasks for which i() holds go straight back to the pool and are never queued.
        if (task.i()) {
            recycle(task);
        } else {
            // The increasing sequence keeps tasks with equal times in submission order.
            task.order = sequence++;
            scheduled.add(task);
        }
        current = null;
    }

    public abstract boolean hasSource();

    public abstract f_2 createSource();

    public abstract void prepareTask(k_2 buffer);

    public final void recycle(Task task) {
        task.f();
        freeTasks.add(task);
    }

    public static final class Task extends k_2 implements Comparable<Task> {
        public long order;

        @Override
        public int compareTo(Task other) {
            // Tasks with flag 4 sort after all others whatever their time. Otherwise earlier t
            // comes first, then lower order: t=5/order=2 precedes t=5/order=3.
            boolean thisHasFlag = g(4);
            boolean otherHasFlag = other.g(4);
            if (thisHasFlag != otherHasFlag) {
                return g(4) ? 1 : -1;
            }
            long diff = this.t - other.t;
            if (diff == 0) {
                diff = this.order - other.order;
                if (diff == 0) {
                    return 0;
                }
            }
            return diff > 0 ? 1 : -1;
        }
    }

    public static final class PooledHandle extends l_2 {
        public h_2.a_2<PooledHandle> releaser;

        public PooledHandle(h_2.a_2<PooledHandle> releaser) {
            this.releaser = releaser;
        }

        @Override
        public void j() {
            releaser.b(this);
        }
    }
}
