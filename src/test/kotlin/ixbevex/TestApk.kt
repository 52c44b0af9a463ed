/*
 * Builds a signed extension APK in a scratch directory next to the output file. Smali for each Src
 * is assembled into classes.dex, and axml() writes a binary AndroidManifest.xml from an element
 * tree. Both go into a zip that apksig signs with either a v1 or a v2 scheme. manifest() names the
 * package, the version and the source classes; axml() collects every string into one pool and
 * writes chunks that point into it by index.
 */
package ixbevex

import com.android.apksig.ApkSigner
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import okhttp3.tls.HeldCertificate
import org.jf.smali.Smali
import org.jf.smali.SmaliOptions

/**
 * Makes the test extension APK: a binary manifest written here, classes.dex assembled with smali
 * (dex 038, which dex2jar turns into Java 8 classes that the JVM verifies strictly) from thin subclasses
 * of the test sources (TestSources.kt; getBaseUrl branches, as real extension code does), signed with apksig.
 */
object TestApk {
    /**
     * Used as the manifest package and as the smali classes' package path.
     */
    const val PKG = "eu.kanade.tachiyomi.animeextension.en.testanime"

    /** One source class of the APK: its smali name, the test-side class it extends, its name and base url. */
    class Src(val cls: String, val base: String, val name: String, val baseUrl: String)

    /**
     * meta is merged after the class list, so an entry under the same key replaces it. The scratch
     * directory is removed once signing has finished.
     */
    fun build(
        out: File, versionCode: Int, versionName: String, sources: List<Src>,
        key: HeldCertificate, v2: Boolean, meta: Map<String, String> = emptyMap(),
    ): File {
        val work = File(out.parentFile, out.name + ".d").apply { mkdirs() }
        val dex = File(work, "classes.dex")
        /**
         * One smali file per source, passed to the assembler by path.
         */
        val smali = sources.map { s -> File(work, "${s.cls}.smali").apply { writeText(smali(s)) }.path }
        /**
         * Throws with "smali failed" when assembly fails, before anything is zipped.
         */
        check(Smali.assemble(SmaliOptions().apply { outputDexFile = dex.path; apiLevel = 26 }, smali)) { "smali failed" }
        /**
         * Class names are relative to the package, e.g. ".TestAnime;.TestAnimeFlat" for the two
         * sources up() passes.
         */
        val manifest = manifest(versionCode, versionName,
            mapOf("tachiyomi.animeextension.class" to sources.joinToString(";") { "." + it.cls }) + meta)
        val unsigned = File(work, "unsigned.apk")
        ZipOutputStream(unsigned.outputStream()).use { z ->
            for ((name, bytes) in listOf("AndroidManifest.xml" to manifest, "classes.dex" to dex.readBytes())) {
                z.putNextEntry(ZipEntry(name)); z.write(bytes); z.closeEntry()
            }
        }
        /**
         * Exactly one scheme is enabled: v1 when v2 is false, otherwise v2; v3 stays off.
         */
        ApkSigner.Builder(listOf(ApkSigner.SignerConfig.Builder("test", key.keyPair.private, listOf(key.certificate)).build()))
            .setInputApk(unsigned).setOutputApk(out).setMinSdkVersion(21)
            .setV1SigningEnabled(!v2).setV2SigningEnabled(v2).setV3SigningEnabled(false)
            .build().sign()
        work.deleteRecursively()
        return out
    }

    /**
     * The subclass adds only a no-argument constructor calling the base one, plus constant getName
     * and getBaseUrl. p0 is the instance, so if-nez always jumps to :done and the URL is returned;
     * .registers counts p0 plus the one local v0.
     */
    private fun smali(s: Src) = """
        .class public L${PKG.replace('.', '/')}/${s.cls};
        .super L${s.base.replace('.', '/')};
        .method public constructor <init>()V
            .registers 1
            invoke-direct {p0}, L${s.base.replace('.', '/')};-><init>()V
            return-void
        .end method
        .method public getName()Ljava/lang/String;
            .registers 2
            const-string v0, "${s.name}"
            return-object v0
        .end method
        .method public getBaseUrl()Ljava/lang/String;
            .registers 2
            const-string v0, "${s.baseUrl}"
            if-nez p0, :done
            const/4 v0, 0x0
            :done
            return-object v0
        .end method
    """.trimIndent()

    // --- binary XML (AXML): string pool, then namespace/element chunks; every value is a string ---

