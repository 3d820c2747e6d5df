/*
 * Thin composable wrappers over the shared components package and the LocalAppColors palette give
 * callers a section title, body and error text, a section card and two buttons under fixed names.
 * Only SectionTitle draws a Text of its own; the other functions pass their arguments straight
 * through.
 */
package app.common

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.cv.ui.LocalAppColors
import components.SectionCard
import components.StatusMessage

@Composable
fun SectionTitle(text: String) =
    Text(text, color = LocalAppColors.current.text, style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold))

/**
 * A null modifier becomes the empty Modifier before the call.
 */
@Composable
fun BodyText(text: String, modifier: Modifier?) = components.BodyText(text, modifier ?: Modifier)

@Composable
fun ErrorText(text: String?) = StatusMessage(text, isError = true)

@Composable
fun InfoSection(title: String? = null, content: @Composable ColumnScope.() -> Unit) = SectionCard(title, content)

@Composable
fun PrimaryButton(text: String, onClick: () -> Unit, loading: Boolean = false) = components.PrimaryButton(text, onClick, loading = loading)

@Composable
fun SecondaryButton(text: String, onClick: () -> Unit) = components.SecondaryButton(text, onClick)
