// Stands in for Facebook Audience Network (com.facebook.android:audience-network-sdk): ad services are
// not rebuilt; test devices are accepted and change nothing.
package com.facebook.ads

object AdSettings {
    @JvmStatic fun addTestDevice(deviceIdHash: String) {}
}
