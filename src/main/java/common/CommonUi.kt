/*
 * Collects small badge, text, header and icon helpers under one object. Each is @JvmStatic, so
 * Java calls it as a static method. The composables forward to BadgePill, BodyText,
 * app.common.SectionTitle and WhatIsSentContent.
 */
package common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import app.cv.components.BadgePill
import app.cv.ui.LocalAppColors
import app.cv.ui.WhatIsSentContent
import components.BodyText
import online.melmetor.eligibly.core.EligibilityBadge

/** Members Java restart lambdas call with (args..., composer, changed). */
object CommonUi {
    @JvmStatic
    @Composable
    fun Badge(badge: EligibilityBadge) = BadgePill(badge)

    @JvmStatic
    @Composable
    fun SectionText(text: String) = BodyText(text)

    /**
     * The qualified call reaches app.common.SectionTitle rather than this object's own
     * SectionTitle.
     */
    @JvmStatic
    @Composable
    fun SectionTitle(text: String) = app.common.SectionTitle(text)

    /** The app name and greeting above the feed. */
    @JvmStatic
    @Composable
    fun header() = WhatIsSentContent(LocalAppColors.current, 4).Content()

    @JvmStatic
    fun searchIcon(): ImageVector = Icons.Outlined.Search

    /**
     * The AutoMirrored icon flips the arrow in right-to-left layouts.
     */
    @JvmStatic
    fun backIcon(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
}
