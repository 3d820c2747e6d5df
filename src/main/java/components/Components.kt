/*
 * Compose building blocks for the app's screens: buttons, form fields, headers, cards and message
 * lines drawn with Material 3, the app's LocalAppColors and its Spacing values. FormField,
 * SectionCard, BodyText, PrimaryButton and OptionRow do the drawing. Most other functions forward
 * to these or to composables from app.cv and app.components, so one widget can be reached under
 * several names. CommonUi and Widgets group such aliases under an object. Components marks its
 * members @JvmStatic so Java callers reach them as static methods. The only value kept between
 * calls is the Components.closeIcon field.
 */
package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.outlined.Key
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.components.SettingRow
import app.cv.components.ConfirmDialog
import app.cv.components.HintText
import app.cv.ui.LocalAppColors
import app.cv.ui.OutlinedButtonContent
import app.cv.ui.Spacing
import app.cv.ui.actionButtonContent
import app.cv.widgets.LabeledSwitch

/** Filled button; [busy]/[loading] swap icon and label for a spinner and block clicks. */
@Composable
fun PrimaryButton(
    text: String = "",
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    icon: ImageVector? = null,
    destructive: Boolean = false,
    label: String = text,
    busy: Boolean = loading,
) {
    // When destructive is true, the container colour becomes the theme's error colour; otherwise
    // Material's default button colours apply.
    val colors = if (destructive) ButtonDefaults.buttonColors(MaterialTheme.colorScheme.error) else ButtonDefaults.buttonColors()
    // The button always fills the width, whatever modifier is passed. busy disables it, so taps
    // are ignored while busy even when enabled is true. label defaults to text and busy defaults
    // to loading, so callers may use either name: PrimaryButton(onClick = f, loading = true) gets
    // busy = true and is disabled.
    Button(onClick, modifier.fillMaxWidth(), enabled && !busy, colors = colors, content = actionButtonContent(busy, LocalAppColors.current, icon, label))
}

/** Outlined button with an optional leading icon. */
@Composable
fun SecondaryButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, icon: ImageVector? = null) {
    // OutlinedButtonContent draws the icon and label, tinted with the theme's primary colour.
    // Unlike PrimaryButton, the modifier is used as given, so the width is not filled.
    OutlinedButton(onClick, modifier, enabled) { OutlinedButtonContent(icon, MaterialTheme.colorScheme.primary, text) }
}

/**
 * A text-only button whose label takes the app's accent colour instead of the button's content
 * colour.
 */
@Composable
fun LinkButton(label: String, onClick: () -> Unit) = TextButton(onClick) { Text(label, color = LocalAppColors.current.accent) }

/** Outlined text field with its label; single line unless told otherwise. */
@Composable
fun FormField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    singleLine: Boolean = true,
    minLines: Int = 1,
    isPassword: Boolean = false,
    keyboardType: KeyboardType = KeyboardType.Text,
    placeholder: String? = null,
    supportingText: String? = null,
) {
    // The field always fills the width. placeholder and supportingText become slots only when
    // non-null, so null leaves the slot out rather than showing empty text. isPassword both masks
    // the text and forces the Password keyboard, overriding keyboardType.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        label = { Text(label) },
        placeholder = placeholder?.let { { Text(it) } },
        supportingText = supportingText?.let { { Text(it) } },
        visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = KeyboardOptions(keyboardType = if (isPassword) KeyboardType.Password else keyboardType),
        singleLine = singleLine,
        minLines = minLines,
    )
}

/**
 * Shorthand for FormField with the default modifier, one minimum line, no masking, no placeholder
 * and no supporting text.
 */
@Composable
fun TextField(value: String, onValueChange: (String) -> Unit, label: String, singleLine: Boolean = true, keyboardType: KeyboardType = KeyboardType.Text) =
    FormField(value, onValueChange, label, singleLine = singleLine, keyboardType = keyboardType)

