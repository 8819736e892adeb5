/*
 * Returns the hot events fetched through the HotEventStore instance from getInstance().
 */
package app.screens

import app.channels.HotEventStore

suspend fun HomeFetchList() = HotEventStore.getInstance().fetchHotEvents()
