package app.cv.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import chips.Chips
import online.melmetor.eligibly.core.Job
import online.melmetor.eligibly.core.Profile
import online.melmetor.eligibly.core.getPay
import online.melmetor.eligibly.core.getTags
import online.melmetor.eligibly.core.postedLabel

/** Branch 0: currency button label. Otherwise: pay, tag and posted-date chips of a job. */
class CallableActionMarkerContent(val branch: Int, val context: Any) :
    (Any, Composer, Int) -> Unit {
    override fun invoke(
        scope: Any,
        composer: Composer,
        bits: Int
    ) {
        when (branch) {
            0 -> {
                if ((bits and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val payCurrency = (context as MutableState<Profile>).value.payCurrency
                    // An empty currency shows the label "Currency".
                    val s = if (payCurrency.length == 0) "Currency" else payCurrency
                    composer.startReplaceGroup(-220803616)
                    val colors = composer.consume(LocalAppColors)
                    composer.endReplaceGroup()
                    F.k2_2.b(
                        s,
                        null,
                        colors.secondaryText,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        131066
                    )
                }
            }

            else -> {
                if ((bits and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The pay chip is drawn only when the pay text is non-empty. getPay is called
                    // twice, once to test and once to draw.
                    composer.startReplaceGroup(736334944)
                    val job = context as Job
                    if (job.getPay().length > 0) {
                        Chips.chip(job.getPay(), Chips.payIcon(), 0L, 0L, composer, 0, 12)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(736338156)
                    // One chip per tag, in the order getTags returns. An empty tag list draws
                    // nothing.
                    for (item in job.getTags()) {
                        Chips.chip(item, null, 0L, 0L, composer, 0, 14)
                    }
                    composer.endReplaceGroup()

                    val postedLabel = job.postedLabel()
                    // An empty posted label becomes null, so no date chip is drawn.
                    val any = if (postedLabel.length > 0) postedLabel else null
                    if (any != null) {
                        Chips.chip(any, Icons.Outlined.Schedule, 0L, 0L, composer, 0, 12)
                    }
                }
            }
        }
    }
}
