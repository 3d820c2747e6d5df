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
 * Dispatches on type. Each case casts value and caller to the types it expects, so a mismatch
 * throws ClassCastException.
 */
class MultiCaseFunction(val type: Int, val caller: Any): (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (type) {
            // This case only checks the types and returns Unit.
            5 -> {
                value as ClassSerialDescriptorBuilder
                caller as KSerializer<*>
                Unit
            }
            // Joins the element name at value and that element's serial name with ": ".
            4 -> {
                value as Int
                caller as SerialDescriptor
                (caller.getElementName(value) + ": " + caller.getElementDescriptor(value).serialName)
            }
            3 -> {
                value as MyCV
                caller as CVSchool
                if (value.schools.any { it.id == caller.id }) value.copy(schools = value.schools.map { if (it.id == caller.id) caller else it }) else value.copy(schools = value.schools + caller)
            }
            2 -> {
                value as MyCV
                caller as CVRole
                if (value.roles.any { it.id == caller.id }) value.copy(roles = value.roles.map { if (it.id == caller.id) caller else it }) else value.copy(roles = value.roles + caller)
            }
            1 -> {
                value as Pair<*, *>
                caller as ApiClient
                "${caller.encode(value.first as String)}=${caller.encode(value.second as String)}"
            }
            0 -> {
                value as SemanticsPropertyReceiver
                caller as MatchScore
                // Screen readers announce the score as "Fit " followed by its display text.
                value.contentDescription = "Fit ${caller.display}"
                Unit
            }
            else -> {
                value as Int
                caller as SerialDescriptor
                (caller.getElementName(value) + ": " + caller.getElementDescriptor(value).serialName)
            }
        }
    }
}
