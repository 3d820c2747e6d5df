package app.cv.ui

import fields.CvFields
import online.melmetor.eligibly.core.AccountModel
import online.melmetor.eligibly.core.MyCV

/**
 * Renders the basic profile form fields (name, headline, email, phone, location, link).
 */
class ProfileFormContent(
    val state: AccountHolder,
    val cvState: J.c0_2<MyCV>,
    val accountState: J.c0_2<AccountModel.State>,
    val context: ColorScheme,
) : a2.f<Any?, Any?, Any?, Any?> {

    override fun b(p1: Any?, p2: Any?, p3: Any?): Any? {
        val c = p2 as J.p_2
        // The skip below needs bit 0 of changed clear and bit 4 set, since 0x11 is 17. For
        // example, 16 can skip, but 17 and 0 never do, and c.x() must also return true.
        val changed = (p3 as Number).toInt()

        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 0x11) == 16 && c.x()) {
            c.L()
            return Unit
        }
        val empty = J.l_2.a

        // Field 1: Full name (Q key = 503270061)
        val currentCv = cvState.value
        // Each field follows the same pattern. A new CvFieldSaver is built when c.h(state) is true
        // or the slot equals J.l_2.a; otherwise the stored one is reused. The number passed to it
        // differs per field: 2 to 7 here, and 8 to 10 in ProfileTextFields.
        c.Q(503270061)
        val nameChanged = c.h(state)
        var nameKey = c.G()
        if (nameChanged || nameKey == empty) {
            nameKey = CvFieldSaver(state, 2)
            c.a0(nameKey)
        }
        c.p(false)
        CvFields.textField(currentCv.name, nameKey as a2.c_2<*, *>, "Full name", null, false, 0, false, 0, null, c, 384, 504)

        // Field 2: Headline (Q key = 503272625)
        c.Q(503272625)
        val headlineChanged = c.h(state)
        var headlineKey = c.G()
        if (headlineChanged || headlineKey == empty) {
            headlineKey = CvFieldSaver(state, 3)
            c.a0(headlineKey)
        }
        c.p(false)
        CvFields.textField(currentCv.headline, headlineKey as a2.c_2<*, *>, "Headline, e.g. Customer support agent", null, false, 0, false, 0, null, c, 384, 504)

        // Field 3: Email (Q key = 503276110)
        c.Q(503276110)
        val emailChanged = c.h(state)
        var emailKey = c.G()
        if (emailChanged || emailKey == empty) {
            emailKey = CvFieldSaver(state, 4)
            c.a0(emailKey)
        }
        c.p(false)
        CvFields.textField(currentCv.email, emailKey as a2.c_2<*, *>, "Email", null, false, 0, false, 6, null, c, 12583296, 376)

        // Pre-fill button: shown only when there is an account email and the email field is blank.
        val myAccountEmail: String? = accountState.value.accountEmail
        // This is null when the account has no email or the R check on the CV email fails. The
        // button branch below is then skipped.
        val showPrefill: String? = if (myAccountEmail != null && i2.o_2.R(currentCv.email)) myAccountEmail else null

        // Q key = 503280718; the group is always emitted, the button only when there is an email to offer
        c.Q(503280718)
        if (showPrefill != null) {
            c.Q(-689180280)
            // The action is also rebuilt when the offered email string changes, so the stored
            // SaveCvAction never keeps an older address.
            val prefillChanged = c.h(state) or c.f(showPrefill)
            var saveAction = c.G()
            if (prefillChanged || saveAction == empty) {
                saveAction = SaveCvAction(showPrefill, state)
                c.a0(saveAction)
            }
            c.p(false)

            val buttonContent = R.f.b(-2039129912, WhereItGoesContent(showPrefill, context, 1), c)

            F.h0.g(saveAction as a2.a_2<*>, null, false, null, null, null, null, null, null, buttonContent, c, 805306368, 510)
        }
        // This c.p(false) pairs with c.Q(503280718) and runs on both paths. The phone, location
        // and link calls then follow the same sequence whether or not the button was shown.
        c.p(false)

        // Field 4: Phone (Q key = 503284750)
        c.Q(503284750)
        val phoneChanged = c.h(state)
        var phoneKey = c.G()
        if (phoneChanged || phoneKey == empty) {
            phoneKey = CvFieldSaver(state, 5)
            c.a0(phoneKey)
        }
        c.p(false)
        CvFields.textField(currentCv.phone, phoneKey as a2.c_2<*, *>, "Phone", null, false, 0, false, 4, null, c, 12583296, 376)

        // Field 5: Location (Q key = 503288209)
        c.Q(503288209)
        val locationChanged = c.h(state)
        var locationKey = c.G()
        if (locationChanged || locationKey == empty) {
            locationKey = CvFieldSaver(state, 6)
            c.a0(locationKey)
        }
        c.p(false)
        CvFields.textField(currentCv.location, locationKey as a2.c_2<*, *>, "City and country", null, false, 0, false, 0, null, c, 384, 504)

        // Field 6: Link (Q key = 503290989)
        c.Q(503290989)
        val linkChanged = c.h(state)
        var linkKey = c.G()
        if (linkChanged || linkKey == empty) {
            linkKey = CvFieldSaver(state, 7)
            c.a0(linkKey)
        }
        c.p(false)
        CvFields.textField(currentCv.link, linkKey as a2.c_2<*, *>, "Website or LinkedIn", null, false, 0, false, 5, null, c, 12583296, 376)

        return Unit
    }
}
