package stickers.network.util2

/**
 * Which list an adapter shows; adapters and holders bind rows according to it.
 */
enum class ListType {
    CAT,
    CATS,
    EMOTIONS,
    FAV,
    MY,
    MY_CHOOSE,
    MY_MAIN,
    NEW,
    STICKERS,
    TOP_PACKS,
    TREND
}
