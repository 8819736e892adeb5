/*
 * Yields this view first, then all its descendants depth-first, lazily.
 */
package view.traversal

import android.view.View
import android.view.ViewGroup

fun View.allViews(): Sequence<View> = sequence {
    yield(this@allViews)
    if (this@allViews is ViewGroup) yieldAll(this@allViews.descendants())
}
