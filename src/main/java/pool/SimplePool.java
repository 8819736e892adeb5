/*
 * A fixed-capacity pool that keeps released objects in an array used as a stack: release pushes at
 * index size and acquire pops the most recent one, clearing its slot. There is no locking, so
 * callers on several threads need their own synchronization.
 */
package pool;

import androidx.core.util.Pools.Pool;

public class SimplePool<T> implements Pool<T> {
    public final Object[] pool;
    public int size;

    public SimplePool(int maxPoolSize) {
        if (maxPoolSize > 0) {
            this.pool = new Object[maxPoolSize];
            return;
        }
        throw new IllegalArgumentException("The max pool size must be > 0");
    }

    @Override
    public T acquire() {
        if (this.size <= 0) {
            return null;
        }
        int lastPooledIndex = this.size - 1;
        T instance = (T)this.pool[lastPooledIndex];
        this.pool[lastPooledIndex] = null;
        this.size--;
        return instance;
    }

    @Override
    public boolean release(T instance) {
        if (this.isInPool(instance)) {
            throw new IllegalStateException("Already in the pool!");
        }
        java.lang.Object[] pool;
        if (this.size < (pool = this.pool).length) {
            pool[this.size] = instance;
            ++this.size;
            return true;
        }
        // A full pool refuses the object: with capacity 2, releasing a, b and then c returns false
        // for c, and the next acquire gives b.
        return false;
    }

    private boolean isInPool(T instance) {
        for (int i = 0; i < this.size; ++i) {
            if (this.pool[i] == instance) {
                return true;
            }
        }
        return false;
    }
}