    private const val ANDROID = "http://schemas.android.com/apk/res/android"

    /**
     * An element with prefixed or plain attribute names and nested children.
     */
    private class El(val name: String, val attrs: List<Pair<String, String>>, val children: List<El> = emptyList())

    /**
     * Every attribute and meta-data value is written as a string, versionCode included.
     */
    private fun manifest(code: Int, version: String, meta: Map<String, String>): ByteArray = axml(
        El("manifest", listOf("package" to PKG, "android:versionCode" to "$code", "android:versionName" to version), listOf(
            El("application", listOf("android:label" to "Aniyomi: Test Anime"),
                meta.map { (k, v) -> El("meta-data", listOf("android:name" to k, "android:value" to v)) }),
        )),
    )

    private fun axml(root: El): ByteArray {
        val pool = mutableListOf("") // index 0 stays unused: apk-parser reads a reference 0 as none
        // Returns a string's pool index, appending the string on first use, so repeated names
        // share one entry.
        fun idx(s: String) = pool.indexOf(s).takeIf { it >= 0 } ?: pool.size.also { pool.add(s) }
        val nodes = ByteArrayOutputStream()
        // Writes a chunk with a 16-byte header holding its type and total size, then the given
        // ints and an optional tail.
        fun node(type: Int, vararg ints: Int, tail: ByteArray = ByteArray(0)) {
            val b = le(16 + ints.size * 4 + tail.size)
            b.putShort(type.toShort()).putShort(16).putInt(b.capacity()).putInt(1).putInt(-1)
            ints.forEach { b.putInt(it) }; b.put(tail); nodes.write(b.array())
        }
        // The prefix and URI of the android namespace, shared by the opening and closing namespace
        // chunks.
        val ns = intArrayOf(idx("android"), idx(ANDROID))
        fun emit(e: El) {
            // Attribute block: a 12-byte header carrying the count, then 20 bytes per attribute.
            val attrs = le(12 + e.attrs.size * 20)
            attrs.putShort(20).putShort(20).putShort(e.attrs.size.toShort()).putShort(0).putShort(0).putShort(0)
            for ((k, v) in e.attrs) {
                // Names with the android: prefix are stored without it, under the namespace URI;
                // others get -1. Each value index appears twice, as the raw string and inside the
                // 8-byte typed value.
                val ans = if (k.startsWith("android:")) ns[1] else -1
                attrs.putInt(ans).putInt(idx(k.removePrefix("android:"))).putInt(idx(v))
                    .putShort(8).put(0).put(3).putInt(idx(v))
            }
            // An element is its opening chunk with the attributes as tail, then its children, then
            // its closing chunk.
            node(0x102, -1, idx(e.name), tail = attrs.array())
            e.children.forEach(::emit)
            node(0x103, -1, idx(e.name))
        }
        // The namespace chunks enclose the whole element tree.
        node(0x100, *ns); emit(root); node(0x101, *ns)
        val strings = ByteArrayOutputStream()
        // Each string is stored as its length, its UTF-16 chars and a zero char, at an offset
        // counted from the start of the data; e.g. "android" takes 2 + 14 + 2 = 18 bytes.
        val offsets = pool.map { s ->
            strings.size().also {
                val b = le(4 + s.length * 2); b.putShort(s.length.toShort())
                s.forEach { c -> b.putChar(c) }; b.putShort(0); strings.write(b.array())
            }
        }
        // Pads the string data to a multiple of four bytes.
        while (strings.size() % 4 != 0) strings.write(0)
        // A 28-byte pool header, one offset per string, then the data, which starts right after
        // the offsets.
        val sp = le(28 + pool.size * 4 + strings.size())
        sp.putShort(1).putShort(28).putInt(sp.capacity()).putInt(pool.size).putInt(0).putInt(0)
            .putInt(28 + pool.size * 4).putInt(0)
        offsets.forEach { sp.putInt(it) }; sp.put(strings.toByteArray())
        // The file: an 8-byte header with the total size, then the pool, then the element chunks.
        val all = le(8 + sp.capacity() + nodes.size())
        all.putShort(3).putShort(8).putInt(all.capacity()).put(sp.array()).put(nodes.toByteArray())
        return all.array()
    }

    /**
     * Buffers are sized exactly up front, so a miscounted size overflows instead of leaving gaps.
     */
    private fun le(n: Int) = ByteBuffer.allocate(n).order(ByteOrder.LITTLE_ENDIAN)
}
