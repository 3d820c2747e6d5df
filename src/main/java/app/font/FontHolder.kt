/*
 * FontHolder is a tagged holder: the integer `kind` fixes what `value` holds, and each method
 * casts `value` to the type it needs, so a holder only supports the methods that match its kind.
 * Depending on kind, `value` can be an integer max-heap in a list (add and takeMax), or a multimap
 * in a MutableScatterMap whose entries hold a single value or a set (mergeEntry, removeEntry,
 * removeValue). It can also be an AFM font-metrics stream parsed through readToken, readLine,
 * readFloat and readInt, a lazily chosen font-directory finder, a name-to-list dictionary, a View
 * for keyboard control, or a CFF font for charstring lookup. Callers must build the holder with
 * the kind that matches the methods they call.
 */
package app.font

import android.content.Context
import android.os.Build
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet
import androidx.core.view.SoftwareKeyboardControllerCompat

import com.tom_roush.fontbox.afm.CharMetric
import com.tom_roush.fontbox.afm.FontMetrics
import com.tom_roush.fontbox.afm.Ligature
import com.tom_roush.fontbox.cff.CFFCIDFont
import com.tom_roush.fontbox.cff.CFFType1Font
import com.tom_roush.fontbox.cff.Type1CharString
import com.tom_roush.fontbox.type1.Type1CharStringReader
import com.tom_roush.fontbox.util.BoundingBox
import com.tom_roush.fontbox.util.autodetect.AndroidFontDirFinder
import com.tom_roush.fontbox.util.autodetect.FontDirFinder
import com.tom_roush.fontbox.util.autodetect.MacFontDirFinder
import com.tom_roush.fontbox.util.autodetect.OS400FontDirFinder
import com.tom_roush.fontbox.util.autodetect.UnixFontDirFinder
import com.tom_roush.fontbox.util.autodetect.WindowsFontDirFinder
import com.tom_roush.pdfbox.android.PDFBoxConfig

import java.io.BufferedInputStream
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.StringTokenizer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.serialization.descriptors.SerialDescriptor

import online.melmetor.eligibly.core.LocalFile

