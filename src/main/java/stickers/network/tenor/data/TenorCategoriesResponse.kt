/*
 * Holds the list of category tags parsed from a categories response.
 */
package stickers.network.tenor.data

import stickers.network.data.TenorCategoryObject

data class TenorCategoriesResponse(val tags: List<TenorCategoryObject>)
