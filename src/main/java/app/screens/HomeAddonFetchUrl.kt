/*
 * Passes the given URL straight to the addon's fetchPage and returns its result.
 */
package app.screens

import addon.plugflix.BaseAddon

suspend fun BaseAddon.HomeAddonFetchUrl(url: String) = fetchPage(url)
