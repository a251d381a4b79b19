package actions

/** A step run once the interstitial before it is over (com.applovin.exoplayer2.actions.c_2: add a pack to WhatsApp). */
fun interface Action {
    fun run()
}
