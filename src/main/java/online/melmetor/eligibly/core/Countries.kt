package online.melmetor.eligibly.core

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * The country names, loaded once from the bundled `/countries.json` resource.
 */
object Countries {
    /**
     * Read on first access. If loading throws, lazy keeps no value and the next access tries
     * again.
     */
    val all: List<String> by lazy { loadCountries() }

    /**
     * The listed country matching [value] case-insensitively; else [value] title-cased word by word.
     */
    fun name(value: String): String =
        all.firstOrNull { it.equals(value, ignoreCase = true) }
            ?: value.split(" ").joinToString(" ", transform = { it.toTitleCaseWord() })

    /**
     * For example "sOUTH" becomes "South".
     */
    private fun String.toTitleCaseWord(): String =
        lowercase().replaceFirstChar { it.uppercase() }

    private fun loadCountries(): List<String> {
        // A missing resource throws NullPointerException here.
        val text = Countries::class.java.getResourceAsStream("/countries.json")!!
            .bufferedReader().use { it.readText() }
        return apiJson.decodeFromString(ListSerializer(String.serializer()), text)
    }
}
