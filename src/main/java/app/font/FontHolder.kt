package app.font

import B.I0_2

import C1.E_2
import C1.J_2
import C1.a_2
import C1.l_2
import C1.o_2

import J.S0_2
import J.W_2
import J.d_2

import android.os.Build
import android.os.Handler
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.tom_roush.pdfbox.android.PDFBoxConfig

import java.io.BufferedInputStream
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.StringTokenizer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReadWriteLock

import online.melmetor.eligibly.core.LocalFile

import x.P_2

class FontHolder(
    @JvmField val kind: Int,
    @JvmField var value: Any?,
) : B.m_2, H1.c_2, LocalFile, l_2 {

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun expectSemicolon(tokenizer: StringTokenizer) {
            // A missing token and a token other than ";" both throw IOException.
            if (!tokenizer.hasMoreTokens()) {
                throw IOException("CharMetrics is missing a semicolon after a command")
            }

            val semicolon = tokenizer.nextToken()
            if (";" != semicolon) {
                throw IOException("Error: Expected semicolon in stream actual='$semicolon'")
            }
        }

        @JvmStatic
        fun collectFontFiles(
            dir: File,
            fontFiles: ArrayList<Any?>,
        ) {
            if (!dir.isDirectory) {
                return
            }

            // listFiles returns null on an I/O error, which is treated as an empty directory.
            val entries = dir.listFiles() ?: return
            for (entry in entries) {
                if (entry.isDirectory) {
                    // Directories whose name starts with "." are skipped; hidden files are still
                    // checked.
                    if (!entry.getName().startsWith(".")) {
                        collectFontFiles(entry, fontFiles)
                    }
                    continue
                }

                if (PDFBoxConfig.isDebugEnabled()) {
                    Log.d("PdfBox-Android", "checkFontfile check $entry")
                }

                // Lowercased with Locale.US so "ARIAL.TTF" matches and results do not depend on
                // the device locale.
                val name = entry.getName().lowercase(Locale.US)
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

        @JvmStatic
        fun isWhitespace(value: Int): Boolean {
            // Only space, tab, CR and LF count; -1 does not, so the skip loops stop at end of
            // stream.
            return value == 32 || value == 9 || value == 13 || value == 10
        }
    }

    constructor(kind: Int, flag: Boolean) : this(kind, null)

    constructor(params: D2.q_2, delegate: FontHolder) : this(
        27,
        delegate,
    )

    constructor(
        params: G1.q_2?,
        publicKeys: Array<ByteArray>,
    ) : this(
        17,
        null,
    ) {
        // Checked in order: params, each key for null, the key count against d, each key length
        // against b.
        if (params == null) {
            throw NullPointerException("params == null")
        }

        for (publicKey in publicKeys) {
            if (publicKey == null) {
                throw NullPointerException("publicKey byte array == null")
            }
        }

        if (publicKeys.size != params.d) {
            throw IllegalArgumentException("wrong publicKey size")
        }

        for (publicKey in publicKeys) {
            if (publicKey.size != params.b) {
                throw IllegalArgumentException("wrong publicKey format")
            }
        }

        this.value = J1.a_2.q(publicKeys)
    }

    override fun a(
        timeMs: Long,
        adjustment: B.u_2,
    ): Boolean {
        val wrapper = value as I0_2
        // Returns false without touching the state when h() is false or the text is empty.
        if (!wrapper.h() || wrapper.j().a.a.length == 0) {
            return false
        }

        val state: P_2? = wrapper.d
        if (state == null || state.d() == null) {
            return false
        }

        // Unlike b, this clears j, records timeMs in m and resets r to -1 before updating.
        wrapper.j?.b()
        wrapper.m = timeMs
        wrapper.r = -1
        wrapper.f(true)
        updateCursor(wrapper.j(), wrapper.m, true, adjustment)
        return true
    }

    override fun b(
        timeMs: Long,
        adjustment: B.u_2,
    ): Boolean {
        val wrapper = value as I0_2
        if (!wrapper.h() || wrapper.j().a.a.length == 0) {
            return false
        }

        val state: P_2? = wrapper.d
        if (state == null || state.d() == null) {
            return false
        }

        // Same guards as a, but with no reset and with fromKeyboard false.
        updateCursor(wrapper.j(), timeMs, false, adjustment)
        return true
    }

    override fun c() {
    }

    constructor(publicKey: ByteArray) : this(28, null) {
        val defaultParams: D2.q_2 = G2.a_2.a
        this.value = publicKey
    }

    constructor(view: View) : this(
        23,
        if (Build.VERSION.SDK_INT >= 30) {
            a1.i_2(22, view).also { it.j = view }
        } else {
            FontHolder(22, view)
        },
    )

    constructor(kind: Int) : this(kind, null) {
        // kind picks the backing store; any kind not listed gets a HashMap.
        this.value =
            when (kind) {
                1 -> ConcurrentHashMap<Any, Any>(16)
                // Kind 9 uses a different c_2 variant from API 28 on.
                9 -> if (Build.VERSION.SDK_INT >= 28) B1.c_2(5, false) else B1.c_2(6, false)
                11 -> ArrayList<Any?>()
                15 -> SparseArray<Any>(10)
                16 -> {
                    val metadata = j.I_2.a
                    j.C()
                }
                21 -> CopyOnWriteArrayList<Any>().also {
                    HashMap<Any, Any>()
                }
                25 -> LinkedHashMap<Any, Any>()
                else -> HashMap<Any, Any>()
            }
    }

    /** Adds [value] to the heap unless it already sits at the first or last position. */
    fun insertSorted(value: Int) {
        val heap = this.value as MutableList<Any?>
        // Only index 0 and the last index are compared; an equal value elsewhere in the heap is
        // still added.
        if (heap.isNotEmpty() &&
            ((heap[0] as Number).toInt() == value || (heap[heap.size - 1] as Number).toInt() == value)
        ) {
            return
        }

        val idx = heap.size
        heap.add(value)
        var i = idx
        while (i > 0) {
            // Parent index of i; e.g. i = 5 gives (6 ushr 1) - 1 = 2, and i = 1 or 2 gives 0.
            val j = (i + 1 ushr 1) - 1
            val e = (heap[j] as Number).toInt()
            // A parent at least as large stops the climb, so larger values sit nearer index 0.
            if (value <= e) {
                break
            }
            heap[i] = e
            i = j
        }
        heap[i] = value
    }

    @Throws(EOFException::class)
    override fun e(name: String): J_2 {
        return when (kind) {
            // Kind 4 ignores name.
            4 -> (value as a_2).g(0)
            else -> (value as E_2).h(name)
        }
    }

    fun mergeEntry(
        key: Any?,
        value: Any?,
    ) {
        val multiMap = this.value as j.C

        // A negative index means the key is absent; its inverse is the insertion slot, e.g. -6
        // gives slot 5.
        val index = multiMap.d(key)
        val isNewKey = index < 0
        val existing = if (isNewKey) null else multiMap.c[index]

        var newValue: Any? = value
        if (existing != null) {
            if (existing is j.F_2) {
                existing.a(newValue)
                newValue = existing
            } else if (existing !== newValue) {
                val list = j.F_2()
                list.a(existing)
                list.a(newValue)
                newValue = list
            } else {
                newValue = existing
            }
        }

        if (isNewKey) {
            val insertIndex = index.inv()
            multiMap.b[insertIndex] = key
            multiMap.c[insertIndex] = newValue
        } else {
            multiMap.c[index] = newValue
        }
    }

    fun findFontFiles(): ArrayList<Any?> {
        // The folder source is chosen once and kept in value, so later calls reuse it.
        if ((value as J1.b_2?) == null) {
            val vendor = System.getProperty("java.vendor")
            value =
                if (vendor.equals("The Android Project")) {
                    J1.a_2(0)
                } else {
                    val osName = System.getProperty("os.name")
                    if (osName.startsWith("Windows")) {
                        B1.c_2(7, false)
                    } else if (osName.startsWith("Mac")) {
                        J1.a_2(1)
                    } else if (osName.startsWith("OS/400")) {
                        J1.a_2(2)
                    } else {
                        J1.a_2(3)
                    }
                }
        }

        val folders = (value as J1.b_2).a()
        val result = ArrayList<Any?>()
        for (folder in folders as ArrayList<File>) {
            collectFontFiles(folder, result)
        }
        return result
    }

    fun lookup(
        descriptor: w2.e_2,
        style: A2.q_2?,
    ): Any? {
        // A descriptor with no map yields null.
        val entries = (value as ConcurrentHashMap<Any, Any>)[descriptor] as Map<Any?, Any?>?
        return entries?.get(style)
    }

    fun getListOrDefault(
        name: String?,
        defaultValue: List<Any?>?,
    ): List<Any?>? {
        // An empty list counts as absent and yields defaultValue.
        return getEntry(name)
            ?.a
            ?.takeIf { it.isNotEmpty() }
            ?: defaultValue
    }

    fun getBoolean(name: String?): Boolean {
        val entry = getEntry(name)
        return if (entry != null && entry.a.isNotEmpty()) {
            val default = false
            // A first element that is not a Number throws ClassCastException.
            val rawValue = entry.a[0] as Number
            when {
                // Only Int 0 or 1 is accepted; any other Number, such as a Float 1.0, logs a
                // warning and yields false.
                rawValue is Int && rawValue.toInt() == 0 -> false
                rawValue is Int && rawValue.toInt() == 1 -> true
                else -> {
                    Log.w("PdfBox-Android", "Expected boolean, got $rawValue, returning default $default")
                    default
                }
            }
        } else {
            false
        }
    }

    fun getCumulativeNumbers(name: String?): List<Any?>? {
        val entry = getEntry(name) ?: return null
        if (entry.a.isEmpty()) {
            return null
        }

        val values = ArrayList<Any?>(entry.a)
        // Running sums in a copy, so the entry itself is unchanged; e.g. [3, 2, 5] becomes [3, 5,
        // 10]. Each step goes through toInt, so fractions are dropped.
        for (i in 1 until values.size) {
            val previous = values[i - 1] as Number
            val current = values[i] as Number

            values[i] = previous.toInt() + current.toInt()
        }
        return values
    }

    fun getEntry(name: String?): o_2? = (value as HashMap<Any?, Any?>)[name] as o_2?

    fun createFuture(): S0_2<Boolean> {
        val scheduler = f1.i_2.a()
        // When b() returns 1, nothing is queued and K0.j_2(true) is returned.
        if (scheduler.b() == 1) {
            return K0.j_2(true)
        }

        val future = d_2.J(false, W_2.m)
        val entry = K0.f(future, this)

        val lock = scheduler.a as ReadWriteLock
        // The state check and the queueing run under one write lock, so no other writer of this
        // lock can change c between them.
        lock.writeLock().lock()

        try {
            // In states 1 and 2 the entry is posted to the handler at once; in any other state it
            // waits in scheduler.b.
            if (scheduler.c == 1 || scheduler.c == 2) {
                val target: Handler = scheduler.d
                target.post(f1.g_2(Arrays.asList(entry), scheduler.c, null))
            } else {
                scheduler.b.add(entry)
            }
        } finally {
            lock.writeLock().unlock()
        }

        return future
    }

    fun getNumberOrDefault(
        defaultValue: Number?,
        name: String?,
    ): Number? {
        val entry = getEntry(name)
        // An empty list yields defaultValue.
        return if (entry != null && entry.a.isNotEmpty()) entry.a(0) else defaultValue
    }

    fun hideKeyboard() {
        // A null view makes this a no-op.
        val target = value as View?
        if (target == null) {
            return
        }

        val imm = target.context.getSystemService("input_method") as InputMethodManager
        imm.hideSoftInputFromWindow(target.windowToken, 0)
    }

    @Throws(IOException::class)
    fun parseAfm(): B1.b_2 {
        val result = B1.b_2()
        var key = readToken()
        if ("StartFontMetrics" != key) {
            throw IOException("Error: The AFM file should start with StartFontMetrics and not '$key'")
        }

        // The version after StartFontMetrics is read only to step past it.
        readFloat()

        var startedCharMetrics = false
        while (true) {
            key = readToken()
            if ("EndFontMetrics" == key) {
                break
            }

            // Keys whose values are not kept are still read, so the stream stays aligned on the
            // next key.
            when (key) {
                "FontName" -> {
                    result.a = readLine()
                }

                "FullName" -> {
                    readLine()
                }

                "FamilyName" -> {
                    result.b = readLine()
                }

                "Weight" -> {
                    readLine()
                }

                "FontBBox" -> {
                    val box = I1.a_2()
                    box.a = readFloat()
                    box.b = readFloat()
                    box.c = readFloat()
                    box.d = readFloat()
                    result.c = box
                }

                "Version" -> {
                    readLine()
                }

                "Notice" -> {
                    readLine()
                }

                "EncodingScheme" -> {
                    result.d = readLine()
                }

                "MappingScheme" -> {
                    readInt()
                }

                "EscChar" -> {
                    readInt()
                }

                "CharacterSet" -> {
                    result.e = readLine()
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
                    result.f = readFloat()
                }

                "XHeight" -> {
                    result.g = readFloat()
                }

                "Ascender" -> {
                    result.h = readFloat()
                }

                "Descender" -> {
                    result.i = readFloat()
                }

                "StdHW" -> {
                    readFloat()
                }

                "StdVW" -> {
                    readFloat()
                }

                "Comment" -> {
                    result.j.add(readLine())
                }

                "UnderlinePosition" -> {
                    readFloat()
                }

                "UnderlineThickness" -> {
                    readFloat()
                }

                "ItalicAngle" -> {
                    result.k = readFloat()
                }

                "CharWidth" -> {
                    readFloat()
                    readFloat()
                }

                "IsFixedPitch" -> {
                    readToken().toBoolean()
                }

                "StartCharMetrics" -> {
                    // The count in the header decides how many lines are read, one metric per
                    // line.
                    val charCount = readInt()
                    val metrics = ArrayList<B1.a_2>(charCount)
                    for (i in 0 until charCount) {
                        val charMetric = B1.a_2()
                        charMetric.f = ArrayList()
                        val line = readLine()
                        val tokenizer = StringTokenizer(line)

                        try {
                            while (tokenizer.hasMoreTokens()) {
                                val command = tokenizer.nextToken()
                                when (command) {
                                    "C" -> {
                                        charMetric.a = tokenizer.nextToken().toInt()
                                        expectSemicolon(tokenizer)
                                    }

                                    "CH" -> {
                                        // The code is parsed in radix 16, e.g. "41" gives 65.
                                        charMetric.a = tokenizer.nextToken().toInt(16)
                                        expectSemicolon(tokenizer)
                                    }

                                    "WX" -> {
                                        charMetric.b = tokenizer.nextToken().toFloat()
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
                                        charMetric.c = tokenizer.nextToken().toFloat()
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
                                        charMetric.d = tokenizer.nextToken()
                                        expectSemicolon(tokenizer)
                                    }

                                    "B" -> {
                                        val box = I1.a_2()
                                        box.a = tokenizer.nextToken().toFloat()
                                        box.b = tokenizer.nextToken().toFloat()
                                        box.c = tokenizer.nextToken().toFloat()
                                        box.d = tokenizer.nextToken().toFloat()
                                        charMetric.e = box
                                        expectSemicolon(tokenizer)
                                    }

                                    "L" -> {
                                        val ligature = B1.c_2(0, false)
                                        tokenizer.nextToken()
                                        tokenizer.nextToken()
                                        charMetric.f.add(ligature)
                                        expectSemicolon(tokenizer)
                                    }

                                    else -> {
                                        throw IOException("Unknown CharMetrics command '$command'")
                                    }
                                }
                            }
                        } catch (e: NumberFormatException) {
                            throw IOException("Error: Corrupt AFM document:$e")
                        }

                        metrics.add(charMetric)
                    }

                    // The line after the last counted metric must be EndCharMetrics.
                    val metricsEnd = readToken()
                    if (metricsEnd != "EndCharMetrics") {
                        throw IOException("Error: Expected 'EndCharMetrics' actual '$metricsEnd'")
                    }

                    result.l = metrics
                    result.m = HashMap(result.l.size)
                    // Metrics are keyed by name; a later metric with the same name replaces an
                    // earlier one.
                    for (metric in metrics) {
                        result.m[metric.d] = metric
                    }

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
        val multiMap = this.value as j.C
        val existing = multiMap.e(key) ?: return false

        if (existing is j.F_2) {
            val removed = existing.j(value)
            // The key is dropped only when a removal happened and g() then reports true for the
            // list.
            if (removed && existing.g()) {
                multiMap.g(key)
            }
            return removed
        }

        // A single value is matched with equals here, unlike the identity test in mergeEntry and
        // removeValue.
        if (existing == value) {
            multiMap.g(key)
            return true
        }

        return false
    }

    /** Walks the map's metadata words (eight control bytes each) and drops [value] from every used slot. */
    fun removeValue(value: Any?) {
        val multiMap = this.value as j.C
        val metadata = multiMap.a
        val lastSlot = metadata.size - 2
        if (lastSlot < 0) {
            return
        }

        for (slot in 0..lastSlot) {
            var bits = metadata[slot]
            // When the masked bits equal the constant, no slot in this word is visited and the
            // scan moves on.
            val sentinelMask = bits.inv() shl 7 and bits and -9187201950435737472L
            if (sentinelMask == -9187201950435737472L) {
                if (slot == lastSlot) {
                    break
                }
                continue
            }

            // The last word handles 7 slots and every earlier word 8: for slot < lastSlot the
            // shifted value is 0, giving 8; for slot == lastSlot, 0.inv() ushr 31 is 1, giving 7.
            val occupiedSlots = 8 - ((slot - lastSlot).inv() ushr 31)
            for (i in 0 until occupiedSlots) {
                // Only slots whose control byte is below 128 are visited; the slot index is slot *
                // 8 + i, e.g. slot 2, i 3 gives 19.
                if ((bits and 255L) < 128L) {
                    val index = (slot shl 3) + i
                    val key = multiMap.b[index]
                    val current = multiMap.c[index]

                    // A list value loses [value] and its slot goes only when g() then reports
                    // true; a single value goes only when it is the same instance.
                    val shouldRemove =
                        if (current is j.F_2) {
                            current.j(value)
                            current.g()
                        } else {
                            current === value
                        }

                    if (shouldRemove) {
                        multiMap.h(index)
                    }
                }
                bits = bits shr 8
            }

            // Only the last word has fewer than 8 slots, so this ends the scan after it.
            if (occupiedSlots != 8) {
                return
            }

            if (slot == lastSlot) {
                return
            }
        }
    }

    @Throws(IOException::class)
    fun readFloat(): Float = readToken().toFloat()

    override fun read(): String? {
        var file: File? = value as File
        // A missing file reads as null.
        if (!file.exists()) {
            file = null
        }
        return if (file != null) N0.e_2.L(file) else null
    }

    @Throws(IOException::class)
    fun readInt(): Int {
        val next = readToken()
        try {
            return next.toInt()
        } catch (e: NumberFormatException) {
            throw IOException("Error parsing AFM document:$e")
        }
    }

    override fun setAside() {
        val source = value as File
        val parent = source.parentFile
        val name = source.name
        val extensionIndex = i2.o_2.T(6, name, ".")
        // With a name such as "data.json" the prefix is "data"; when T returns -1 the whole name
        // is kept.
        val prefix = if (extensionIndex != -1) name.substring(0, extensionIndex) else name

        // The file is renamed to "<prefix>.unreadable.json" in the same folder.
        val target = File(parent, "$prefix.unreadable.json")
        source.renameTo(target)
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
        // Reads up to CR, LF or end of stream; the terminator is consumed and not returned. Each
        // byte becomes one char.
        while (inByte != -1 && inByte != 13 && inByte != 10) {
            result.append(inByte.toChar())
            inByte = stream.read()
        }

        return result.toString()
    }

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
        // The whitespace byte ending the token is consumed.
        while (inByte != -1 && !isWhitespace(inByte)) {
            result.append(inByte.toChar())
            inByte = stream.read()
        }

        return result.toString()
    }

    override fun write(text: String) {
        val target = value as File
        // The text goes to a sibling ".tmp" file first, so the target is replaced only by a
        // renamed, fully written file.
        val temp = File(target.parentFile, "${target.name}.tmp")
        N0.e_2.W(temp, text)
        temp.renameTo(target)
    }

    fun requestFocusView() {
        val target = value as View? ?: return

        // An editor view, or one in edit mode, takes focus itself; otherwise the focused view in
        // its window is used.
        val containerView = if (target.isInEditMode || target.onCheckIsTextEditor()) {
            target.requestFocus()
            target
        } else {
            target.rootView.findFocus()
        }

        var focusTarget = containerView
        // With nothing focused, the content view of the root is used.
        if (focusTarget == null) {
            focusTarget = target.rootView.findViewById<View>(android.R.id.content)
        }
        // Work is posted only when the view has window focus.
        if (focusTarget != null && focusTarget.hasWindowFocus()) {
            focusTarget.post(E.t_2(3, focusTarget))
        }
    }

    /** Removes the top value of the heap, together with all copies of it, and returns it. */
    fun pollMin(): Int {
        val heap = value as MutableList<Any?>
        if (heap.size <= 0) {
            d_2.v("Set is empty")
            throw NullPointerException()
        }

        val result = (heap[0] as Number).toInt()
        // Repeats while the top still equals result, so every copy of that value is taken out.
        while (heap.isNotEmpty() && (heap[0] as Number).toInt() == result) {
            heap[0] = O1.l_2.A0(heap)
            heap.removeAt(heap.size - 1)

            val size = heap.size
            val half = heap.size ushr 1
            var i = 0
            while (i < half) {
                val keyX = (heap[i] as Number).toInt()
                // Children of i sit at 2i+1 (left) and 2i+2 (right); the loop runs while i < size
                // / 2, so a left child always exists.
                val right = (i + 1) * 2
                val left = right - 1
                val childL = (heap[left] as Number).toInt()
                if (right < size) {
                    val childR = (heap[right] as Number).toInt()
                    // The larger child is swapped up; on a tie the left child is used.
                    if (childR > childL) {
                        if (childR > keyX) {
                            heap[i] = childR
                            heap[right] = keyX
                            i = right
                            continue
                        }
                        break
                    }
                }
                if (childL <= keyX) {
                    break
                }
                heap[i] = childL
                heap[left] = keyX
                i = left
            }
        }
        return result
    }

    fun updateCursor(
        position: I0.z_2,
        timestamp: Long,
        fromKeyboard: Boolean,
        viewport: B.u_2,
    ) {
        val wrapper = value as I0_2
        val ready = I0_2.a(wrapper, position, timestamp, fromKeyboard, false, viewport, false)

        // The result of C0.J_2.b decides between Cursor and Selection state.
        val cursorState =
            if (C0.J_2.b(ready)) {
                x.F_2.Cursor
            } else {
                x.F_2.Selection
            }

        wrapper.n(cursorState)
    }
}