class FontHolder(
    @JvmField val kind: Int,
    @JvmField var value: Any?,
) : LocalFile, Type1CharStringReader {

    /**
     * Helpers that use no holder state: tokenizer checks for the AFM parser, a recursive font-file
     * scan, and the byte whitespace test used by the stream readers.
     */
    companion object {
        /**
         * Consumes exactly one token and requires it to be ";"; parseAfm calls it after the
         * arguments of every char-metric command, so the tokenizer stays aligned on command names.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun expectSemicolon(tokenizer: StringTokenizer) {
            if (!tokenizer.hasMoreTokens()) {
                throw IOException("CharMetrics is missing a semicolon after a command")
            }

            val semicolon = tokenizer.nextToken()
            if (";" != semicolon) {
                throw IOException("Error: Expected semicolon in stream actual='$semicolon'")
            }
        }

        /**
         * Walks the tree depth-first and appends each font file's URI, not its File, to fontFiles,
         * which is shared across the recursive calls.
         */
        @JvmStatic
        fun collectFontFiles(
            dir: File,
            fontFiles: ArrayList<Any?>,
        ) {
            if (!dir.isDirectory) {
                return
            }

            // listFiles returns null when the directory cannot be read; that directory is then
            // skipped silently.
            val entries = dir.listFiles() ?: return
            for (entry in entries) {
                if (entry.isDirectory) {
                    // Directories whose names start with "." are not entered.
                    if (!entry.name.startsWith(".")) {
                        collectFontFiles(entry, fontFiles)
                    }
                    continue
                }

                if (PDFBoxConfig.isDebugEnabled()) {
                    Log.d("PdfBox-Android", "checkFontfile check $entry")
                }

                // The name is lowercased with Locale.US so that, for example, "ARIAL.TTF" matches
                // ".ttf" whatever the default locale is.
                val name = entry.name.lowercase(Locale.US)
                if ((name.endsWith(".ttf") ||
                        name.endsWith(".otf") ||
                        name.endsWith(".pfb") ||
                        name.endsWith(".ttc")) &&
                    !name.startsWith("fonts.")
                ) {
                    if (PDFBoxConfig.isDebugEnabled()) {
                        Log.d("PdfBox-Android", "checkFontfile found $entry")
                    }
                    fontFiles.add(entry.toURI())
                }
            }
        }

        /**
         * Treats only space, tab, CR and LF as whitespace. End of stream (-1) is not whitespace,
         * so the skip loops in readToken and readLine stop there.
         */
        @JvmStatic
        fun isWhitespace(value: Int): Boolean {
            return value == 32 || value == 9 || value == 13 || value == 10
        }
    }

    /**
     * value starts as null; findFontFiles fills a null value on first use.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    constructor(publicKey: ByteArray) : this(28, null) {
        this.value = publicKey
    }

    /**
     * On API 30 (R) and above the view is wrapped in SoftwareKeyboardControllerCompat. Below that,
     * the value is a nested kind-22 holder that keeps the raw View, which hideKeyboard and
     * requestFocusView drive through InputMethodManager.
     */
    constructor(view: View) : this(
        23,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            SoftwareKeyboardControllerCompat(view)
        } else {
            FontHolder(22, view)
        },
    )

    /**
     * The kind picks an empty container. Kind 1 serves lookup, kind 11 the heap, kind 16 the
     * multimap, and any kind not listed gets the HashMap that getEntry and the kind-0 toString
     * expect.
     */
    constructor(kind: Int) : this(kind, null) {
        this.value =
            when (kind) {
                1 -> ConcurrentHashMap<Any, Any>(16)
                11 -> ArrayList<Any?>()
                15 -> SparseArray<Any>(10)
                16 -> {
                    MutableScatterMap<Any, Any>()
                }
                21 -> CopyOnWriteArrayList<Any>()
                25 -> LinkedHashMap<Any, Any>()
                else -> HashMap<Any, Any>()
            }
    }

    /** Adds [value] to the heap unless it already sits at the first or last position. */
    fun add(value: Int) {
        // The heap is stored in array form with the largest value at index 0. Only the first and
        // last slots are checked for duplicates, so a value equal to an inner element is still
        // added; takeMax drains such copies.
        val heap = this.value as MutableList<Any?>
        if (heap.isNotEmpty() &&
            ((heap[0] as Number).toInt() == value || (heap[heap.size - 1] as Number).toInt() == value)
        ) {
            return
        }

        // Sift-up: parents smaller than value move down one level until value's slot is found.
        // Example: with [9,5,7], adding 8 starts at i=3 with parent 1; 5 moves to slot 3, then
        // parent 0 holds 9 >= 8, so the result is [9,8,7,5].
        var i = heap.size
        heap.add(value)
        while (i > 0) {
            // Infix ushr binds looser than +, so this is ((i+1) >>> 1) - 1, the parent of i.
            val parent = (i + 1 ushr 1) - 1
            val parentValue = (heap[parent] as Number).toInt()
            if (value <= parentValue) {
                break
            }
            heap[i] = parentValue
            i = parent
        }
        heap[i] = value
    }

    @Throws(EOFException::class)
    override fun getType1CharString(name: String): Type1CharString {
        // Kind 4 holds a CID-keyed CFF font and answers with the charstring for CID 0. Every other
        // kind looks up the glyph by name in a Type 1 CFF font.
        return when (kind) {
            4 -> (value as CFFCIDFont).getType2CharString(0)
            else -> (value as CFFType1Font).getType1CharString(name)
        }
    }

    fun mergeEntry(
        key: Any?,
        value: Any?,
    ) {
        // A key maps to its value directly while it has one, and to a MutableScatterSet once a
        // second, distinct instance arrives. Example: merging a, then b, then c under one key
        // gives a, then {a,b}, then {a,b,c}.
        val multiMap = this.value as MutableScatterMap<Any?, Any?>

        val existing = multiMap[key]

        var newValue: Any? = value
        if (existing != null) {
            if (existing is MutableScatterSet<*>) {
                (existing as MutableScatterSet<Any?>).add(newValue)
                newValue = existing
            } else if (existing !== newValue) {
                val set = MutableScatterSet<Any?>()
                set.add(existing)
                set.add(newValue)
                newValue = set
            } else {
                newValue = existing
            }
        }

        multiMap[key] = newValue
    }

    /**
     * Builds the list of font-file URIs found under the platform's font directories. The finder is
     * chosen once and cached in value, and later calls reuse it.
     */
    fun findFontFiles(): ArrayList<Any?> {
        if (value == null) {
            // Android runtimes report the vendor "The Android Project". Anything else is routed by
            // the os.name prefix, and Unix is the fallback.
            val vendor = System.getProperty("java.vendor")
            value =
                if (vendor.equals("The Android Project")) {
                    AndroidFontDirFinder()
                } else {
                    val osName = System.getProperty("os.name")
                    if (osName.startsWith("Windows")) {
                        WindowsFontDirFinder()
                    } else if (osName.startsWith("Mac")) {
                        MacFontDirFinder()
                    } else if (osName.startsWith("OS/400")) {
                        OS400FontDirFinder()
                    } else {
                        UnixFontDirFinder()
                    }
                }
        }

        val folders = (value as FontDirFinder).find()
        val result = ArrayList<Any?>()
        for (folder in folders) {
            collectFontFiles(folder, result)
        }
        return result
    }

    fun lookup(
        descriptor: SerialDescriptor,
        key: Any?,
    ): Any? {
        // value is a two-level map from descriptor to an inner map. The result is null when either
        // the descriptor or the key is absent.
        val entries = (value as ConcurrentHashMap<Any, Any>)[descriptor] as Map<Any?, Any?>?
        return entries?.get(key)
    }

    fun getListOrDefault(
        name: String?,
        defaultValue: List<Any?>?,
    ): List<Any?>? {
        // An empty list counts as missing, so defaultValue is returned for both cases.
        return getEntry(name)
            ?.takeIf { it.isNotEmpty() }
            ?: defaultValue
    }

    /**
     * The first element must be the Int 0 or 1. Any other number, including a Long 1 or a Double
     * 1.0, logs a warning and gives false. A missing or empty entry also gives false.
     */
    fun getBoolean(name: String?): Boolean {
        val entry = getEntry(name)
        return if (entry != null && entry.isNotEmpty()) {
            val default = false
            val rawValue = entry[0] as Number
            when {
                rawValue is Int && rawValue == 0 -> false
                rawValue is Int && rawValue == 1 -> true
                else -> {
                    Log.w("PdfBox-Android", "Expected boolean, got $rawValue, returning default $default")
                    default
                }
            }
        } else {
            false
        }
    }

    /**
     * Turns stored deltas into running totals on a copy, leaving the stored list unchanged.
     * Example: [10, 5, 3] becomes [10, 15, 18]. Sums are Int, so they wrap on overflow, and every
     * element after the first becomes an Int.
     */
    fun getCumulativeNumbers(name: String?): List<Any?>? {
        val entry = getEntry(name) ?: return null
        if (entry.isEmpty()) {
            return null
        }

        val values = ArrayList<Any?>(entry)
        for (i in 1 until values.size) {
            val previous = values[i - 1] as Number
            val current = values[i] as Number

            values[i] = previous.toInt() + current.toInt()
        }
        return values
    }

    /**
     * Requires value to be a HashMap whose entries are lists; a non-list entry fails at the cast.
     */
    fun getEntry(name: String?): List<Any?>? = (value as HashMap<Any?, Any?>)[name] as List<Any?>?

    fun getNumberOrDefault(
        defaultValue: Number?,
        name: String?,
    ): Number? {
        // Only the first element is used; the rest of the list is ignored.
        val entry = getEntry(name)
        return if (entry != null && entry.isNotEmpty()) entry[0] as Number else defaultValue
    }

    fun hideKeyboard() {
        // value is the raw View held by a kind-22 holder. Hiding goes through the view's window
        // token with no flags.
        val target = value as View?
        if (target == null) {
            return
        }

        val imm = target.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(target.windowToken, 0)
    }

    @Throws(IOException::class)
    fun parseAfm(): FontMetrics {
        val result = FontMetrics()
        var key = readToken()
        if ("StartFontMetrics" != key) {
            throw IOException("Error: The AFM file should start with StartFontMetrics and not '$key'")
        }

        // The version number after StartFontMetrics is read and dropped.
        readFloat()

        var startedCharMetrics = false
        while (true) {
            key = readToken()
            if ("EndFontMetrics" == key) {
                break
            }

            when (key) {
                "FontName" -> {
                    // readLine takes the rest of the line after leading whitespace, so names
                    // containing spaces are kept whole.
                    result.fontName = readLine()
                }

                "FullName" -> {
                    readLine()
                }

                "FamilyName" -> {
                    result.familyName = readLine()
                }

                "Weight" -> {
                    readLine()
                }

                "FontBBox" -> {
                    val box = BoundingBox()
                    box.lowerLeftX = readFloat()
                    box.lowerLeftY = readFloat()
                    box.upperRightX = readFloat()
                    box.upperRightY = readFloat()
                    result.fontBBox = box
                }

                "Version" -> {
                    readLine()
                }

                "Notice" -> {
                    readLine()
                }

                "EncodingScheme" -> {
                    result.encodingScheme = readLine()
                }

                "MappingScheme" -> {
                    readInt()
                }

                "EscChar" -> {
                    readInt()
                }

                "CharacterSet" -> {
                    result.characterSet = readLine()
                }

                "Characters" -> {
                    readInt()
                }

                "IsBaseFont" -> {
                    readToken().toBoolean()
                }

                "VVector" -> {
                    readFloat()
                    readFloat()
                }

                "IsFixedV" -> {
                    readToken().toBoolean()
                }

                "CapHeight" -> {
                    result.capHeight = readFloat()
                }

                "XHeight" -> {
                    result.xHeight = readFloat()
                }

                "Ascender" -> {
                    result.ascender = readFloat()
                }

                "Descender" -> {
                    result.descender = readFloat()
                }

                "StdHW" -> {
                    readFloat()
                }

                "StdVW" -> {
                    readFloat()
                }

                "Comment" -> {
                    result.addComment(readLine())
                }

                "UnderlinePosition" -> {
                    readFloat()
                }

                "UnderlineThickness" -> {
                    readFloat()
                }

                "ItalicAngle" -> {
                    result.italicAngle = readFloat()
                }

                "CharWidth" -> {
                    readFloat()
                    readFloat()
                }

                "IsFixedPitch" -> {
                    readToken().toBoolean()
                }

                "StartCharMetrics" -> {
                    // Exactly charCount lines are read. Each line is a series of
                    // whitespace-separated commands ending in ";". For example, "C 65 ; WX 722 ; N
                    // A ; B 15 0 706 674 ;" sets code 65, width 722, name "A" and the box.
                    val charCount = readInt()
                    val metrics = ArrayList<CharMetric>(charCount)
                    for (i in 0 until charCount) {
                        val charMetric = CharMetric()
                        charMetric.ligatures = ArrayList()
                        val line = readLine()
                        val tokenizer = StringTokenizer(line)

                        try {
                            while (tokenizer.hasMoreTokens()) {
                                val command = tokenizer.nextToken()
                                when (command) {
                                    "C" -> {
                                        charMetric.characterCode = tokenizer.nextToken().toInt()
                                        expectSemicolon(tokenizer)
                                    }

                                    "CH" -> {
                                        // CH reads the character code in base 16.
                                        charMetric.characterCode = tokenizer.nextToken().toInt(16)
                                        expectSemicolon(tokenizer)
                                    }

                                    "WX" -> {
                                        charMetric.wx = tokenizer.nextToken().toFloat()
                                        expectSemicolon(tokenizer)
                                    }

                                    "W0X" -> {
                                        tokenizer.nextToken().toFloat()
                                        expectSemicolon(tokenizer)
                                    }

                                    "W1X" -> {
                                        tokenizer.nextToken().toFloat()
                                        expectSemicolon(tokenizer)
                                    }

                                    "WY" -> {
                                        charMetric.wy = tokenizer.nextToken().toFloat()
                                        expectSemicolon(tokenizer)
                                    }

                                    "W0Y" -> {
                                        tokenizer.nextToken().toFloat()
                                        expectSemicolon(tokenizer)
                                    }

                                    "W1Y" -> {
                                        tokenizer.nextToken().toFloat()
                                        expectSemicolon(tokenizer)
                                    }

                                    "W" -> {
                                        tokenizer.nextToken().toFloat()
                                        tokenizer.nextToken().toFloat()
                                        expectSemicolon(tokenizer)
                                    }

                                    "W0" -> {
                                        tokenizer.nextToken().toFloat()
                                        tokenizer.nextToken().toFloat()
                                        expectSemicolon(tokenizer)
                                    }

                                    "W1" -> {
                                        tokenizer.nextToken().toFloat()
                                        tokenizer.nextToken().toFloat()
                                        expectSemicolon(tokenizer)
                                    }

                                    "VV" -> {
                                        tokenizer.nextToken().toFloat()
                                        tokenizer.nextToken().toFloat()
                                        expectSemicolon(tokenizer)
                                    }

                                    "N" -> {
                                        charMetric.name = tokenizer.nextToken()
                                        expectSemicolon(tokenizer)
                                    }

                                    "B" -> {
                                        val box = BoundingBox()
                                        box.lowerLeftX = tokenizer.nextToken().toFloat()
                                        box.lowerLeftY = tokenizer.nextToken().toFloat()
                                        box.upperRightX = tokenizer.nextToken().toFloat()
                                        box.upperRightY = tokenizer.nextToken().toFloat()
                                        charMetric.boundingBox = box
                                        expectSemicolon(tokenizer)
                                    }

                                    "L" -> {
                                        val ligature = Ligature()
                                        tokenizer.nextToken()
                                        tokenizer.nextToken()
                                        charMetric.addLigature(ligature)
                                        expectSemicolon(tokenizer)
                                    }

                                    else -> {
                                        throw IOException("Unknown CharMetrics command '$command'")
                                    }
                                }
                            }
                        } catch (e: NumberFormatException) {
                            // Number errors in a metric line, such as "C 65;" where the token
                            // "65;" is not an integer, are rethrown as IOException.
                            throw IOException("Error: Corrupt AFM document:$e")
                        }

                        metrics.add(charMetric)
                    }

                    // After the declared count of lines, the next token must close the section; a
                    // wrong count surfaces here.
                    val metricsEnd = readToken()
                    if (metricsEnd != "EndCharMetrics") {
                        throw IOException("Error: Expected 'EndCharMetrics' actual '$metricsEnd'")
                    }

                    // Metrics are also keyed by name; a later metric with the same name replaces
                    // an earlier one.
                    result.charMetrics = metrics

                    startedCharMetrics = true
                }

                else -> {
                    // An unknown key ends parsing once the char metrics have been read.
                    if (!startedCharMetrics) {
                        throw IOException("Unknown AFM key '$key'")
                    }
                    return result
                }
            }
        }

        return result
    }

    fun removeEntry(
        key: Any?,
        value: Any?,
    ): Boolean {
        // Returns whether anything was removed. A single stored value is matched with equals here,
        // whereas removeValue matches single values by identity.
        val multiMap = this.value as MutableScatterMap<Any?, Any?>
        val existing = multiMap[key] ?: return false

        if (existing is MutableScatterSet<*>) {
            val removed = (existing as MutableScatterSet<Any?>).remove(value)
            // The key is dropped only when a removal happened and the set is then empty.
            if (removed && existing.isEmpty()) {
                multiMap.remove(key)
            }
            return removed
        }

        if (existing == value) {
            multiMap.remove(key)
            return true
        }

        return false
    }

    /** Drops [value] from every entry of the map. */
    fun removeValue(value: Any?) {
        val multiMap = this.value as MutableScatterMap<Any?, Any?>
        multiMap.removeIf { _, current ->
            // A set value loses [value] and its entry goes only when the set is then
            // empty; a single value goes only when it is the same instance.
            if (current is MutableScatterSet<*>) {
                (current as MutableScatterSet<Any?>).remove(value)
                current.isEmpty()
            } else {
                current === value
            }
        }
    }

    @Throws(IOException::class)
    fun readFloat(): Float = readToken().toFloat()

    /**
     * Serves LocalFile; value must be a File.
     */
    override fun file(): File = value as File

    @Throws(IOException::class)
    fun readInt(): Int {
        val next = readToken()
        try {
            return next.toInt()
        } catch (e: NumberFormatException) {
            throw IOException("Error parsing AFM document:$e")
        }
    }

    @Throws(IOException::class)
    fun readLine(): String {
        val result = StringBuilder(60)
        val stream: InputStream = value as BufferedInputStream
        var inByte = stream.read()
        while (isWhitespace(inByte)) {
            inByte = stream.read()
        }

        result.append(inByte.toChar())
        inByte = stream.read()
        while (inByte != -1 && inByte != 13 && inByte != 10) {
            result.append(inByte.toChar())
            inByte = stream.read()
        }

        return result.toString()
    }

    /**
     * Kind 8 reports the length of an IntArray and kind 0 prints the HashMap. Other kinds use
     * Object's default.
     */
    override fun toString(): String {
        return when (kind) {
            8 -> {
                val indices = value as IntArray
                String.format("FeatureTable[lookupListIndiciesCount=%d]", indices.size)
            }

            0 -> {
                "${FontHolder::class.java.name}[entries=${value as HashMap<*, *>}]"
            }

            else -> super.toString()
        }
    }

    @Throws(IOException::class)
    fun readToken(): String {
        val result = StringBuilder(24)
        val stream: InputStream = value as BufferedInputStream
        var inByte = stream.read()
        while (isWhitespace(inByte)) {
            inByte = stream.read()
        }

        result.append(inByte.toChar())
        inByte = stream.read()
        while (inByte != -1 && !isWhitespace(inByte)) {
            result.append(inByte.toChar())
            inByte = stream.read()
        }

        return result.toString()
    }

    /**
     * Focuses the view itself when it is in edit mode or is a text editor. Otherwise it uses
     * whatever already has focus in its window, falling back to the content root.
     */
    fun requestFocusView() {
        val target = value as View? ?: return

        var focusTarget = if (target.isInEditMode || target.onCheckIsTextEditor()) {
            target.requestFocus()
            target
        } else {
            target.rootView.findFocus()
        }

        if (focusTarget == null) {
            focusTarget = target.rootView.findViewById<View>(android.R.id.content)
        }
        // The keyboard is requested only when the window has focus. post defers showSoftInput to a
        // later pass of the view's message queue, after the focus request above.
        if (focusTarget != null && focusTarget.hasWindowFocus()) {
            focusTarget.post {
                val imm = focusTarget.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(focusTarget, 0)
            }
        }
    }

    /** Removes the top value of the heap, together with all copies of it, and returns it. */
    fun takeMax(): Int {
        // Removes the root repeatedly while it equals the maximum, so duplicate copies that add
        // let in are all taken out together. An empty heap throws IllegalStateException.
        val heap = value as MutableList<Any?>
        if (heap.size <= 0) {
            error("Set is empty")
        }

        val result = (heap[0] as Number).toInt()
        while (heap.isNotEmpty() && (heap[0] as Number).toInt() == result) {
            // The last element moves to the root and then sifts down. With one element left, this
            // empties the list and the loop stops.
            heap[0] = heap.last()
            heap.removeAt(heap.size - 1)

            val size = heap.size
            // Only indices below size/2 have a child: left is 2i+1 and right is 2i+2. Example:
            // [9,8,7,5] becomes [5,8,7], then 8 > 5 swaps to give [8,5,7], and 9 is returned.
            val half = heap.size ushr 1
            var i = 0
            while (i < half) {
                val indexValue = (heap[i] as Number).toInt()
                val right = (i + 1) * 2
                val left = right - 1
                val leftValue = (heap[left] as Number).toInt()
                if (right < size) {
                    val rightValue = (heap[right] as Number).toInt()
                    // If right is the larger child but not greater than the parent, left is
                    // smaller still, so the heap already holds and the loop stops.
                    if (rightValue > leftValue) {
                        if (rightValue > indexValue) {
                            heap[i] = rightValue
                            heap[right] = indexValue
                            i = right
                            continue
                        }
                        break
                    }
                }
                if (leftValue <= indexValue) {
                    break
                }
                heap[i] = leftValue
                heap[left] = indexValue
                i = left
            }
        }
        return result
    }
}
