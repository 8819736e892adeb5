package ua

/**
 * Lazily yields a(), then b of each previous value, stopping at the first null; every iterator
 * starts over from a().
 */
class f_2<T : Any>(
    private val a: () -> T?,
    private val b: (T) -> T?
) : Sequence<T> {

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        private var p: T? = null

        // 0 -> 稳定，没有值
        // 1 -> 稳定，有值
        // -2 -> 尚未计算初始值
        // -1 -> 不稳定
        private var q: Int = -2

        private fun b() {
            p = if (q == -2) a() else this@f_2.b(p!!)
            q = if (p == null) {
                0
            } else {
                1
            }
        }

        override fun next(): T {
            if (q < 0) {
                b()
            }
            if (q == 0) {
                throw java.util.NoSuchElementException()
            }
            val result = p as T
            // Marks the value consumed, so the next call derives its successor from p, which is
            // non-null here.
            q = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (q < 0) {
                b()
            }
            return q == 1
        }
    }
}
