package app.buffer

import mc.e
import mc.r_2
import mc.v_2
import java.io.EOFException

@JvmField
val HEX_DIGITS = "0123456789abcdef".toByteArray(Charsets.UTF_8)

/**
 * Returns the next `byteCount` bytes as text and consumes them together with the line terminator
 * after them. If the text ends in `\r`, that `\r` is left out of the result and consumed as well.
 */
@Throws(EOFException::class)
fun readUtf8Line(source: e, byteCount: Long): String {
    // A non-positive count returns here, so the \r lookup below never reads at byteCount - 1 while
    // that index is negative.
    if (byteCount <= 0) return source.k(byteCount, Charsets.UTF_8).also {
        source.skip(1)
    }

    // Read a \r immediately before the \n, and exclude it from the returned string.
    if (source.f(byteCount - 1) == '\r'.code.toByte()) {
        // For example, with 5 bytes ending in \r, 4 bytes become text and skip(2) drops the \r and
        // the terminator.
        return source.k(byteCount - 1, Charsets.UTF_8).also {
            source.skip(2)
        }
    }

    // Otherwise return the whole string up to but not including the \n.
    return source.k(byteCount, Charsets.UTF_8).also {
        source.skip(1)
    }
}

/**
 * Walks the options trie over the buffered bytes without consuming them and returns the index of
 * the matched option, -1 if none matched, or -2 if [isFallback] is set and the data ran out.
 */
fun select(source: e, options: r_2, isFallback: Boolean): Int {
    // With nothing buffered, the result is the same as running out of data.
    val head = source.b ?: return if (isFallback) -2 else -1
    // The segment being read; null once reading has wrapped around to the head again.
    var segments: v_2? = head
    var pos = head.b
    var limit = head.c
    var data = head.a

    // Current position in the options trie.
    var triePos = 0
    // The last option whose prefix was matched, or -1 if none was.
    var best: Int = -1

    navigate@ while (true) {
        val trie = options.s
        // Each node starts with two ints: a negative scan length or a select choice count, then
        // the option matched by the prefix so far, or -1.
        val scanOrSelect = trie[triePos++]
        val possibleBest = trie[triePos++]
        if (possibleBest != -1) {
            best = possibleBest
        }
        // This is checked after best is recorded, so a prefix that ends exactly where the data
        // ends still reports its option.
        if (segments == null) {
            break
        }

        var nextStep = 0
        if (scanOrSelect < 0) {
            // Scan node: the following bytes must equal the trie's bytes one by one.
            val scanEnd = triePos + -1 * scanOrSelect
            while (true) {
                // Masking to 0..255 lets bytes above 0x7f compare equal to the trie's unsigned
                // values.
                val scannedByte = 0xff and data[pos++].toInt()
                if (scannedByte != trie[triePos++]) {
                    return best
                }
                val scanComplete = triePos == scanEnd

                if (pos == limit) {
                    // Move to the next segment.
                    segments = segments!!.f!!
                    pos = segments.b
                    limit = segments.c
                    data = segments.a
                    // Wrapping back to head means the data is used up. An incomplete scan then
                    // leaves the walk with the fallback or best result.
                    if (segments === head) {
                        if (!scanComplete) {
                            break@navigate
                        }
                        segments = null
                    }
                }

                if (scanComplete) {
                    // The int right after the scanned bytes is the next step.
                    nextStep = trie[triePos]
                    break
                }
            }
        } else {
            // Select node: the next byte picks one of the trie's branches.
            val selectChoiceCount = scanOrSelect
            val selectedByte = 0xff and data[pos++].toInt()
            val selectEnd = triePos + selectChoiceCount
            while (true) {
                if (triePos == selectEnd) {
                    return best
                }
                if (selectedByte == trie[triePos]) {
                    // Steps sit choiceCount ints after the byte list, one per choice. With 3
                    // choices, the step for the 2nd byte is 3 ints past it.
                    nextStep = trie[triePos + selectChoiceCount]
                    break
                }
                triePos++
            }

            if (pos == limit) {
                // Move to the next segment.
                segments = segments!!.f!!
                pos = segments.b
                limit = segments.c
                data = segments.a
                if (segments === head) {
                    segments = null
                }
            }
        }

        // A non-negative step is a matched option; a negative one points to the next trie node.
        if (nextStep >= 0) {
            return nextStep
        }
        // A node offset is stored negated.
        triePos = -nextStep
    }

    return if (isFallback) -2 else best
}
