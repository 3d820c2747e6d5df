/*
 * Thin wrappers for the CV screens that forward to shared components and fix some defaults. Each
 * is an expression body and adds no layout of its own.
 */
package app.cv.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import components.FormField
import components.PrimaryButton
import components.SecondaryButton

/**
 * singleLine and minLines default to true and 1 and are passed to FormField by name.
 */
@Composable
fun CvTextField(value: String, onValueChange: (String) -> Unit, label: String, singleLine: Boolean = true, minLines: Int = 1) =
    FormField(value, onValueChange, label, singleLine = singleLine, minLines = minLines)

@Composable
fun IconTextButton(label: String, icon: ImageVector?, onClick: () -> Unit, enabled: Boolean = true) = SecondaryButton(label, onClick, enabled = enabled, icon = icon)

@Composable
fun FilledIconTextButton(label: String, icon: ImageVector?, onClick: () -> Unit) = PrimaryButton(label, onClick, icon = icon)

/**
 * The qualified name reaches app.cv.components.HintText. An unqualified call would resolve to this
 * same function and recurse.
 */
@Composable
fun HintText(text: String) = app.cv.components.HintText(text)

/**
 * Qualified for the same reason. A null text is handed to components.StatusMessage unchanged.
 */
@Composable
fun StatusMessage(text: String?) = components.StatusMessage(text)
