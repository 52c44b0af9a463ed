// Stand-in for the network layer's NetworkHelper (outside code, not served), written from its
// callers: the start creates it with no arguments and ixbevex/ reads its OkHttp `client`.
package eu.kanade.tachiyomi.network

import okhttp3.OkHttpClient

class NetworkHelper {
    /**
     * Bare client, unlike the real one with cookies and interceptors.
     */
    val client: OkHttpClient = OkHttpClient()
}
