@file:JvmName("ProfileKt")

package online.melmetor.eligibly.core

/** Serialise a profile to its wire JSON. The inverse of [Profile.decode]. */
fun Profile.encode(): String = apiJson.encodeToString(Profile.serializer(), this)

/**
 * Which of the build-up "steps" the profile has reached, in order — residence,
 * then passports, then languages. The first unfinished step is the current one;
 * finished steps read as done, later unfinished ones as upcoming.
 */
val Profile.steps: List<StepState>
    get() = run {
        val flags = listOf(hasResidence, citizenships.isNotEmpty(), languages.isNotEmpty())
        var haveCurrent = false
        // Only the first unfinished step is CURRENT. A done step after it still reads DONE, so
        // (true, false, true) gives DONE, CURRENT, DONE.
        flags.map { done ->
            when {
                done -> StepState.DONE
                !haveCurrent -> {
                    haveCurrent = true; StepState.CURRENT
                }
                else -> StepState.UPCOMING
            }
        }
    }
