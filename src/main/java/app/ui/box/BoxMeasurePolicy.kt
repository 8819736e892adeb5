/*
 * Lays out children stacked in one box whose size is the largest ordinary child, kept within the
 * incoming minimums. Match-parent children are then measured to exactly that size. Measurement
 * takes up to two passes: the first measures ordinary children and grows the box, and the second
 * fixes match-parent children to the result. Placement goes through placeInBox, which uses each
 * child's own alignment and falls back to the policy's alignment. The match-parent flag and the
 * child alignment both come from the child's parent data through reflective getter calls.
 */
package app.ui.box

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.util.fastForEachIndexed

/**
 * Measure policy for a box: children are measured, stacked on top of each other and
 * placed according to [alignment]. Children that match the parent size are measured
 * after the others, with the resulting box size.
 */
class BoxMeasurePolicy(
    private val propagateMinConstraints: Boolean,
    private val alignment: Alignment,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        if (measurables.isEmpty()) {
            // With no children the box takes the minimum constraints; a 0x0 minimum gives an empty
            // 0x0 layout.
            return layout(constraints.minWidth, constraints.minHeight) {}
        }

        // Unless minimums are propagated, children may measure smaller than the box; with
        // propagation each child must be at least the parent's minimum size.
        val contentConstraints = if (propagateMinConstraints) {
            constraints
        } else {
            constraints.copy(minWidth = 0, minHeight = 0)
        }

        if (measurables.size == 1) {
            val measurable = measurables[0]
            val boxWidth: Int
            val boxHeight: Int
            val placeable: Placeable
            if (!measurable.matchParentSize) {
                placeable = measurable.measure(contentConstraints)
                boxWidth = maxOf(constraints.minWidth, placeable.width)
                boxHeight = maxOf(constraints.minHeight, placeable.height)
            } else {
                // A lone match-parent child has no sibling to size against, so the box takes the
                // minimum constraints and the child is fixed to them; a 0x0 minimum measures the
                // child at 0x0.
                boxWidth = constraints.minWidth
                boxHeight = constraints.minHeight
                placeable = measurable.measure(Constraints.fixed(boxWidth, boxHeight))
            }
            return layout(boxWidth, boxHeight) {
                placeInBox(placeable, measurable, layoutDirection, boxWidth, boxHeight, alignment)
            }
        }

        val placeables = arrayOfNulls<Placeable>(measurables.size)
        var boxWidth = constraints.minWidth
        var boxHeight = constraints.minHeight
        var hasMatchParentSize = false

        // First pass: with a 0x0 minimum and ordinary children of 100x50 and 80x120, the box grows
        // to 100x120.
        measurables.fastForEachIndexed { index, measurable ->
            if (!measurable.matchParentSize) {
                val placeable = measurable.measure(contentConstraints)
                placeables[index] = placeable
                boxWidth = maxOf(boxWidth, placeable.width)
                boxHeight = maxOf(boxHeight, placeable.height)
            } else {
                hasMatchParentSize = true
            }
        }

        if (hasMatchParentSize) {
            // Second pass: match-parent children get the final box size as both minimum and
            // maximum, 100x120 in the example above; a dimension equal to Infinity keeps a minimum
            // of 0.
            val matchParentSizeConstraints = Constraints(
                minWidth = if (boxWidth != Constraints.Infinity) boxWidth else 0,
                maxWidth = boxWidth,
                minHeight = if (boxHeight != Constraints.Infinity) boxHeight else 0,
                maxHeight = boxHeight,
            )
            measurables.fastForEachIndexed { index, measurable ->
                if (measurable.matchParentSize) {
                    placeables[index] = measurable.measure(matchParentSizeConstraints)
                }
            }
        }

        return layout(boxWidth, boxHeight) {
            // Every slot is filled by now, because a slot is left null only for a match-parent
            // child, and all of those were measured in the second pass.
            placeables.forEachIndexed { index, placeable ->
                placeInBox(placeable as Placeable, measurables[index], layoutDirection, boxWidth, boxHeight, alignment)
            }
        }
    }
}

// foundation-layout keeps matchParentSize, placeInBox and the BoxChildDataNode they read private
// to Box.kt, and no public API exposes a child's Box parent data, so the node's own getters are
// called reflectively.
private val Measurable.boxChildDataNode: Any?
    get() = parentData?.takeIf { it.javaClass.name == "androidx.compose.foundation.layout.BoxChildDataNode" }

/**
 * Looks up a public no-argument method by name; if the node lacks it, getMethod throws and the
 * exception propagates out of measure.
 */
private fun Any.callGetter(name: String): Any? =
    javaClass.getMethod(name).apply { isAccessible = true }.invoke(this)

/**
 * Null parent data, or parent data of any other class, counts as not matching the parent size.
 */
private val Measurable.matchParentSize: Boolean
    get() = boxChildDataNode?.callGetter("getMatchParentSize") as Boolean? ?: false

private fun Placeable.PlacementScope.placeInBox(
    placeable: Placeable,
    measurable: Measurable,
    layoutDirection: LayoutDirection,
    boxWidth: Int,
    boxHeight: Int,
    alignment: Alignment,
) {
    val childAlignment = measurable.boxChildDataNode?.callGetter("getAlignment") as Alignment? ?: alignment
    val position = childAlignment.align(
        IntSize(placeable.width, placeable.height),
        IntSize(boxWidth, boxHeight),
        layoutDirection,
    )
    placeable.place(position)
}
