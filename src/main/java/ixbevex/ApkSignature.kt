package ixbevex

import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder.LITTLE_ENDIAN
import java.security.MessageDigest
import java.util.LinkedHashMap

// SHA-256 fingerprint of an APK's first signer certificate, read out of its
// v3 or v2 APK Signing Block.
object ApkSignature {
    private const val V2 = 0x7109871a
    /**
     * The id exceeds Int.MAX_VALUE, so toInt() gives the negative value that the signed read
     * returns.
     */
    private const val V3 = 0xf05368c0.toInt()
    fun fingerprint(apk: File): String? = RandomAccessFile(apk, "r").use { f ->
        val cdOffset = centralDirectoryOffset(f) ?: return null
        // The signing block ends right before the central directory with its size and magic.
        val footer = read(f, cdOffset - 24, 24)
        if (String(footer.array(), 8, 16, Charsets.US_ASCII) != "APK Sig Block 42") return null
        val size = footer.getLong(0)
        val block = read(f, cdOffset - size - 8, (size + 8).toInt()) // plus the leading size copy
        block.position(8)
        // The pairs sit between the leading size field and the trailing size and magic.
        val pairs = block.slice(8, size.toInt() - 24).order(LITTLE_ENDIAN)
        val values = LinkedHashMap<Int, ByteBuffer>()
        // Each pair has an 8-byte length that covers the 4-byte id and the value. A repeated id
        // keeps its last value.
        while (pairs.remaining() >= 12) {
            val len = pairs.long.toInt()
            val id = pairs.int
            values[id] = pairs.slice(pairs.position(), len - 4).order(LITTLE_ENDIAN)
            pairs.position(pairs.position() + len - 4)
        }
        val scheme = values[V3] ?: values[V2] ?: return null
        val signer = scheme.prefixed().prefixed().prefixed() // signers, first signer, its signed data
        signer.prefixed() // digests
        val cert = signer.prefixed().prefixed() // certificates, first certificate
        MessageDigest.getInstance("SHA-256").digest(ByteArray(cert.remaining()).also(cert::get))
            .joinToString("") { "%02x".format(it) }
    }

    // Cut a sized-prefix field out of this buffer and advance past it.
    private fun ByteBuffer.prefixed(): ByteBuffer {
        val len = int
        return slice(position(), len).order(LITTLE_ENDIAN).also { position(position() + len) }
    }

    private fun read(f: RandomAccessFile, at: Long, len: Int): ByteBuffer =
        ByteArray(len).also { f.seek(at); f.readFully(it) }.let { ByteBuffer.wrap(it).order(LITTLE_ENDIAN) }

    private fun centralDirectoryOffset(f: RandomAccessFile): Long? {
        // The end-of-central-directory record is 22 bytes plus up to 0xFFFF comment bytes.
        val tail = minOf(f.length(), 0xFFFF + 22L).toInt()
        val buf = read(f, f.length() - tail, tail)
        // Scanning backwards finds the last signature. The central directory offset is an unsigned
        // 32-bit field at +16.
        for (i in tail - 22 downTo 0) if (buf.getInt(i) == 0x06054b50) return buf.getInt(i + 16).toUInt().toLong()
        return null
    }
}
