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
    val state: AccountHolder,
    val cvState: State<MyCV>,
    val accountState: State<AccountModel.State>,
    val context: AppColors,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val c = p2 as Composer
        // The skip below needs bit 0 of changed clear and bit 4 set, since 0x11 is 17. For
        // example, 16 can skip, but 17 and 0 never do, and c.skipping must also be true.
        val changed = (p3 as Number).toInt()

        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 0x11) == 16 && c.skipping) {
            c.skipToGroupEnd()
            return Unit
        }
        val empty = Composer.Empty

        // Field 1: Full name (Q key = 503270061)
        val currentCv = cvState.value
        // Each field follows the same pattern. A new CvFieldSaver is built when c.changedInstance(state) is true
        // or the slot equals Composer.Empty; otherwise the stored one is reused. The number passed to it
        // differs per field: 2 to 7 here, and 8 to 10 in ProfileTextFields.
        c.startReplaceGroup(503270061)
        val nameChanged = c.changedInstance(state)
        var nameKey = c.rememberedValue()
        if (nameChanged || nameKey == empty) {
            nameKey = CvFieldSaver(state, 2)
            c.updateRememberedValue(nameKey)
        }
        c.endReplaceGroup()
        c.emitContent { CvFields.textField(currentCv.name, nameKey as (String) -> Unit, "Full name") }

        // Field 2: Headline (Q key = 503272625)
        c.startReplaceGroup(503272625)
        val headlineChanged = c.changedInstance(state)
        var headlineKey = c.rememberedValue()
        if (headlineChanged || headlineKey == empty) {
            headlineKey = CvFieldSaver(state, 3)
            c.updateRememberedValue(headlineKey)
        }
        c.endReplaceGroup()
        c.emitContent { CvFields.textField(currentCv.headline, headlineKey as (String) -> Unit, "Headline, e.g. Customer support agent") }

        // Field 3: Email (Q key = 503276110)
        c.startReplaceGroup(503276110)
        val emailChanged = c.changedInstance(state)
        var emailKey = c.rememberedValue()
        if (emailChanged || emailKey == empty) {
            emailKey = CvFieldSaver(state, 4)
            c.updateRememberedValue(emailKey)
        }
        c.endReplaceGroup()
        c.emitContent { CvFields.textField(currentCv.email, emailKey as (String) -> Unit, "Email", keyboardType = KeyboardType.Email) }

        // Pre-fill button: shown only when there is an account email and the email field is blank.
        val myAccountEmail: String? = accountState.value.accountEmail
        // This is null when the account has no email or the CV email is not blank. The
        // button branch below is then skipped.
        val showPrefill: String? = if (myAccountEmail != null && currentCv.email.isBlank()) myAccountEmail else null

        // Q key = 503280718; the group is always emitted, the button only when there is an email to offer
        c.startReplaceGroup(503280718)
        if (showPrefill != null) {
            c.startReplaceGroup(-689180280)
            // The action is also rebuilt when the offered email string changes, so the stored
            // SaveCvAction never keeps an older address.
            val prefillChanged = c.changedInstance(state) or c.changed(showPrefill)
            var saveAction = c.rememberedValue()
            if (prefillChanged || saveAction == empty) {
                saveAction = SaveCvAction(showPrefill, state)
                c.updateRememberedValue(saveAction)
            }
            c.endReplaceGroup()

                c.emitContent { TextButton(saveAction as () -> Unit) { WhereItGoesContent(showPrefill, context, 1).Content() } }
        }
        // This c.endReplaceGroup() pairs with c.startReplaceGroup(503280718) and runs on both paths. The phone, location
        // and link calls then follow the same sequence whether or not the button was shown.
        c.endReplaceGroup()

        // Field 4: Phone (Q key = 503284750)
        c.startReplaceGroup(503284750)
        val phoneChanged = c.changedInstance(state)
        var phoneKey = c.rememberedValue()
        if (phoneChanged || phoneKey == empty) {
            phoneKey = CvFieldSaver(state, 5)
            c.updateRememberedValue(phoneKey)
        }
        c.endReplaceGroup()
        c.emitContent { CvFields.textField(currentCv.phone, phoneKey as (String) -> Unit, "Phone", keyboardType = KeyboardType.Phone) }

        // Field 5: Location (Q key = 503288209)
        c.startReplaceGroup(503288209)
        val locationChanged = c.changedInstance(state)
        var locationKey = c.rememberedValue()
        if (locationChanged || locationKey == empty) {
            locationKey = CvFieldSaver(state, 6)
            c.updateRememberedValue(locationKey)
        }
        c.endReplaceGroup()
        c.emitContent { CvFields.textField(currentCv.location, locationKey as (String) -> Unit, "City and country") }

        // Field 6: Link (Q key = 503290989)
        c.startReplaceGroup(503290989)
        val linkChanged = c.changedInstance(state)
        var linkKey = c.rememberedValue()
        if (linkChanged || linkKey == empty) {
            linkKey = CvFieldSaver(state, 7)
            c.updateRememberedValue(linkKey)
        }
        c.endReplaceGroup()
        c.emitContent { CvFields.textField(currentCv.link, linkKey as (String) -> Unit, "Website or LinkedIn", keyboardType = KeyboardType.Uri) }

        return Unit
    }
}
