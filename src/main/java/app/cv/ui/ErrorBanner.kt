package app.cv.ui

import online.melmetor.eligibly.core.FeedModel
import online.melmetor.eligibly.core.MyCV
import online.melmetor.eligibly.core.Profile
import states.StatusViews

/**
 * Error item shown when the feed could not be loaded, with a button to try again.
 * The message is read from [FeedModel.State.errorMessage].
 */
class ErrorBanner(
    val cvState: J.c0_2<MyCV>,
    val feedState: J.c0_2<FeedModel.State>,
    val model: FeedModel,
    val profile: Profile,
    val c: q2.c_2,
    val signedIn: Boolean,
) : a2.f<Any?, Any?, Any?, Any?> {

    override fun b(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as J.p_2
        val changed = (p3 as Number).toInt()

        if ((changed and 0x11) == 16 && composer.x()) {
            composer.L()
            return Unit
        } else {
            // The next line throws NullPointerException if errorMessage is null, so this item must
            // only appear in the error state.
            val messageText = l0.c_2.u()
            // Only shown in the error state, so the message is expected to be set.
            val message: String = feedState.value.errorMessage!!

            // Retry loads the feed again.
            val retryButtonAction = run {
                composer.Q(-1947389999)
                // The action is rebuilt when any captured value changes, including signedIn. A
                // retry therefore never reuses an older profile, model or sign-in flag.
                val nextSlot = composer.h(c) or
                    composer.h(model) or
                    composer.h(profile) or
                    composer.f(cvState) or
                    composer.g(signedIn)
                var existingSlot = composer.G()
                if (nextSlot || existingSlot == J.l_2.a) {
                    existingSlot = RetryFeedAction(c, model, profile, signedIn, cvState)
                    composer.a0(existingSlot)
                }
                val action = existingSlot as a2.a_2<*>
                composer.p(false)
                action
            }
            StatusViews.errorState(
                messageText,
                "Can't reach Hirewell",
                message,
                "Try again",
                retryButtonAction,
                composer,
                3120,
                0,
            )
        }
        return Unit
    }
}
