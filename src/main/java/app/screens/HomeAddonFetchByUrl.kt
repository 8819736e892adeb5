/*
 * Passes the given URL straight to the addon's fetchList and returns its result.
 */
package app.screens

import addon.plugflix.BaseAddon

suspend fun BaseAddon.HomeAddonFetchByUrl(url: String) = fetchList(url)
