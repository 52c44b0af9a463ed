// Stand-in for Android's Bundle (the platform's, not served), written from its caller
// AnimeExtensions.install, which reads the <application> meta-data with getString.
package android.os

class Bundle(private val values: Map<String, String>) {
    fun getString(key: String): String? = values[key]
}
