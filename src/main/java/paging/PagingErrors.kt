package paging

/**
 * A directory page that has no source to load it from; DirectorySource turns it into
 * LoadResult.Error.
 */
class PageLoadException(message: String) : Exception(message)

/**
 * The account behind a source has expired; EpgSource turns it into LoadResult.Error.
 */
class ExpireException(message: String) : Exception(message)
