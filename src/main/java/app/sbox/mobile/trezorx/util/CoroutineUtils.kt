package app.sbox.mobile.trezorx.util

import android.util.Base64
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.nio.charset.CodingErrorAction
import java.nio.charset.MalformedInputException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Byte and text codecs. Cache files are plain UTF-8 JSON: [encode] writes them and [decode] reads
 * them (it throws on malformed bytes, and readers then fall back to a lenient UTF-8 read).
 * [forceUTF16] and [forceUTF8] are strict decoders for HTTP bodies that throw on malformed input.
 * Kotlin: `CoroutineUtils.encode(s)`, `bytes.forceUTF8()` (import `CoroutineUtils.Companion.forceUTF8`);
 * Java: `CoroutineUtils.encode(s)`, `CoroutineUtils.forceUTF8(bytes)` (static).
 */
class CoroutineUtils private constructor() {
    companion object {
        /** The text as UTF-8 bytes. */
        @JvmStatic
        fun encode(text: String): ByteArray = text.toByteArray(Charsets.UTF_8)

        /** UTF-8 bytes back to text; throws on malformed input. */
        @JvmStatic
        fun decode(bytes: ByteArray): String = bytes.forceUTF8()

        /** Base64 text (as in Xtream EPG titles) to its bytes; throws on bad base64. */
        @JvmStatic
        fun decode(text: String): ByteArray = Base64.decode(text, Base64.DEFAULT)

        /**
         * Strict UTF-16 decoding; throws on malformed input and on bytes without a byte order
         * mark, since any even run of ASCII bytes would otherwise decode to unrelated characters.
         */
        @JvmStatic
        fun ByteArray.forceUTF16(): String {
            val bom = size >= 2 && ((this[0] == 0xFE.toByte() && this[1] == 0xFF.toByte()) ||
                (this[0] == 0xFF.toByte() && this[1] == 0xFE.toByte()))
            if (!bom) throw MalformedInputException(0)
            return decodeStrict(this, Charsets.UTF_16)
        }

        /** Strict UTF-8 decoding; throws on malformed input. */
        @JvmStatic
        fun ByteArray.forceUTF8(): String = decodeStrict(this, Charsets.UTF_8)

        /** An AES key spec made from the key text's UTF-8 bytes. */
        @JvmStatic
        fun keySpec(key: String): SecretKeySpec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")

        /** An IV spec made from the IV text's UTF-8 bytes. */
        @JvmStatic
        fun ivSpec(iv: String): IvParameterSpec = IvParameterSpec(iv.toByteArray(Charsets.UTF_8))

        private fun decodeStrict(bytes: ByteArray, charset: Charset): String =
            charset.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT)
                .decode(ByteBuffer.wrap(bytes))
                .toString()
    }
}
