package app.cv.consent

import androidx.compose.runtime.Composable
import app.cv.components.HintText

/** How the provider uses what is sent. */
@Composable
fun UsesList(uses: String) = HintText(uses)
