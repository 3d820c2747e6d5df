/*
 * Maps one input to one output by an index fixed at construction, so a single function type can
 * serve many unrelated conversions. Each branch casts the input to the type it expects, then
 * either returns a derived value (a string, an id, a year or month, or encoded JSON) or changes
 * the received object and returns Unit.
 */
package app.cv.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import kotlin.coroutines.CoroutineContext
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import online.melmetor.eligibly.core.CVMonth
import online.melmetor.eligibly.core.Countries
import online.melmetor.eligibly.core.Job
import online.melmetor.eligibly.core.MyCV
import online.melmetor.eligibly.core.ProfileChoices
import online.melmetor.eligibly.core.TrackedJob
import online.melmetor.eligibly.core.apiJson

/**
 * Branches that cast fail at runtime when the input is null or of another type; the Unit-returning
 * branches without a cast accept any input.
 */
class CaseMapper(private val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (caseIndex) {
            0 -> return input as String
            1 -> return Countries.name(input as String)
            2 -> {
                val value = input as String
                // Returns the list's own spelling of a case-insensitive match. With "French" in
                // the list, "fRENCH" becomes "French"; an input with no match comes back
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
            6 -> return (input as Job).id
            7 -> return Unit
            8 -> {
                (input as SemanticsPropertyReceiver).contentDescription = "Loading the description"
                return Unit
            }
            9 -> {
                val step = input as String
                // Only the exact, case-sensitive "roles" picks the first phrase; every other
                // string, the empty one included, gives the second.
                return if (step == "roles") "the roles you want" else "where you live"
            }
            10 -> return (input as Job).id
            11 -> return (input as TrackedJob).id
            12 -> {
                val element = input as CoroutineContext.Element
                // Keeps the element only when it is a CoroutineDispatcher; any other context
                // element maps to null.
                return if (element is CoroutineDispatcher) element else null
            }
            13 -> return (input as CVMonth).year
            14 -> return (input as CVMonth).month
            15 -> return apiJson.encodeToString(MyCV.serializer(), input as MyCV)
            16 -> return Countries.name(input as String)
            22 -> return Unit
            23 -> {
                val descriptorBuilder = input as ClassSerialDescriptorBuilder
                // Elements are indexed in the order they are added, so this call order fixes each
                // element's index in the descriptor; JsonLiteral reuses the primitive descriptor.
                descriptorBuilder.element("JsonPrimitive", JsonPrimitive.serializer().descriptor)
                descriptorBuilder.element("JsonNull", JsonNull.serializer().descriptor)
                descriptorBuilder.element("JsonLiteral", JsonPrimitive.serializer().descriptor)
                descriptorBuilder.element("JsonObject", JsonObject.serializer().descriptor)
                descriptorBuilder.element("JsonArray", JsonArray.serializer().descriptor)
                return Unit
            }
            else -> {
                // Every other index lands here and expects a map entry, rendered as the
                // formatted key, a colon, then the JSON value.
                val entry = input as Map.Entry<String, JsonElement>
                val builder = StringBuilder()
                // Wrapping the key in JsonPrimitive quotes and escapes it, so an entry name →
                // JsonPrimitive("x") renders as "name":"x".
                builder.append(JsonPrimitive(entry.key).toString())
                return builder.append(':').append(entry.value).toString()
            }
        }
    }
}
