/*
 * Does nothing; invokeSuspend returns at once without suspending.
 */
package app.stickers.ui

class EmotionsFetchNoOpCoroutine {

    suspend fun invokeSuspend() {
    }
}
