package ixsario.tachidesk.manga.impl.util

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import com.googlecode.d2j.dex.Dex2jar
import java.io.StringReader
import java.net.URLClassLoader
import java.nio.file.Path
import java.security.MessageDigest
import javax.xml.parsers.DocumentBuilderFactory
import net.dongliu.apk.parser.ApkFile
import org.w3c.dom.Element
import org.xml.sax.InputSource

/** Reading, converting and loading extension APKs. */
object PackageTools {
    /**
     * Package name and `<application>` meta-data from the APK's binary manifest, and the
     * certificates of its v1 (JAR) signers.
     */
    fun getPackageInfo(apk: Path): PackageInfo = ApkFile(apk.toFile()).use { file ->
        val manifest = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(InputSource(StringReader(file.manifestXml))).documentElement
        // Only meta-data placed directly under `<application>` is kept. Names become map keys, so
        // when two entries share an android:name the later one wins.
        val meta = manifest.getElementsByTagName("meta-data").let { nodes ->
            (0 until nodes.length).map { nodes.item(it) as Element }
                .filter { it.parentNode.nodeName == "application" }
                .associate { it.getAttribute("android:name") to it.getAttribute("android:value") }
        }
        // Certificates of all signers are flattened in signer order, so getSignatureHash hashes
        // the first certificate of the first signer.
        val certificates = file.apkSingers.flatMap { it.certificateMetas }.map { Signature(it.data) }
        // The certificates go into PackageInfo.signatures, which is where getSignatureHash reads
        // them.
        PackageInfo(manifest.getAttribute("package"), ApplicationInfo(Bundle(meta)), certificates.toTypedArray())
    }

    /** SHA-256 of the first v1 signer certificate in lowercase hex, or null for an APK without one. */
    fun getSignatureHash(info: PackageInfo): String? = info.signatures.firstOrNull()?.let { sig ->
        MessageDigest.getInstance("SHA-256").digest(sig.toByteArray()).joinToString("") { "%02x".format(it) }
    }

    /** Converts the APK's classes.dex into a jar of JVM classes, with the stack map frames the JVM verifies. */
    fun dex2jar(apk: Path, jar: Path) {
        Dex2jar.from(apk.toFile()).computeFrames(true).to(jar)
    }

    /** Loads [className] from [jar] (the app's classes come first) and returns a new instance of it. */
    fun loadExtensionSources(jar: Path, className: String): Any =
        URLClassLoader(arrayOf(jar.toUri().toURL()), PackageTools::class.java.classLoader)
            .loadClass(className).getDeclaredConstructor().newInstance()
}
