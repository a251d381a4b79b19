/*
 * Builds a request for the worker's PACK_URL input and enqueues it through the Firebase
 * Performance OkHttp wrapper. The response or failure reaches the callback asynchronously, and the
 * function returns as soon as the call is queued.
 */
package download

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.OkHttpClient
import okhttp3.Request
import stickers.network.wrk.DownloadStickersCollectionWorker

// Downloads the sticker collection at the worker's PACK_URL and passes the response to the callback

fun stickersCollectionWorkerCoroutine(worker: DownloadStickersCollectionWorker, callback: DownloadStickersCallback) {

        val database by lazy { CollectionDatabaseProvider(worker).provideDatabase() }

        val client = OkHttpClient()

        // A missing PACK_URL makes this cast throw before any request is made.
        val packUrl = worker.inputData.getString("PACK_URL") as String
        val packId = worker.inputData.getString("PACK_ID")

        val requester = Request.Builder()
        requester.url(packUrl)

        val requesterOb = requester.build()

        FirebasePerfOkHttpClient.enqueue(client.newCall(requesterOb), callback)

}
