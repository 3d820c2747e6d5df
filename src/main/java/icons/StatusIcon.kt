/*
 * Forwards the TrackStatus to app.cv.components.statusIcon.
 */
package icons

import androidx.compose.ui.graphics.vector.ImageVector
import online.melmetor.eligibly.core.TrackStatus

fun statusIcon(status: TrackStatus): ImageVector = app.cv.components.statusIcon(status)
