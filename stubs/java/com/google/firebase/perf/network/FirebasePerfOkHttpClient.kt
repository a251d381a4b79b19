// Stands in for Firebase Performance's OkHttp wrapper (com.google.firebase:firebase-perf, whose POM
// needs a version Maven Central lacks): the call runs as it is, unmeasured.
package com.google.firebase.perf.network

import okhttp3.Call
import okhttp3.Callback

object FirebasePerfOkHttpClient {
    @JvmStatic fun enqueue(call: Call, callback: Callback) = call.enqueue(callback)
}
