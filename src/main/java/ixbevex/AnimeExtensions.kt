/*
 * Keeps anime extension repositories and installed extensions on disk and loads their source
 * classes into memory. addRepo checks a repository's index before storing it in repos.json.
 * refreshAvailable merges every stored index into the available list. install finds a package in
 * that list, downloads the APK, checks its signature, converts it to a jar, loads it and records
 * it in installed.json. ensureLoaded rebuilds the installed map from those records on the first
 * installedList, install or uninstall call, and sources is derived from that map.
 */
package ixbevex

import eu.kanade.tachiyomi.animesource.AnimeSource
import eu.kanade.tachiyomi.animesource.AnimeSourceFactory
import eu.kanade.tachiyomi.network.NetworkHelper
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import okhttp3.OkHttpClient
import okhttp3.Request
import ixsario.tachidesk.manga.impl.util.PackageTools
import ixsario.tachidesk.server.ApplicationDirs
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Aniyomi anime extensions: repositories, installs and their loaded sources.
 *
 * An Aniyomi APK's dex is converted to a jar with PackageTools.dex2jar and
 * its source classes are loaded from that jar.
 */
object AnimeExtensions {
    /** Extension lib versions that [install] accepts. */
    val SUPPORTED_LIB_VERSIONS = listOf(14.0, 16.0, 17.0)

    /**
     * A getter, so Injekt is asked again on every request rather than the client being cached
     * here.
     */
    private val client: OkHttpClient get() = Injekt.get(AnimeExtensionsSpecialInlinedGetClosure2()).client
    /**
     * ignoreUnknownKeys lets repos.json and installed.json contain fields that Repo and Record
     * don't declare.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Only index entries whose package starts with this prefix count as anime extensions;
     * stripping it from a package also gives the fallback language.
     */
    const val ANIME_PREFIX = "eu.kanade.tachiyomi.animeextension."

    /**
     * baseUrl always comes from baseOf and ends in '/', so file names are appended directly;
     * signingKey is null when repo.json gives no fingerprint.
     */
    @Serializable
    data class Repo(val baseUrl: String, val name: String, val signingKey: String?)

    /** One entry of a repository index, with the repo's base URL attached. */
    @Serializable
    data class Ext(
        val pkg: String,
        val name: String,
        val lang: String,
        val versionCode: Long,
        val versionName: String,
        val lib: Double,
        val nsfw: Boolean,
        val apkUrl: String,
        val iconUrl: String,
        val repo: String,
    )

    /** A persisted install: enough to re-load the extension on the next start. */
    @Serializable
    data class Record(
        val pkg: String,
        val name: String,
        val lang: String,
        val versionCode: Long,
        val versionName: String,
        val nsfw: Boolean,
        val repo: String,
        val icon: String,
        val fingerprint: String,
        val classes: List<String>,
        val jar: String,
    )

    /**
     * One record can yield several sources when a listed class is a factory.
     */
    class Installed(
        val rec: Record,
        val sources: List<AnimeSource>,
    )

    /**
     * Keyed by package name, so loading a package again replaces its entry.
     */
    private val installed = ConcurrentHashMap<String, Installed>()

    /**
     * Set before records are loaded, so a record that failed is not retried later in the same
     * process.
     */
    @Volatile
    private var loaded = false

    /**
     * Recreated if missing on each access; repos, records, APKs and jars all live directly in this
     * directory.
     */
    val root: File
        get() = File(Injekt.get(AnimeExtensionsSpecialInlinedGetClosure()).dataRoot, "ixbevex-anime")
            .apply { mkdirs() }

    fun installedList(): List<Installed> {
        // Persisted installs are loaded first, so even the first caller sees them.
        ensureLoaded()
        return installed.values.sortedWith(AnimeExtensionsInstalledListInlinedSortedByClosure())
    }

    /**
     * Rebuilt on each read; if two sources share an id, associateBy keeps the later one in the
     * list.
     */
    val sources: Map<Long, AnimeSource> get() = installedList().flatMap { it.sources }.associateBy { it.id }

    private val reposFile get() = File(root, "repos.json")
    private val recordsFile get() = File(root, "installed.json")

    /**
     * A missing file means no repositories; unreadable JSON throws.
     */
    fun repos(): List<Repo> = if (reposFile.exists()) json.decodeFromString<List<Repo>>(reposFile.readText()) else emptyList()
    private fun saveRepos(value: List<Repo>) = reposFile.writeText(json.encodeToString(value))

    /** Strips query and fragment from [url] and returns its directory, which must be https. */
    fun baseOf(url: String): String {
        val trimmed = url.trim().substringBefore('#').substringBefore('?')
        require(trimmed.startsWith("https://")) { "Repository URLs must start with https://" }
        // A URL already ending in '/' is kept; otherwise the last segment is dropped, e.g. a path
        // ending /a/index.min.json?v=1#x becomes one ending /a/.
        return if (trimmed.endsWith("/")) trimmed else trimmed.substringBeforeLast('/') + "/"
    }