/** Screen title with an optional subtitle and back arrow. */
@Composable
fun ScreenHeader(title: String, subtitle: String? = null, onBack: (() -> Unit)? = null) {
    // With top alignment, the back arrow sits beside the title's first line rather than centred
    // against the title and subtitle together.
    Row(horizontalArrangement = Arrangement.spacedBy(Spacing.sm), verticalAlignment = Alignment.Top) {
        // The arrow appears only when onBack is given; "Back" is its content description for
        // accessibility services.
        if (onBack != null) IconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") }
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
            Text(title, style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.SemiBold))
            if (subtitle != null) Text(subtitle, color = LocalAppColors.current.muted, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/** Card with an optional title above its content. */
@Composable
fun SectionCard(title: String? = null, content: @Composable ColumnScope.() -> Unit) {
    // The card always fills the width and uses the app's card colour instead of Material's
    // default.
    Card(Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(LocalAppColors.current.card)) {
        // The title and every child of content share one Column, so they are all spaced Spacing.sm
        // apart. content runs in ColumnScope and can use column modifiers such as weight.
        Column(Modifier.padding(Spacing.cardPadding), verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
            if (title != null) Text(title, style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold))
            content()
        }
    }
}

/**
 * No colour is set, so the text takes the surrounding content colour.
 */
@Composable
fun BodyText(text: String, modifier: Modifier = Modifier) = Text(text, modifier, style = MaterialTheme.typography.bodyMedium)

/** A message line; nothing for null. Errors in the error colour. */
@Composable
fun StatusMessage(text: String?, modifier: Modifier? = null, isError: Boolean = false) {
    // Null text draws nothing and takes no space, and a null modifier falls back to Modifier.
    // StatusMessage("Saved") shows accent-coloured text, while StatusMessage("Failed", isError =
    // true) uses the theme's error colour.
    if (text != null) Text(text, modifier ?: Modifier, if (isError) MaterialTheme.colorScheme.error else LocalAppColors.current.accent, style = MaterialTheme.typography.bodyMedium)
}

/**
 * Differs from NoticeBanner only in passing isError = true.
 */
@Composable
fun ErrorBanner(text: String?) = StatusMessage(text, isError = true)

@Composable
fun NoticeBanner(text: String?) = StatusMessage(text)

@Composable
fun Note(text: String) = HintText(text)

/**
 * A null modifier is replaced by Modifier before it reaches HintText.
 */
@Composable
fun NoteText(text: String, modifier: Modifier?) = HintText(text, modifier ?: Modifier)

/**
 * Always passes destructive = true to ConfirmDialog.
 */
@Composable
fun ConfirmDeleteDialog(title: String, text: String, confirmLabel: String, onConfirm: () -> Unit, onDismiss: () -> Unit) =
    ConfirmDialog(title, text, confirmLabel, onConfirm, onDismiss, destructive = true)

/**
 * A getter, so Icons.Outlined.Key is read on each access rather than stored.
 */
val KeyIcon: ImageVector get() = Icons.Outlined.Key

/**
 * Lower-case aliases that forward unchanged to SettingRow, HintText and FormField.
 */
object CommonUi {
    @Composable
    fun settingRow(title: String, subtitle: String?, icon: ImageVector? = null, onClick: () -> Unit) = SettingRow(title, subtitle, icon, onClick)

    @Composable
    fun hintText(text: String, modifier: Modifier? = null) = HintText(text, modifier ?: Modifier)

    /**
     * This alias has no supportingText parameter, so FormField always gets its default null.
     */
    @Composable
    fun formField(value: String, onValueChange: (String) -> Unit, label: String, modifier: Modifier = Modifier, singleLine: Boolean = true, minLines: Int = 1, isPassword: Boolean = false, keyboardType: KeyboardType = KeyboardType.Text, placeholder: String? = null) =
        FormField(value, onValueChange, label, modifier, singleLine, minLines, isPassword, keyboardType, placeholder)
}

/**
 * The same aliases as CommonUi, except that hint takes a non-null Modifier.
 */
object Widgets {
    @Composable
    fun settingRow(title: String, subtitle: String?, icon: ImageVector? = null, onClick: () -> Unit) = SettingRow(title, subtitle, icon, onClick)

    @Composable
    fun hint(text: String, modifier: Modifier = Modifier) = HintText(text, modifier)

    /**
     * label is passed as PrimaryButton's text, which PrimaryButton then also uses as its label.
     * busy stays false.
     */
    @Composable
    fun actionButton(label: String, icon: ImageVector?, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, destructive: Boolean = false) =
        PrimaryButton(label, onClick, modifier, enabled, icon = icon, destructive = destructive)
}

/** Members Java restart lambdas call with (args..., composer, changed[, default]). */
object Components {
    /** Nothing reads or sets this; the search toolbar fetches its close icon itself. */
    @JvmField
    var closeIcon: ImageVector? = null

    /**
     * Drawn as a SettingRow, with description as its subtitle.
     */
    @JvmStatic
    @Composable
    fun ActionButton(label: String, description: String? = null, icon: ImageVector? = null, onClick: () -> Unit) = SettingRow(label, description, icon, onClick)

    /**
     * Also a SettingRow, with company as the subtitle and no icon.
     */
    @JvmStatic
    @Composable
    fun JobItem(title: String, company: String? = null, onClick: () -> Unit) = SettingRow(title, company, null, onClick)

    /**
     * Forwards to SectionCard, so the card fills the width and the optional title sits above the
     * content.
     */
    @JvmStatic
    @Composable
    fun TitledSection(title: String? = null, content: @Composable ColumnScope.() -> Unit) = SectionCard(title, content)

    @JvmStatic
    @Composable
    fun Caption(text: String) = HintText(text)

    @JvmStatic
    @Composable
    fun Label(text: String) = BodyText(text)

    /**
     * Forwards every argument, in the same order, to LabeledSwitch.
     */
    @JvmStatic
    @Composable
    fun LabeledCheck(checked: Boolean, onCheckedChange: (Boolean) -> Unit, text: String, enabled: Boolean = true) = LabeledSwitch(checked, onCheckedChange, text, enabled)

    /** [keyboardType] is KeyboardType's number (0 default, 4 phone, 5 URL, 6 email, 9 decimal). */
    @JvmStatic
    @Composable
    fun SearchBar(value: String, onValueChange: (String) -> Unit, label: String, modifier: Modifier = Modifier, singleLine: Boolean = true, minLines: Int = 1, isPassword: Boolean = false, keyboardType: Int = 0, placeholder: String? = null) =
        FormField(value, onValueChange, label, modifier, singleLine, minLines, isPassword, keyboards[keyboardType], placeholder)

    /** A selectable row: optional icon, label, and a check when selected. */
    @JvmStatic
    @Composable
    fun OptionRow(label: String, modifier: Modifier = Modifier, enabled: Boolean = true, icon: ImageVector? = null, selected: Boolean = false, onClick: () -> Unit) {
        // clickable comes before padding, so the vertical padding is part of the touch area. With
        // enabled false, clickable ignores taps.
        Row(
            modifier.fillMaxWidth().clickable(enabled, onClick = onClick).padding(vertical = Spacing.md),
            horizontalArrangement = Arrangement.spacedBy(Spacing.md),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Decorative: the icon has no content description and is tinted muted.
            if (icon != null) Icon(icon, null, tint = LocalAppColors.current.muted)
            // weight(1f) gives the label all the leftover width, which pushes the check to the
            // row's right end. A disabled row draws its label in disabledText.
            Text(label, Modifier.weight(1f), if (enabled) LocalAppColors.current.text else LocalAppColors.current.disabledText)
            // The check is 20dp, accent-coloured and has no content description.
            if (selected) Icon(Icons.Filled.Check, null, Modifier.size(20.dp), LocalAppColors.current.accent)
        }
    }

    /**
     * Forwards to OptionRow unchanged.
     */
    @JvmStatic
    @Composable
    fun OptionItem(label: String, modifier: Modifier = Modifier, enabled: Boolean = true, icon: ImageVector? = null, selected: Boolean = false, onClick: () -> Unit) =
        OptionRow(label, modifier, enabled, icon, selected, onClick)

    /**
     * SearchBar's Int keyboardType is an index into this list. Indexes 0 and 1 both give Text, and
     * keyboards[6] gives KeyboardType.Email. An index outside 0..9 makes List.get throw
     * IndexOutOfBoundsException.
     */
    private val keyboards = listOf(
        KeyboardType.Text, KeyboardType.Text, KeyboardType.Ascii, KeyboardType.Number, KeyboardType.Phone,
        KeyboardType.Uri, KeyboardType.Email, KeyboardType.Password, KeyboardType.NumberPassword, KeyboardType.Decimal,
    )
}
