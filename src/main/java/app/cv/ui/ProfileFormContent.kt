package app.cv.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.KeyboardType
import fields.CvFields
import online.melmetor.eligibly.core.AccountModel
import online.melmetor.eligibly.core.MyCV

/**
 * Renders the basic profile form fields (name, headline, email, phone, location, link).
 */
class ProfileFormContent(
    val accountHolder: AccountHolder,
    val cvState: State<MyCV>,
    val accountState: State<AccountModel.State>,
    val colors: AppColors,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        // The skip below needs bit 0 of changed clear and bit 4 set, since 0x11 is 17. For
        // example, 16 can skip, but 17 and 0 never do, and composer.skipping must also be true.
        val changed = (changedArg as Number).toInt()

        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return Unit
        }
        val empty = Composer.Empty

        // Field 1: Full name
        val currentCv = cvState.value
        // Each field follows the same pattern. A new CvFieldSaver is built when composer.changedInstance(accountHolder) is true
        // or the slot equals Composer.Empty; otherwise the stored one is reused. The number passed to it
        // differs per field: 2 to 7 here, and 8 to 10 in ProfileTextFields.
        composer.startReplaceGroup(503270061)
        val nameChanged = composer.changedInstance(accountHolder)
        var onNameChange = composer.rememberedValue()
        if (nameChanged || onNameChange == empty) {
            onNameChange = CvFieldSaver(accountHolder, 2)
            composer.updateRememberedValue(onNameChange)
        }
        composer.endReplaceGroup()
        composer.emitContent { CvFields.textField(currentCv.name, onNameChange as (String) -> Unit, "Full name") }

        // Field 2: Headline
        composer.startReplaceGroup(503272625)
        val headlineChanged = composer.changedInstance(accountHolder)
        var onHeadlineChange = composer.rememberedValue()
        if (headlineChanged || onHeadlineChange == empty) {
            onHeadlineChange = CvFieldSaver(accountHolder, 3)
            composer.updateRememberedValue(onHeadlineChange)
        }
        composer.endReplaceGroup()
        composer.emitContent { CvFields.textField(currentCv.headline, onHeadlineChange as (String) -> Unit, "Headline, e.g. Customer support agent") }

        // Field 3: Email
        composer.startReplaceGroup(503276110)
        val emailChanged = composer.changedInstance(accountHolder)
        var onEmailChange = composer.rememberedValue()
        if (emailChanged || onEmailChange == empty) {
            onEmailChange = CvFieldSaver(accountHolder, 4)
            composer.updateRememberedValue(onEmailChange)
        }
        composer.endReplaceGroup()
        composer.emitContent { CvFields.textField(currentCv.email, onEmailChange as (String) -> Unit, "Email", keyboardType = KeyboardType.Email) }

        // Pre-fill button: shown only when there is an account email and the email field is blank.
        val myAccountEmail: String? = accountState.value.accountEmail
        // This is null when the account has no email or the CV email is not blank. The
        // button branch below is then skipped.
        val prefillEmail: String? = if (myAccountEmail != null && currentCv.email.isBlank()) myAccountEmail else null

        // The group is always emitted, the button only when there is an email to offer
        composer.startReplaceGroup(503280718)
        if (prefillEmail != null) {
            composer.startReplaceGroup(-689180280)
            // The action is also rebuilt when the offered email string changes, so the stored
            // SaveCvAction never keeps an older address.
            val prefillChanged = composer.changedInstance(accountHolder) or composer.changed(prefillEmail)
            var saveAction = composer.rememberedValue()
            if (prefillChanged || saveAction == empty) {
                saveAction = SaveCvAction(prefillEmail, accountHolder)
                composer.updateRememberedValue(saveAction)
            }
            composer.endReplaceGroup()

                composer.emitContent { TextButton(saveAction as () -> Unit) { WhereItGoesContent(prefillEmail, colors, 1).Content() } }
        }
        // This composer.endReplaceGroup() pairs with composer.startReplaceGroup(503280718) and runs on both paths. The phone, location
        // and link calls then follow the same sequence whether or not the button was shown.
        composer.endReplaceGroup()

        // Field 4: Phone
        composer.startReplaceGroup(503284750)
        val phoneChanged = composer.changedInstance(accountHolder)
        var onPhoneChange = composer.rememberedValue()
        if (phoneChanged || onPhoneChange == empty) {
            onPhoneChange = CvFieldSaver(accountHolder, 5)
            composer.updateRememberedValue(onPhoneChange)
        }
        composer.endReplaceGroup()
        composer.emitContent { CvFields.textField(currentCv.phone, onPhoneChange as (String) -> Unit, "Phone", keyboardType = KeyboardType.Phone) }

        // Field 5: Location
        composer.startReplaceGroup(503288209)
        val locationChanged = composer.changedInstance(accountHolder)
        var onLocationChange = composer.rememberedValue()
        if (locationChanged || onLocationChange == empty) {
            onLocationChange = CvFieldSaver(accountHolder, 6)
            composer.updateRememberedValue(onLocationChange)
        }
        composer.endReplaceGroup()
        composer.emitContent { CvFields.textField(currentCv.location, onLocationChange as (String) -> Unit, "City and country") }

        // Field 6: Link
        composer.startReplaceGroup(503290989)
        val linkChanged = composer.changedInstance(accountHolder)
        var onLinkChange = composer.rememberedValue()
        if (linkChanged || onLinkChange == empty) {
            onLinkChange = CvFieldSaver(accountHolder, 7)
            composer.updateRememberedValue(onLinkChange)
        }
        composer.endReplaceGroup()
        composer.emitContent { CvFields.textField(currentCv.link, onLinkChange as (String) -> Unit, "Website or LinkedIn", keyboardType = KeyboardType.Uri) }

        return Unit
    }
}
