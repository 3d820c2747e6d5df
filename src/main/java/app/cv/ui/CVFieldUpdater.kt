package app.cv.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import online.melmetor.eligibly.core.CVStore
import online.melmetor.eligibly.core.MyCV

/** Applies [value] to the target that [index] picks: one CV field, a semantics property or a CVStore update. */
private fun withField(index: Int, value: String, target: Any): Any = when (index) {
    // Target must be a MyCV for every index except 10, or the cast throws ClassCastException.
    0 -> (target as MyCV).copy(name = value)
    1 -> (target as MyCV).copy(headline = value)
    2 -> (target as MyCV).copy(targetRole = value)
    3 -> (target as MyCV).copy(name = value)
    4 -> (target as MyCV).copy(skillsText = value)
    5 -> (target as MyCV).copy(postcode = value)
    6 -> (target as MyCV).copy(residenceStatus = value)
    7 -> (target as MyCV).copy(eligibility = value)
    8 -> (target as MyCV).copy(education = value)
    9 -> (target as MyCV).copy(targetSalary = value)
    // Index 10 returns Unit, not a MyCV.
    10 -> {
        A0.u_2.d(target as SemanticsPropertyReceiver, value)
        Unit
    }
    // Any index above 11, and any negative index, falls through to withLink.
    11 -> CVStore.withTag(value, target as MyCV)
    else -> CVStore.withLink(value, target as MyCV)
}
