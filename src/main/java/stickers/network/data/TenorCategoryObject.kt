package stickers.network.data

/**
 * One tag of the Tenor API v2 categories reply.
 */
data class TenorCategoryObject(val name: String)
