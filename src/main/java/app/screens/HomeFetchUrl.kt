/*
 * Passes the string held in this reference to the ConfigManager instance's getDirectory.
 */
package app.screens

import app.channels.ConfigManager
import kotlin.jvm.internal.Ref

suspend fun Ref.ObjectRef<String>.HomeFetchUrl() = ConfigManager.getInstance().getDirectory(element)
