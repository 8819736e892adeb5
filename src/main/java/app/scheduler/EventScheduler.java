package app.scheduler;

import com.google.android.exoplayer2.decoder.DecoderOutputBuffer;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.text.SubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleInputBuffer;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;
import com.google.android.exoplayer2.util.Assertions;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

/**
 * Pools ten tasks and two output handles. Tasks handed back through queueInputBuffer() wait in time
 * order until dequeueOutputBuffer() finds their timeUs at or before nowUs.
 */
public abstract class EventScheduler implements SubtitleDecoder {

    public final ArrayDeque<Task> freeTasks = new ArrayDeque<>();
    public final ArrayDeque<SubtitleOutputBuffer> freeHandles;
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
            freeHandles.add(new PooledHandle(handle -> { handle.clear(); freeHandles.add(handle); }));
        }

        scheduled = new PriorityQueue<>();
    }

    @Override
    public void release() {
        // NOP.
    }

    @Override
    public final void setPositionUs(long newNowUs) {
        nowUs = newNowUs;
    }

    @Override
    public SubtitleOutputBuffer dequeueOutputBuffer() {
        // With no free handle nothing is dequeued, so due tasks stay queued until a handle is
        // released back.
        if (freeHandles.isEmpty()) {
            return null;
        }

        // Takes due tasks in priority order and stops at the first one later than nowUs. The loop
        // returns at most one handle per call.
        while (!scheduled.isEmpty()) {
            long expectedTimeUs = scheduled.peek().timeUs;
            if (expectedTimeUs > nowUs) {
                break;
            }

            Task task = scheduled.poll();
            // A task carrying flag 4 is handed on with the same flag and is not prepared.
            if (task.isEndOfStream()) {
                SubtitleOutputBuffer handle = freeHandles.pollFirst();
                handle.addFlag(4);
                recycle(task);
                return handle;
            }

            prepareTask(task);

            if (hasSource()) {
                Subtitle source = createSource();
                SubtitleOutputBuffer handle = freeHandles.pollFirst();
                handle.setContent(task.timeUs, source, Long.MAX_VALUE);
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
    public final SubtitleInputBuffer dequeueInputBuffer() {
        // Only one task may be checked out; it must come back through queueInputBuffer() before the
        // next dequeueInputBuffer().
        // Returns null when the pool is empty.
        Assertions.checkState(current == null);
        if (freeTasks.isEmpty()) {
            return null;
        }
        return current = freeTasks.pollFirst();
    }

    @Override
    public final void queueInputBuffer(SubtitleInputBuffer value) {
        SubtitleInputBuffer buffer = (SubtitleInputBuffer) value;
        Assertions.checkArgument(buffer == current);
        Task task = (Task) buffer;
        // Decode-only tasks go straight back to the pool and are never queued.
        if (task.isDecodeOnly()) {
            recycle(task);
        } else {
            // The increasing sequence keeps tasks with equal times in submission order.
            task.order = sequence++;
            scheduled.add(task);
        }
        current = null;
    }

    public abstract boolean hasSource();

    public abstract Subtitle createSource();

    public abstract void prepareTask(SubtitleInputBuffer buffer);

    public final void recycle(Task task) {
        task.clear();
        freeTasks.add(task);
    }

    public static final class Task extends SubtitleInputBuffer implements Comparable<Task> {
        public long order;

        @Override
        public int compareTo(Task other) {
            // Tasks with flag 4 sort after all others whatever their time. Otherwise earlier timeUs
            // comes first, then lower order: t=5/order=2 precedes t=5/order=3.
            boolean thisHasFlag = getFlag(4);
            boolean otherHasFlag = other.getFlag(4);
            if (thisHasFlag != otherHasFlag) {
                return getFlag(4) ? 1 : -1;
            }
            long diff = this.timeUs - other.timeUs;
            if (diff == 0) {
                diff = this.order - other.order;
                if (diff == 0) {
                    return 0;
                }
            }
            return diff > 0 ? 1 : -1;
        }
    }

    public static final class PooledHandle extends SubtitleOutputBuffer {
        public DecoderOutputBuffer.Owner<PooledHandle> releaser;

        public PooledHandle(DecoderOutputBuffer.Owner<PooledHandle> releaser) {
            this.releaser = releaser;
        }

        @Override
        public void release() {
            releaser.releaseOutputBuffer(this);
        }
    }
}
