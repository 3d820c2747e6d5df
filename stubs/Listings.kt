// Stands in for the backend's job listings: v1/jobs, v1/jobs/{id}, v1/summary and v1/sources, read from stubs/jobs.json.
package stubs

import java.io.File
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class Listing(
    val wire: JsonObject,
    val description: String,
    val posted: LocalDate,
    val countries: Set<String>,
    val skills: List<String>,
    val language: String,
) {
    private fun s(key: String) = wire.getValue(key).jsonPrimitive.content
    val id get() = s("id")
    val title get() = s("title")
    val company get() = s("company")
    val category get() = s("category")
    val jobType get() = s("job_type")
    val salary get() = s("salary")
    val currency get() = s("salary_currency")
    val source get() = wire.getValue("attribution").jsonObject.getValue("source").jsonPrimitive.content
    val aiOk get() = wire.getValue("ai_ok").jsonPrimitive.boolean
    val searchText = (listOf(title, company, category, s("location"), description) + skills).joinToString(" ").lowercase()

    /** Open where the residence or any citizenship is one of the countries the listing takes. */
    fun openTo(residence: String, citizenships: List<String>) =
        "anywhere" in countries || residence in countries || citizenships.any { it in countries }
}

/** The residence and citizenships a request names. */
class Geo(val residence: String, val citizenships: List<String>) {
    val given get() = residence.isNotEmpty() || citizenships.isNotEmpty()

    constructor(call: Call) : this(
        call.param("residence").lowercase(),
        call.query["citizenship"].orEmpty().map { it.trim().lowercase() }.filter { it.isNotEmpty() },
    )
}

class Listings(val jobs: List<Listing>, val sources: JsonElement) {
    /** Every skill any listing asks for. */
    val skills: Set<String> = jobs.flatMap { it.skills }.toSortedSet()

    fun find(id: String) = jobs.firstOrNull { it.id == id }

    fun page(call: Call): JsonElement {
        val geo = Geo(call)
        val words = call.param("q").lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
        val category = call.param("category")
        val openOnly = call.param("eligibility") == "open"
        val hits = jobs.filter { job ->
            words.all { it in job.searchText } &&
                (category.isEmpty() || job.category.equals(category, ignoreCase = true)) &&
                (!openOnly || job.openTo(geo.residence, geo.citizenships))
        }
        val limit = call.param("limit").toIntOrNull()?.coerceIn(1, 100) ?: 20
        val offset = call.param("offset").toIntOrNull()?.coerceAtLeast(0) ?: 0
        return buildJsonObject {
            put("total", hits.size)
            put("offset", offset)
            put("jobs", JsonArray(hits.drop(offset).take(limit).map { wire(it, geo) }))
        }
    }

    fun detail(id: String, call: Call): JsonElement {
        val job = find(id) ?: fail(404, "no such job")
        return JsonObject(wire(job, Geo(call)) + ("description" to JsonPrimitive(job.description)))
    }

    /** Counts over the same listings; the open counts only when the request names a residence or citizenship. */
    fun summary(call: Call): JsonElement {
        val geo = Geo(call)
        val today = LocalDate.now(ZoneOffset.UTC)
        fun open(list: List<Listing>) = list.count { it.openTo(geo.residence, geo.citizenships) }
        val fresh = jobs.filter { !it.posted.isBefore(today) }
        return buildJsonObject {
            put("total", jobs.size)
            put("new_today", fresh.size)
            if (geo.given) {
                put("open", open(jobs))
                put("open_new_today", open(fresh))
            }
            put("categories", JsonArray(jobs.groupBy { it.category }.entries
                .sortedWith(compareByDescending<Map.Entry<String, List<Listing>>> { it.value.size }.thenBy { it.key })
                .map { (name, list) ->
                    buildJsonObject {
                        put("name", name)
                        put("total", list.size)
                        if (geo.given) put("open", open(list))
                    }
                }))
        }
    }

    private fun wire(job: Listing, geo: Geo) = JsonObject(
        job.wire + ("eligibility" to JsonPrimitive(if (job.openTo(geo.residence, geo.citizenships)) "open" else "unknown")),
    )

    companion object {
        /** Reads the data file; each job's date is its age in days before today, and its source supplies the attribution. */
        fun load(file: File): Listings {
            val data = json.parseToJsonElement(file.readText()).jsonObject
            val regions = data.getValue("regions").jsonObject
            val sources = data.getValue("sources").jsonArray.map { it.jsonObject }.associateBy { it.str("name") }
            val today = LocalDate.now(ZoneOffset.UTC)
            val jobs = data.getValue("jobs").jsonArray.map { it.jsonObject }.map { j ->
                val source = sources[j.str("source")] ?: error("unknown source in ${j.str("id")}")
                val posted = today.minusDays(j.getValue("age").jsonPrimitive.int.toLong())
                val wire = buildJsonObject {
                    for (key in listOf("id", "title", "company", "location", "salary", "salary_currency", "category", "job_type", "seniority")) {
                        put(key, j.str(key))
                    }
                    put("posted", posted.toString())
                    put("source_url", "${source.str("url")}/${j.str("id")}")
                    put("attribution", buildJsonObject {
                        put("source", source.str("name")); put("credit", source.str("credit")); put("terms", source.str("terms"))
                    })
                    put("ai_ok", source.getValue("ai_ok").jsonPrimitive.boolean)
                }
                val countries = j.getValue("open_to").jsonArray.flatMap { c ->
                    val name = c.jsonPrimitive.content
                    regions[name]?.jsonArray?.map { it.jsonPrimitive.content } ?: listOf(name)
                }.toSet()
                Listing(
                    wire,
                    j.str("description") + "<p>Originally posted on ${source.str("name")}</p>",
                    posted,
                    countries,
                    j.getValue("skills").jsonArray.map { it.jsonPrimitive.content },
                    j["lang"]?.jsonPrimitive?.content ?: "english",
                )
            }.sortedWith(compareByDescending<Listing> { it.posted }.thenBy { it.id })
            val wireSources = JsonArray(sources.values.map { s ->
                buildJsonObject { put("name", s.str("name")); put("terms", s.str("terms")); put("checked", s.str("checked")) }
            })
            return Listings(jobs, buildJsonObject { put("sources", wireSources) })
        }

        private fun JsonObject.str(key: String) = getValue(key).jsonPrimitive.content
    }
}
