/*
 * Exposes FormField as CvFields.textField, forwarding every argument and leaving supportingText at
 * its default of null.
 */
package fields

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import components.FormField

object CvFields {
    @Composable
    fun textField(value: String, onValueChange: (String) -> Unit, label: String, modifier: Modifier = Modifier, singleLine: Boolean = true, minLines: Int = 1, isPassword: Boolean = false, keyboardType: KeyboardType = KeyboardType.Text, placeholder: String? = null) =
        FormField(value, onValueChange, label, modifier, singleLine, minLines, isPassword, keyboardType, placeholder)
}
