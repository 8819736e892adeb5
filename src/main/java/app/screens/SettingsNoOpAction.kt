/*
 * An empty lambda, used as the settings title's plain-click handler.
 */
package app.screens

internal val SettingsNoOpAction: () -> Unit = {}
