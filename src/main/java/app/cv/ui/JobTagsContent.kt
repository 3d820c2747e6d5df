@file:OptIn(InternalComposeApi::class)

package app.cv.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import chips.Chips
import online.melmetor.eligibly.core.Job
import online.melmetor.eligibly.core.Profile
import online.melmetor.eligibly.core.pay
import online.melmetor.eligibly.core.tags
import online.melmetor.eligibly.core.postedLabel

/** Branch 0: currency button label. Otherwise: pay, tag and posted-date chips of a job. */
class JobTagsContent(val branch: Int, val value: Any) :
    (Any, Composer, Int) -> Unit {
    override fun invoke(
        scope: Any,
        composer: Composer,
        changed: Int
    ) {
        when (branch) {
            0 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val payCurrency = (value as MutableState<Profile>).value.payCurrency
                    // An empty currency shows the label "Currency".
                    val label = if (payCurrency.length == 0) "Currency" else payCurrency
                    composer.startReplaceGroup(-220803616)
                    val colors = composer.consume(LocalAppColors)
                    composer.endReplaceGroup()
                    composer.emitContent { Text(label, color = colors.secondaryText) }
                }
            }

            else -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The pay chip is drawn only when the pay text is non-empty. pay is read
                    // twice, once to test and once to draw.
                    composer.startReplaceGroup(736334944)
                    val job = value as Job
                    if (job.pay.length > 0) {
                        composer.emitContent { Chips.chip(job.pay, Chips.payIcon()) }
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(736338156)
                    // One chip per tag, in the order tags lists them. An empty tag list draws
                    // nothing.
                    for (item in job.tags) {
                        composer.emitContent { Chips.chip(item, null) }
                    }
                    composer.endReplaceGroup()

                    val postedLabel = job.postedLabel()
                    // An empty posted label becomes null, so no date chip is drawn.
                    val posted = if (postedLabel.length > 0) postedLabel else null
                    if (posted != null) {
                        composer.emitContent { Chips.chip(posted, Icons.Outlined.Schedule) }
                    }
                }
            }
        }
    }
}
