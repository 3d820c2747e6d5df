/*
 * Bundles several one-argument lambdas into one function object, picking the body by type and
 * applying it to value with captured as fixed context. Cases 2 and 3 upsert a role or school into
 * a MyCV by id, case 1 builds an encoded query term, case 0 sets an accessibility label, and case
 * 4 and the default format a descriptor element.
 */
package app.cv.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import online.melmetor.eligibly.core.ApiClient
import online.melmetor.eligibly.core.CVRole
import online.melmetor.eligibly.core.CVSchool
import online.melmetor.eligibly.core.MatchScore
import online.melmetor.eligibly.core.MyCV

/**
 * Dispatches on type. Each case casts value and captured to the types it expects, so a mismatch
 * throws ClassCastException.
 */
class MultiCaseFunction(val type: Int, val captured: Any): (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (type) {
            5 -> {
                value as ClassSerialDescriptorBuilder
                captured as KSerializer<*>
                Unit
            }
            // Joins the element name at value and that element's serial name with ": ".
            4 -> {
                value as Int
                captured as SerialDescriptor
                (captured.getElementName(value) + ": " + captured.getElementDescriptor(value).serialName)
            }
            3 -> {
                value as MyCV
                captured as CVSchool
                // Matches schools by id: a match is replaced in place, keeping list order,
                // otherwise the school is appended, so [A, B] plus a new C gives [A, B, C].
                if (value.schools.any { it.id == captured.id }) value.copy(schools = value.schools.map { if (it.id == captured.id) captured else it }) else value.copy(schools = value.schools + captured)
            }
            2 -> {
                value as MyCV
                captured as CVRole
                // Roles follow the same rule: replaced by id, or appended at the end.
                if (value.roles.any { it.id == captured.id }) value.copy(roles = value.roles.map { if (it.id == captured.id) captured else it }) else value.copy(roles = value.roles + captured)
            }
            1 -> {
                // Both pair halves must be Strings; each is encoded separately, giving a term like
                // key=value.
                value as Pair<*, *>
                captured as ApiClient
                "${captured.encode(value.first as String)}=${captured.encode(value.second as String)}"
            }
            0 -> {
                value as SemanticsPropertyReceiver
                captured as MatchScore
                value.contentDescription = "Fit ${captured.display}"
                Unit
            }
            else -> {
                value as Int
                captured as SerialDescriptor
                (captured.getElementName(value) + ": " + captured.getElementDescriptor(value).serialName)
            }
        }
    }
}
