package online.melmetor.eligibly.core

import java.io.File

/** A data file kept on the device; `{ file }` is one. */
fun interface LocalFile {
    fun file(): File

    fun read(): String? {
        val file = file()
        // A missing file reads as null.
        return if (file.exists()) file.readText() else null
    }

    fun write(text: String) {
        val target = file()
        // The text goes to a sibling ".tmp" file first, so the target is replaced only by a
        // renamed, fully written file.
        val temp = File(target.parentFile, "${target.name}.tmp")
        temp.writeText(text)
        temp.renameTo(target)
    }

    fun setAside() {
        val source = file()
        val parent = source.parentFile
        val name = source.name
        val extensionIndex = name.lastIndexOf(".")
        // With a name such as "data.json" the prefix is "data"; when lastIndexOf returns -1 the
        // whole name is kept.
        val prefix = if (extensionIndex != -1) name.substring(0, extensionIndex) else name

        // The file is renamed to "<prefix>.unreadable.json" in the same folder.
        val target = File(parent, "$prefix.unreadable.json")
        source.renameTo(target)
    }
}
