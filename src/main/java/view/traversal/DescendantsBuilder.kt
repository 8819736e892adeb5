/*
 * Lazily yields descendants depth-first, pre-order: each child, then its subtree, before the next
 * sibling.
 */
package view.traversal

import android.view.View
import android.view.ViewGroup

fun ViewGroup.descendants(): Sequence<View> = sequence {
    for (index in 0 until childCount) {
        val view = getChildAt(index)
        yield(view)
        if (view is ViewGroup) yieldAll(view.descendants())
    }
}
