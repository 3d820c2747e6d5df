package online.melmetor.eligibly.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Flat home-stats DTO. */
@Serializable
data class HomeSummary(
    val total: Int,
    /** Openings this country can actually apply to. */
    val open: Int? = null,
    @SerialName("new_today") val newToday: Int,
    /** New openings added today that are open to this country. */
    @SerialName("open_new_today") val openNewToday: Int? = null,
    val categories: List<CategoryCount>,
) {
    /**
     * Zero or negative counts give null, so no "new today" line is shown.
     */
    private fun today(n: Int) = if (n > 0) "$n new today" else null

    fun hero(profile: Profile): HomeHero {
        // The country-specific count is used only when a residence is set and the server sent
        // open; otherwise the hero falls back to total.
        if (profile.hasResidence && open != null) {
            val word = if (open == 1) "remote job" else "remote jobs"
            return HomeHero(open, "$word open to you from ${Countries.name(profile.residence)}", today(openNewToday ?: 0))
        }
        var lead = if (total == 1) "remote job" else "remote jobs"
        if (!profile.hasResidence) lead += ". Add your country to see which are open to you."
        return HomeHero(total, lead, today(newToday))
    }
}
