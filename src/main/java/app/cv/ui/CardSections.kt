/*
 * Draws the content of one of four cards inside a Column. branch picks the card, and stateSource
 * and context are cast to the types that card needs. Branch 0 lists sources as setting rows whose
 * tap action holds the UriHandler and the source. Branch 1 shows the profile's residence,
 * passports and languages, each row with its own editor action. Branch 2 shows the tailor hint and
 * button, and any other branch lists the gaps of a tailor draft. Each branch skips by itself when
 * the change bits allow it, and every click action is kept in a remember slot so recomposition
 * reuses it.
 */
package app.cv.ui

import actions.ClickAction
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import chips.Chips
import components.Widgets
import online.melmetor.eligibly.core.Countries
import online.melmetor.eligibly.core.JobDetail
import online.melmetor.eligibly.core.Profile
import online.melmetor.eligibly.core.Source
import online.melmetor.eligibly.core.TailorDraft
import androidx.compose.ui.platform.UriHandler

/** Content of several cards; [branch] selects which one is drawn. */
@OptIn(InternalComposeApi::class)
class CardSections(
    val stateSource: Any,
    val branch: Int,
    val context: Any
) : (ColumnScope, Composer, Int) -> Unit {

    /**
     * Fixes the branch at 2, the tailor card. The navigator becomes the context and the
     * job-detail state becomes the state source.
     */
    constructor(context: Navigator, stateSource: MutableState<JobDetail?>) : this(stateSource, 2, context)

    /**
     * The expected types by branch are: 0, MutableState<List<Source>?> and a UriHandler; 1,
     * MutableState<Profile> and MutableState<Any?>; 2, MutableState<JobDetail?> and a Navigator;
     * any other, a TailorDraft and AppColors. A mismatched outer type throws ClassCastException
     * when drawn.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, bits: Int) {
        when (branch) {
            0 -> {
                // Skips only when bit 16 is set, bit 1 is clear and the composer is skipping. For
                // example, bits 16 can skip, while bits 17 or 0 always redraw.
                if ((bits and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The !! throws if the state still holds null, so this card must be drawn only
                    // after sources are set. An empty list draws no rows.
                    val sources = (stateSource as MutableState<List<Source>?>).value!!
                    for (source in sources) {
                        val name = source.name
                        val subtitle = "Terms checked ${source.checked}"
                        // The group is opened once per source, so each row keeps its own
                        // remembered click action, rebuilt when the handler or that source
                        // instance changes.
                        composer.startReplaceGroup(1242248813)
                        val handler = context as UriHandler
                        val invalid = composer.changedInstance(handler) or composer.changedInstance(source)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === Composer.Empty) {
                            onClick = ClickAction(handler, 4, source)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceGroup()
                        composer.emitContent { Widgets.settingRow(name, subtitle, null, onClick as () -> Unit) }
                    }
                }
            }

            1 -> {
                if ((bits and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val profileState = stateSource as MutableState<Profile>
                    // Without a residence, the row shows a prompt in place of a country name.
                    val residence = if (profileState.value.hasResidence)
                        Countries.name(profileState.value.residence)
                    else
                        "The country you live in now"
                    composer.startReplaceGroup(-45782072)
                    // These editor actions are remembered with no change key, so each keeps the
                    // editor state captured on first composition even if context later holds
                    // another state.
                    var onResidence = composer.rememberedValue()
                    val editor = context as MutableState<Any?>
                    if (onResidence === Composer.Empty) {
                        onResidence = SetStateAction(editor, 13)
                        composer.updateRememberedValue(onResidence)
                    }
                    composer.endReplaceGroup()
                    composer.emitContent { Widgets.settingRow("Where you live", residence, null, onResidence as () -> Unit) }
                    composer.startReplaceGroup(-220803616)
                    // The divider color is read from LocalAppColors, and it is read again in the
                    // same way for the second divider.
                    val colors = composer.consume(LocalAppColors)
                    composer.endReplaceGroup()
                    composer.emitContent { HorizontalDivider(color = colors.divider) }
                    val citizenships = profileState.value.citizenships
                    composer.startReplaceGroup(-45777115)
                    var countryLabel = composer.rememberedValue()
                    if (countryLabel === Composer.Empty) {
                        countryLabel = CaseMapper(1)
                        composer.updateRememberedValue(countryLabel)
                    }
                    composer.endReplaceGroup()
                    // Each citizenship goes through the remembered CaseMapper and the results
                    // are joined with ", ". Two entries give "A, B", where A and B are the
                    // transformed labels.
                    val joinedPassports = citizenships.joinToString(", ", transform = countryLabel as (String) -> CharSequence)
                    // An empty citizenship list joins to an empty string and shows the prompt. A
                    // single entry that maps to an empty label does the same, while two empty
                    // labels join to ", " and that text is shown.
                    val passports = if (joinedPassports.length == 0) "Add every passport you hold" else joinedPassports
                    composer.startReplaceGroup(-45775000)
                    var onPassports = composer.rememberedValue()
                    if (onPassports === Composer.Empty) {
                        onPassports = SetStateAction(editor, 14)
                        composer.updateRememberedValue(onPassports)
                    }
                    composer.endReplaceGroup()
                    composer.emitContent { Widgets.settingRow("Passports", passports, null, onPassports as () -> Unit) }
                    composer.startReplaceGroup(-220803616)
                    val dividerColors = composer.consume(LocalAppColors)
                    composer.endReplaceGroup()
                    composer.emitContent { HorizontalDivider(color = dividerColors.divider) }
                    val languages = profileState.value.languages
                    composer.startReplaceGroup(-45770088)
                    var languageLabel = composer.rememberedValue()
                    if (languageLabel === Composer.Empty) {
                        languageLabel = CaseMapper(2)
                        composer.updateRememberedValue(languageLabel)
                    }
                    composer.endReplaceGroup()
                    // Languages follow the same join and prompt rule, through their own remembered
                    // CaseMapper.
                    val joinedLanguages = languages.joinToString(", ", transform = languageLabel as (String) -> CharSequence)
                    val languageText = if (joinedLanguages.length == 0) "Add every language you can work in" else joinedLanguages
                    composer.startReplaceGroup(-45766168)
                    var onLanguages = composer.rememberedValue()
                    if (onLanguages === Composer.Empty) {
                        onLanguages = SetStateAction(editor, 15)
                        composer.updateRememberedValue(onLanguages)
                    }
                    composer.endReplaceGroup()
                    composer.emitContent { Widgets.settingRow("Languages", languageText, null, onLanguages as () -> Unit) }
                }
            }

            2 -> {
                if ((bits and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.emitContent {
                        Widgets.hint(
                        "A CV and cover letter written for this job, from your CV. You check every line before you send it.",
                        )
                    }
                    val jobDetail = (stateSource as MutableState<JobDetail?>).value
                    // With no job detail the button is disabled, though an action holding the null
                    // detail is still built and remembered.
                    val enabled = jobDetail != null
                    val icon = Chips.tailorIcon()
                    composer.startReplaceGroup(1852502594)
                    val navigator = context as Navigator
                    // Rebuilding when the job detail or navigator changes means the tap always
                    // uses the detail currently on screen.
                    val invalid = composer.changedInstance(jobDetail) or composer.changedInstance(navigator)
                    var onTailor = composer.rememberedValue()
                    if (invalid || onTailor === Composer.Empty) {
                        onTailor = ClickAction(jobDetail, 12, navigator)
                        composer.updateRememberedValue(onTailor)
                    }
                    composer.endReplaceGroup()
                    composer.emitContent { Widgets.actionButton("Tailor my CV", icon, onTailor as () -> Unit, enabled = enabled) }
                }
            }

            else -> {
                // Any branch value other than 0, 1 or 2 lands here, including negative values.
                if ((bits and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-1211335149)
                    // Draws one bullet line per gap in list order, in the secondary text color of
                    // the AppColors passed as context. An empty gap list draws only the closing
                    // hint.
                    for (gap in (stateSource as TailorDraft).gaps) {
                        composer.emitContent {
                            Text(
                            "• $gap",
                            color = (context as AppColors).secondaryText,
                            )
                        }
                    }
                    composer.endReplaceGroup()
                    composer.emitContent {
                        Widgets.hint(
                        "Add them only if they're true.",
                        )
                    }
                }
            }
        }
    }
}
