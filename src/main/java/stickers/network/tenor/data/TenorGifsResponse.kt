/*
 * Holds one page of gif results and the cursor string for the next page.
 */
package stickers.network.tenor.data

import stickers.network.data.TenorGifObject

data class TenorGifsResponse(
        val results: List<TenorGifObject>,
        val next: String
)
