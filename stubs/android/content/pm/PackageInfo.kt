// Stand-in for Android's PackageInfo, ApplicationInfo and Signature (the platform's, not served),
// written from their callers: AnimeExtensions.install reads packageName and
// applicationInfo.metaData; PackageTools fills them and hashes the first signature.
package android.content.pm

import android.os.Bundle

class PackageInfo(val packageName: String, val applicationInfo: ApplicationInfo, val signatures: Array<Signature>)

class ApplicationInfo(val metaData: Bundle)

class Signature(private val bytes: ByteArray) {
    /**
     * Array not copied, unlike Android's.
     */
    fun toByteArray() = bytes
}
