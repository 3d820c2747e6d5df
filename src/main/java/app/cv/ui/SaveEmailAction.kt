/*
 * Shows a card for confirming an email address with a code, where each action launches a coroutine
 * on coroutineScope that calls holder.model. The code and address fields write straight into the
 * MutableState holders the caller passes in, and the buttons read those values when they are
 * tapped. The change-email form shows while addEmailOpen is true, and saveEmail closes it after
 * the change.
 */
package app.cv.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.KeyboardType
import components.BodyText
import components.PrimaryButton
import components.SecondaryButton
import components.TextField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The card that confirms an email address with the code sent to it. */
@Composable
fun ColumnScope.EmailCodeCard(
  sentTo: String,
  emailCode: MutableState<String>,
  coroutineScope: CoroutineScope,
  holder: AccountHolder,
  emailAddress: MutableState<String>,
  addEmailOpen: MutableState<Boolean>,
) {
  BodyText(
    "We sent a 6-digit code to $sentTo. " +
      "It lets you reset your password if you ever forget it.",
  )
  TextField(
    value = emailCode.value,
    onValueChange = { emailCode.value = it },
    label = "6-digit code",
    keyboardType = KeyboardType.Number,
  )
  // The field's current text is sent as it stands when the button is tapped, with no length or
  // digit check here.
  PrimaryButton(
    "Confirm",
    onClick = { coroutineScope.launch { holder.model.confirmEmail(emailCode.value) } },
  )

  Row(horizontalArrangement = Arrangement.spacedBy(Spacing.medium)) {
    // sendConfirmation takes no argument, so the address the code goes to is whatever holder.model
    // holds.
    TextButton(onClick = { coroutineScope.launch { holder.model.sendConfirmation() } }) {
      Text("Send a new code")
    }
    // The same button both opens and closes the form.
    TextButton(onClick = { addEmailOpen.value = !addEmailOpen.value }) {
      Text("Change email")
    }
  }

  if (addEmailOpen.value) {
    TextField(
      value = emailAddress.value,
      onValueChange = { emailAddress.value = it },
      label = "Your email",
      keyboardType = KeyboardType.Email,
    )
    SecondaryButton(
      "Save and send a code",
      onClick = { saveEmail(coroutineScope, holder, emailAddress, addEmailOpen) },
    )
  }
}

/** Changes the account's email to [emailAddress], then closes the form. */
fun saveEmail(
  coroutineScope: CoroutineScope,
  holder: AccountHolder,
  emailAddress: MutableState<String>,
  addEmailOpen: MutableState<Boolean>,
) {
  coroutineScope.launch {
    // addEmailOpen is cleared only after changeEmail returns, so if that call throws, the form
    // stays open.
    holder.model.changeEmail(emailAddress.value)
    addEmailOpen.value = false
  }
}
