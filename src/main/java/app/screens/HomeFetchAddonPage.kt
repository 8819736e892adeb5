/*
 * Fetches the addon's list at a URL; HomePagingLoop calls this once per page.
 */
package app.screens

import addon.plugflix.BaseAddon

suspend fun BaseAddon.HomeFetchAddonPage(url: String) = fetchList(url)
