package app.cv.ui

import actions.ItemAction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import app.cv.ui.components.IconTextButton
import components.Widgets
import online.melmetor.eligibly.core.JobDetail
import online.melmetor.eligibly.core.MyCV

/**
 * Card bodies: kind 0 lists the CV's jobs, kind 1 its education, any other kind shows a job description.
 * [content] holds the MyCV, or the JobDetail for a description. [target] receives the entry to
 * edit, or for a description holds the load-failed flag.
 */
class CvSectionsContent(
    val content: State<*>,
    val colors: AppColors,
    val target: MutableState<*>,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any> {
    /**
     * scope is never read. composerArg must be a Composer and changedArg a Number, or the casts throw. Every branch
     * returns Unit.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        when (kind) {
            0 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // The list is skipped only when changed masked with 0x11 is exactly 16 and
                // composer.skipping is true. For example, changed 0x10 gives 16 and may skip, while
                // 0x11 gives 17 and always runs the list.
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    composer.startReplaceGroup(503301003)
                    val empty = Composer.Empty
                    // Rows follow orderedRoles, but the cap on the add button below counts roles.
                    for (role in (content.value as MyCV).orderedRoles) {
                        val parts = listOfNotNull(role.title, role.company)
                        val filled = ArrayList<Any?>()
                        for (part in parts) {
                            if (!part.isBlank()) {
                                filled.add(part)
                            }
                        }
                        // If every part was dropped, the join is empty and the row falls back to a
                        // fixed label instead of a blank title.
                        var title: String = filled.joinToString(", ")
                        if (title.length == 0) {
                            title = "Untitled job"
                        }
                        val rolePeriod: String = role.period
                        // An empty period is passed on as null rather than as "".
                        val period: String? = if (rolePeriod.length == 0) null else rolePeriod
                        composer.startReplaceGroup(-689155779)
                        val roleChanged = composer.changedInstance(role)
                        var onClick = composer.rememberedValue()
                        // The ItemAction is rebuilt only when composer.changedInstance(role) reports true or the
                        // stored value is still Composer.Empty. Otherwise the stored one is reused.
                        if (roleChanged || onClick == empty) {
                            onClick = ItemAction(role, 7, target)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceGroup()
                        composer.emitContent { Widgets.settingRow(title, period, null, onClick as () -> Unit) }
                        composer.emitContent { HorizontalDivider(color = colors.divider) }
                    }
                    composer.endReplaceGroup()
                    // The add button shows only below 20 roles. At 20 or more it is not drawn.
                    if ((content.value as MyCV).roles.size < MyCV.MAX_ROLES) {
                        val icon = Icons.Outlined.Add
                        composer.startReplaceGroup(503312325)
                        var onAdd = composer.rememberedValue()
                        // There is no change check here, so the first SetStateAction stored is reused
                        // on every later pass.
                        if (onAdd == empty) {
                            onAdd = SetStateAction(target, 27)
                            composer.updateRememberedValue(onAdd)
                        }
                        composer.endReplaceGroup()
                        composer.emitContent { IconTextButton("Add a job", icon, onAdd as () -> Unit) }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            1 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    composer.startReplaceGroup(503315600)
                    val empty = Composer.Empty
                    // Same layout as the jobs branch, over orderedSchools, with its own fallback
                    // title and cap.
                    for (school in (content.value as MyCV).orderedSchools) {
                        val parts = listOfNotNull(school.qualification, school.school)
                        val filled = ArrayList<Any?>()
                        for (part in parts) {
                            if (!part.isBlank()) {
                                filled.add(part)
                            }
                        }
                        var title: String = filled.joinToString(", ")
                        if (title.length == 0) {
                            title = "Untitled"
                        }
                        val schoolPeriod: String = school.period
                        val period: String? = if (schoolPeriod.length == 0) null else schoolPeriod
                        composer.startReplaceGroup(-689141089)
                        val schoolChanged = composer.changedInstance(school)
                        var onClick = composer.rememberedValue()
                        // The ItemAction is rebuilt only when composer.changedInstance(school) reports true or
                        // nothing but Composer.Empty is stored.
                        if (schoolChanged || onClick == empty) {
                            onClick = ItemAction(school, 8, target)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceGroup()
                        composer.emitContent { Widgets.settingRow(title, period, null, onClick as () -> Unit) }
                        composer.emitContent { HorizontalDivider(color = colors.divider) }
                    }
                    composer.endReplaceGroup()
                    // The add button shows only below 10 schools.
                    if ((content.value as MyCV).schools.size < MyCV.MAX_SCHOOLS) {
                        val icon = Icons.Outlined.Add
                        composer.startReplaceGroup(503327337)
                        var onAdd = composer.rememberedValue()
                        // This is built once and reused, like the add-job action.
                        if (onAdd == empty) {
                            onAdd = SetStateAction(target, 28)
                            composer.updateRememberedValue(onAdd)
                        }
                        composer.endReplaceGroup()
                        composer.emitContent { IconTextButton("Add education", icon, onAdd as () -> Unit) }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // This is the same skip test as the list branches, written with the condition
                // inverted.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // detail is checked before the load-failed flag, so a loaded detail is shown
                    // even when the flag is true. target must hold a Boolean, or its cast throws.
                    val detail = content.value as JobDetail?
                    if (detail != null) {
                        composer.startReplaceGroup(1852507814)
                        composer.emitContent { SelectionContainer { DetailComposable(detail, 0, colors).invoke(currentComposer, 0) } }
                        composer.endReplaceGroup()
                    } else if (target.value as Boolean) {
                        composer.startReplaceGroup(1852512133)
                        composer.emitContent { Widgets.hint("Couldn't load the description. You can still read it on the source.") }
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1852515382)
                        val modifier = Modifier
                        composer.startReplaceGroup(1852516075)
                        var semantics = composer.rememberedValue()
                        // The semantics block is created once and reused on later passes.
                        if (semantics == Composer.Empty) {
                            semantics = CaseMapper(8)
                            composer.updateRememberedValue(semantics)
                        }
                        composer.endReplaceGroup()
                        val boxModifier = modifier.semantics(false, semantics as (SemanticsPropertyReceiver) -> Unit)
                        // Box layout holding the loading indicator
                        composer.emitContent { Box(boxModifier) { CircularProgressIndicator() } }
                        composer.endReplaceGroup()
                    }
                }
                return Unit
            }
        }
    }
}
