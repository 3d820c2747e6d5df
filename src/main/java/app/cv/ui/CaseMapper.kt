package app.cv.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import kotlin.coroutines.CoroutineContext
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonElement
import online.melmetor.eligibly.core.CVMonth
import online.melmetor.eligibly.core.CVRole
import online.melmetor.eligibly.core.CVSchool
import online.melmetor.eligibly.core.CVStore
import online.melmetor.eligibly.core.Countries
import online.melmetor.eligibly.core.Job
import online.melmetor.eligibly.core.MyCV
import online.melmetor.eligibly.core.ProfileChoices
import online.melmetor.eligibly.core.TrackedJob

class CaseMapper(private val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val input = p1
        // Each index picks one fixed mapping; a cast fails with an exception when the input is not
        // of the type that case expects.
        when (caseIndex) {
            0 -> return input as String
            1 -> return Countries.name(input as String)
            2 -> {
                val value = input as String
                // Returns the list's own spelling of a case-insensitive match, otherwise the input
                // unchanged.
                return ProfileChoices.languages.firstOrNull { it.equals(value, ignoreCase = true) } ?: value
            }
            3 -> {
                val value = input as String
                return ProfileChoices.jobTypes.firstOrNull { it.equals(value, ignoreCase = true) } ?: value
            }
            4 -> return Unit
            5 -> {
                (input as SemanticsPropertyReceiver).contentDescription = "Loading jobs"
                return Unit
            }
            6 -> return (p1 as Job).id
            7 -> return Unit
            8 -> {
                (input as SemanticsPropertyReceiver).contentDescription = "Loading the description"
                return Unit
            }
            9 -> {
                val step = input as String
                // Any step other than "roles" falls back to "where you live".
                return if (step == "roles") "the roles you want" else "where you live"
            }
            10 -> return (p1 as Job).id
            11 -> return (p1 as TrackedJob).id
            12 -> {
                val element = p1 as CoroutineContext.Element
                // Yields null for any other context element type.
                return if (element is l2.r_2) element else null
            }
            13 -> return CVMonth.labelOf(p1 as CVMonth)
            14 -> return CVMonth.keyOf(p1 as CVMonth)
            15 -> return CVStore.encode(p1 as MyCV)
            16 -> return Countries.lookup(p1 as String)
            17 -> return MyCV.roleEntry(p1 as CVRole)
            18 -> return MyCV.schoolEntry(p1 as CVSchool)
            19 -> return MyCV.skillEntry(p1 as String)
            20 -> return MyCV.languageEntry(p1 as String)
            21 -> return MyCV.interestEntry(p1 as String)
            22 -> return Unit
            23 -> {
                // Elements are registered in this order, and that order fixes each one's index in
                // the descriptor.
                val b = input as ClassSerialDescriptorBuilder
                b.element("JsonPrimitive", z2.q_2(IndexedProvider(17)))
                b.element("JsonNull", z2.q_2(IndexedProvider(18)))
                b.element("JsonLiteral", z2.q_2(IndexedProvider(19)))
                b.element("JsonObject", z2.q_2(IndexedProvider(20)))
                b.element("JsonArray", z2.q_2(IndexedProvider(21)))
                return Unit
            }
            else -> {
                // Every index outside 0 to 23 lands here and expects a map entry, rendered as the
                // formatted key, a colon, then the JSON value.
                val entry = input as Map.Entry<String, JsonElement>
                val builder = StringBuilder()
                A2.F_2.a(builder, entry.key)
                return builder.append(':').append(entry.value).toString()
            }
        }
    }
}
