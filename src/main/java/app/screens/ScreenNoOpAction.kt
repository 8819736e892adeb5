/*
 * An empty callback, usable wherever an action is required but nothing happens.
 */
package app.screens

internal val ScreenNoOpAction: () -> Unit = {}
