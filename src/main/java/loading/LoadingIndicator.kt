package loading

import androidx.compose.runtime.Composable
import app.cv.ui.LocalAppColors
import app.cv.ui.WhatIsSentContent

/** The centred spinner of WhatIsSentContent body 5. */
@Composable
fun LoadingIndicator() = WhatIsSentContent(LocalAppColors.current, 5).Content()
