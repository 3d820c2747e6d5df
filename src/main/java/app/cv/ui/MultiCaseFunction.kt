package app.cv.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import online.melmetor.eligibly.core.ApiClient
import online.melmetor.eligibly.core.CVRole
import online.melmetor.eligibly.core.CVSchool
import online.melmetor.eligibly.core.CVStore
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
                caller as y2.O_2
                Unit
            }
            // Joins e at value and the c() of f at value with ": ".
            4 -> {
                value as Int
                caller as w2.f
                (caller.e[value] + ": " + caller.f[value].c())
            }
            3 -> {
                value as MyCV
                caller as CVSchool
                CVStore.upsertSchoolInCv(caller, value)
            }
            2 -> {
                value as MyCV
                caller as CVRole
                CVStore.upsertRoleInCv(caller, value)
            }
            1 -> {
                value as N1.j_2
                caller as ApiClient
                ApiClient.handle(caller, value)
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
                caller as y2.S_2
                (caller.e[value] + ": " + caller.g(value).c())
            }
        }
    }
}
