/*
 * Returns whatever getCategories yields for this channel source, from a suspending call.
 */
package app.screens

import app.livetv.ChannelSource

suspend fun ChannelSource.HomeClientFetchAll() = getCategories()
