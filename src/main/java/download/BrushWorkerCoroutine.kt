package download

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.OkHttpClient
import okhttp3.Request
import stickers.network.wrk.DownloadBrushWorker

// Downloads the brush pack at the worker's PACK_URL and passes the response to the callback

fun brushWorkerCoroutine(worker: DownloadBrushWorker, callback: BrushDownloadCallback) {

        val database by lazy { BrushDatabaseProvider(worker).provideDatabase() }

        val client = OkHttpClient()

        // A missing PACK_URL makes this cast throw, so no request is sent.
        val packUrl = worker.inputData.getString("PACK_URL") as String
        val packId = worker.inputData.getString("PACK_ID")

        val requester = Request.Builder()
        requester.url(packUrl)

        val requesterOb = requester.build()

        // Returns at once; the callback later receives the response or failure.
        FirebasePerfOkHttpClient.enqueue(client.newCall(requesterOb), callback)

}