    /** Returns [name] as a file directly inside [dir]; names that resolve elsewhere are rejected. */
    private fun fileIn(dir: File, name: String): File {
        val file = File(dir, name)
        // Comparing canonical parents rejects names containing separators or '..' that would
        // resolve outside dir.
        require(file.canonicalFile.parentFile == dir.canonicalFile) { "Invalid package name: $name" }
        return file
    }

    /**
     * Any non-success status gives null; network failures still throw.
     */
    private fun get(url: String): String? = client.newCall(Request.Builder().url(url).build())
        .execute()
        .use { if (it.isSuccessful) it.body.string() else null }

    @Synchronized
    fun addRepo(url: String): Repo {
        val base = baseOf(url)
        // repo.json { "meta": { "name":..., "signingKeyFingerprint":... } }
        val meta = get("${base}repo.json")?.let { json.parseToJsonElement(it).jsonObject["meta"]?.jsonObject }
        val name = meta?.get("name")?.jsonPrimitive?.content ?: base.removePrefix("https://").substringBefore('/')
        val signingKey = meta?.get("signingKeyFingerprint")?.jsonPrimitive?.content
        val repo = Repo(base, name, signingKey)
        // The index is fetched before saving, so an unreachable repository or one with no anime
        // packages is never stored.
        val index = fetchIndex(repo)
        check(index.any { it.pkg.startsWith(ANIME_PREFIX) }) { "No anime extensions in this repository" }
        // Re-adding the same base replaces its entry instead of duplicating it.
        saveRepos(repos().filter { it.baseUrl != base } + repo)
        // Emptying the cache makes the next install refresh, picking up the new repository.
        available = emptyList()
        return repo
    }

    @Synchronized
    fun removeRepo(url: String) {
        val base = baseOf(url)
        saveRepos(repos().filter { it.baseUrl != base })
        // Only the cached entries go; extensions already installed from this repository stay
        // loaded.
        available = available.filter { it.repo != base }
    }

    @Volatile
    var available: List<Ext> = emptyList()
        private set

    fun refreshAvailable(): List<Ext> {
        val all = repos().flatMap { repo ->
            try {
                fetchIndex(repo)
            } catch (e: Throwable) {
                // A failing repository contributes nothing instead of aborting the whole refresh.
                emptyList()
            }
        }
        available = all.filter { it.pkg.startsWith(ANIME_PREFIX) }
        return available
    }

    private fun fetchIndex(repo: Repo): List<Ext> {
        // The minified index is tried first, then index.json.
        val body = get("${repo.baseUrl}index.min.json") ?: get("${repo.baseUrl}index.json")
            ?: error("No index found in ${repo.baseUrl}")
        val arr = json.parseToJsonElement(body)
        check(arr is JsonArray) { "Not an Aniyomi repository index" }
        return arr.map { toExt(it.jsonObject, repo.baseUrl) }
    }

    private fun str(obj: JsonObject, key: String): String? = obj[key]?.jsonPrimitive?.content

    private fun toExt(o: JsonObject, base: String): Ext {
        // pkg and code are required; if either is missing, !! throws and the whole index fails.
        val pkg = str(o, "pkg")!!
        val version = str(o, "version") ?: ""
        // lib is versionName minus its last segment, e.g. 14.12 gives 14.0; an unparsable version
        // gives 0.0, which install rejects.
        return Ext(
            pkg = pkg,
            name = (str(o, "name") ?: pkg).removePrefix("Aniyomi: "),
            lang = str(o, "lang") ?: pkg.removePrefix(ANIME_PREFIX).substringBefore('.'),
            versionCode = o["code"]!!.jsonPrimitive.long,
            versionName = version,
            lib = version.substringBeforeLast('.').toDoubleOrNull() ?: 0.0,
            nsfw = (o["nsfw"]?.jsonPrimitive?.int ?: 0) == 1,
            apkUrl = base + "apk/" + str(o, "apk"),
            iconUrl = base + "icon/$pkg.png",
            repo = base,
        )
    }

    private fun records(): Map<String, Record> = if (recordsFile.exists()) {
        // A later duplicate pkg replaces an earlier one.
        json.decodeFromString<List<Record>>(recordsFile.readText()).associateBy { it.pkg }
    } else {
        emptyMap()
    }

    private fun saveRecords(value: Map<String, Record>) = recordsFile.writeText(json.encodeToString(value.values.toList()))

    @Synchronized
    private fun ensureLoaded() {
        if (loaded) return
        loaded = true
        records().values.forEach { rec ->
            runCatching { load(rec) }.onFailure {
                // A broken record is logged and skipped so the remaining ones still load.
                System.err.println("IxbeVex: anime extension ${rec.pkg} failed to load: $it")
            }
        }
    }

