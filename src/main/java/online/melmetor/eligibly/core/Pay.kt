package online.melmetor.eligibly.core

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.util.Currency
import java.util.Locale

/** Formats a pay range string such as "EUR 20-30/h" or "20-40/a". A currency
 *  code named in the string wins; otherwise [currency] is used, and its symbol
 *  in [locale] is shown (the code itself when it has no known symbol). Values
 *  of 1,000 and more are abbreviated (K/M/B/T). Input that doesn't match the
 *  shape, or whose low is above its high, is returned trimmed; a high of 0
 *  returns "". */
object Pay {
    private val periods = mapOf(
        "a" to " a year",
        "m" to " a month",
        "h" to " an hour",
    )

    /**
     * Whole-string match only: an optional three-letter code and one space, a low-high pair of
     * plain decimals, and an optional /a, /m or /h.
     */
    private val shape = "(?:([A-Z]{3}) )?(\\d+(?:\\.\\d+)?)-(\\d+(?:\\.\\d+)?)(?:/([amh]))?"
        .toRegex()

    /**
     * Largest first, so the first unit not above the value wins and units[i - 1] is the next
     * larger one.
     */
    private val units = listOf(
        1e12 to "T",
        1e9 to "B",
        1e6 to "M",
        1e3 to "K",
    )

    fun display(raw: String, currency: String, locale: Locale = Locale.getDefault()): String {
        val trimmed = raw.trim()
        val m = shape.matchEntire(trimmed) ?: return trimmed
        val low = m.groupValues[2].toDouble()
        val high = m.groupValues[3].toDouble()
        if (low > high) return trimmed
        // No negative value can match, so a high of 0 means the low is 0 too.
        if (high == 0.0) return ""
        val code = m.groupValues[1].ifEmpty { currency }
        // An unknown code makes Currency.getInstance throw, so the code itself is shown.
        val symbol = if (code.isEmpty()) "" else runCatching {
            Currency.getInstance(code).getSymbol(locale)
        }.getOrDefault(code)
        val range = if (low == high) {
            displayMoney(symbol, low)
        } else {
            "${displayMoney(symbol, low)}\u2013${displayMoney(symbol, high)}"
        }
        return range + (periods[m.groupValues[4]] ?: "")
    }

    private fun displayMoney(symbol: String, value: Double): String = symbol + compact(value)

    private fun compact(value: Double): String {
        if (value < 1_000) return plain(value, 2)
        for ((i, unit) in units.withIndex()) {
            if (value >= unit.first) {
                val scaled = BigDecimal(value / unit.first)
                    .setScale(1, RoundingMode.HALF_EVEN)
                // Rounding up to 1000 of a unit moves to the next larger unit
                if (scaled >= BigDecimal(1_000) && i > 0) {
                    // For example, 999,960 scales to 999.96K and rounds to 1000.0, so it is shown
                    // as 1M.
                    val up = units[i - 1]
                    return plain(value / up.first, 1) + up.second
                }
                return scaled.stripTrailingZerosPlain() + unit.second
            }
        }
        return plain(value, 2)
    }

    /**
     * Parsing the double's decimal string means 2.675 rounds to 2.68, not to 2.67 as its binary
     * value would.
     */
    private fun plain(value: Double, places: Int): String =
        BigDecimal(value.toString()).setScale(places, RoundingMode.HALF_EVEN).stripTrailingZerosPlain()

    // Zero becomes "0"; otherwise trailing zeros are dropped: 1.0 -> "1", 1.5 -> "1.5"
    private fun BigDecimal.stripTrailingZerosPlain(): String =
        (if (signum() == 0) BigDecimal(BigInteger.ZERO, 0) else stripTrailingZeros()).toPlainString()
}
