/*
 * Returns the outlined People material icon on each call.
 */
package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.People
import androidx.compose.ui.graphics.vector.ImageVector

fun peopleIcon(): ImageVector = Icons.Outlined.People