    @Synchronized
    fun install(pkg: String): Installed {
        ensureLoaded()
        // The cached list is used and refreshed only when it is empty.
        val ext = (available.ifEmpty { refreshAvailable() }.firstOrNull { it.pkg == pkg })
            ?: error("$pkg is not in any of your repositories")
        // The repository must still be configured, because its signing key is checked below.
        val repo = repos().firstOrNull { it.baseUrl == ext.repo } ?: error("Repository removed")
        check(ext.lib in SUPPORTED_LIB_VERSIONS) {
            "Anime extension lib ${ext.lib} is not supported (needs ${SUPPORTED_LIB_VERSIONS.joinToString()})"
        }

        // fileIn keeps pkg, used as a file name, from escaping root.
        val apk = fileIn(root, "$pkg.apk")
        // The whole body is written to disk before any package or signature check.
        client.newCall(Request.Builder().url(ext.apkUrl).build()).execute().use { res ->
            check(res.isSuccessful) { "Download failed: HTTP ${res.code}" }
            apk.outputStream().use { res.body.byteStream().copyTo(it) }
        }
        // The finally block deletes the APK whether install succeeds or throws; only the jar is
        // kept.
        try {
            // Reads the package info and its metadata from the downloaded APK.
            val info = PackageTools.getPackageInfo(apk.toPath())
            check(info.packageName == pkg) { "Package name mismatch" }
            val meta = info.applicationInfo.metaData
            // A leading '.' is relative to the package, e.g. .Src in package p becomes p.Src;
            // empty pieces from stray ';' are dropped.
            val classNames = meta.getString("tachiyomi.animeextension.class")
                ?.split(";")?.map { it.trim() }?.filter { it.isNotEmpty() }
                ?.map { if (it.startsWith(".")) pkg + it else it }
                ?: error("Not an Aniyomi extension")
            check(
                meta.getString("aniyomix.torrent") != "true" &&
                    meta.getString("tachiyomi.animeextension.torrent") != "1"
            ) { "Torrent sources are not supported" }

            // Signature trust model: a repository publishing a signing-key
            // fingerprint pins the key; otherwise trust on first install, and
            // never accept an update signed by a *different* key than the installed one.
            val fingerprint = (ApkSignature.fingerprint(apk)
                ?: PackageTools.getSignatureHash(info))
                ?.lowercase() ?: error("The extension is not signed")
            val previous = records()[pkg]
            val keyOk = repo.signingKey?.lowercase()?.equals(fingerprint)
                ?: (previous == null || previous.fingerprint == fingerprint)
            check(keyOk) { "The extension's signature does not match its repository" }
            // This holds even when the repository pins a key, so changing the pinned key can't
            // replace an install signed by the old one.
            check(previous == null || previous.fingerprint == fingerprint) {
                "The update is signed by a different key"
            }

            // versionCode in the name gives an update a new jar; a leftover file with the same
            // name is deleted before conversion.
            val jar = fileIn(root, "$pkg-${ext.versionCode}.jar")
            jar.delete()
            PackageTools.dex2jar(apk.toPath(), jar.toPath())

            val rec = Record(
                pkg = pkg,
                name = ext.name,
                lang = ext.lang,
                versionCode = ext.versionCode,
                versionName = ext.versionName,
                nsfw = meta.getString("aniyomix.contentWarning") == "2" ||
                    meta.getString("tachiyomi.animeextension.nsfw") == "1" ||
                    ext.nsfw,
                repo = repo.baseUrl,
                icon = ext.iconUrl,
                fingerprint = fingerprint,
                classes = classNames,
                jar = jar.absolutePath,
            )
            // Loading runs before the old jar is deleted and the record saved, so a load failure
            // throws with the previous jar and record untouched.
            val loaded = load(rec)
            // The old jar is deleted only when its path differs, that is, when versionCode
            // changed; the same version reuses the same path.
            previous?.let { if (it.jar != rec.jar) File(it.jar).delete() }
            // Records are re-read so other packages' entries are kept.
            saveRecords(records() + (pkg to rec))
            return loaded
        } finally {
            apk.delete()
        }
    }

    @Synchronized
    fun uninstall(pkg: String) {
        ensureLoaded()
        // The in-memory entry goes first, then the record is read to find its jar before the
        // record itself is removed.
        installed.remove(pkg)
        records()[pkg]?.let { File(it.jar).delete() }
        saveRecords(records() - pkg)
    }

    /**
     * Each class name yields one source, or many through a factory; an unknown type throws before
     * anything is stored, leaving any earlier entry.
     */
    private fun load(rec: Record): Installed {
        val sources = rec.classes
            .flatMap { cls ->
                when (val obj = runBlocking(block = AnimeExtensionsLoadSourcesObjClosure1x1(rec, cls))) {
                    is AnimeSource -> listOf(obj)
                    is AnimeSourceFactory -> obj.createSources()
                    else -> error("Unknown anime source class $cls")
                }
            }
        val entry = Installed(rec, sources)
        // Replaces any earlier entry for the same package.
        installed[rec.pkg] = entry
        return entry
    }
}
