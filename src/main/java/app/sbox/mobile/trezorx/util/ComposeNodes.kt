@file:JvmName("ComposeNodes")

package app.sbox.mobile.trezorx.util

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater

/*
 * Decompiled Java layout code emits its nodes by hand. `Updater.set` and the `SkippableUpdater`
 * constructor belong to value classes, so their JVM names are mangled and Java cannot call them;
 * these two forward to them (Java: `ComposeNodes.set(composer, policy, ComposeUiNode.Companion
 * .getSetMeasurePolicy())`, `ComposeNodes.skippableUpdater(composer)`).
 */

/** `Updater<T>(composer).set(value, block)`: applies [block] when [value] is new or changed. */
fun <T, V> set(composer: Composer, value: V, block: T.(V) -> Unit) {
    Updater<T>(composer).set(value, block)
}

/** The boxed `SkippableUpdater(composer)` a `materializerOf(modifier)` lambda takes (ComposeUiNode is
 * internal to Kotlin, so the type argument is left open). */
fun skippableUpdater(composer: Composer): Any = SkippableUpdater<Any>(composer)
