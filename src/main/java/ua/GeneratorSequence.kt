package ua

/**
 * Lazily yields getInitialValue(), then getNextValue of each previous value, stopping at the first
 * null; every iterator starts over from getInitialValue().
 */
class GeneratorSequence<T : Any>(
    private val getInitialValue: () -> T?,
    private val getNextValue: (T) -> T?
) : Sequence<T> {

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        private var nextItem: T? = null

        // 0 -> 稳定，没有值
        // 1 -> 稳定，有值
        // -2 -> 尚未计算初始值
        // -1 -> 不稳定
        private var nextState: Int = -2

        private fun calcNext() {
            nextItem = if (nextState == -2) getInitialValue() else getNextValue(nextItem!!)
            nextState = if (nextItem == null) {
                0
            } else {
                1
            }
        }

        override fun next(): T {
            if (nextState < 0) {
                calcNext()
            }
            if (nextState == 0) {
                throw java.util.NoSuchElementException()
            }
            val result = nextItem as T
            // Marks the value consumed, so the next call derives its successor from nextItem, which is
            // non-null here.
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState < 0) {
                calcNext()
            }
            return nextState == 1
        }
    }
}
