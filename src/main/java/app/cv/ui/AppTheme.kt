package app.cv.ui

import android.content.res.Configuration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration

val LightColorScheme = AppColors(
    Color(0xFFFAFAFA),
    Color(0xFFFFFFFF),
    Color(0xFFF4F4F5),
    Color(0xFFE4E4E7),
    Color(0xFF09090B),
    Color(0xFF5F5F67),
    Color(0xFFA1A1AA),
    Color(0xFFFAFAFA),
    Color(0xFF047857),
)

/**
 * Arguments are positional, so both palettes must list their colours in the same order.
 */
val DarkColorScheme = AppColors(
    Color(0xFF09090B),
    Color(0xFF18181B),
    Color(0xFF27272A),
    Color(0xFF3F3F46),
    Color(0xFFFAFAFA),
    Color(0xFFA1A1AA),
    Color(0xFF52525B),
    Color(0xFF09090B),
    Color(0xFF34D399),
)

/**
 * Light is the fallback when no AppTheme is above the caller.
 */
val LocalAppColors = staticCompositionLocalOf { LightColorScheme }

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // Follows the system night-mode bit from the current configuration.
    val isDark = (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    val colors = if (isDark) DarkColorScheme else LightColorScheme
    // The Material base follows the same dark check, so roles not overridden below match the
    // palette.
    val base = if (colors == DarkColorScheme) darkColorScheme() else lightColorScheme()
    // The app palette replaces the Material defaults for the neutral and primary roles.
    val scheme = base.copy(
        primary = colors.primary,
        onPrimary = colors.onPrimary,
        secondaryContainer = colors.surfaceVariant,
        onSecondaryContainer = colors.primary,
        background = colors.background,
        onBackground = colors.primary,
        surface = colors.surface,
        onSurface = colors.primary,
        surfaceVariant = colors.surfaceVariant,
        onSurfaceVariant = colors.onSurfaceVariant,
        outline = colors.outline,
        outlineVariant = colors.outline,
        surfaceContainer = colors.surface,
        surfaceContainerHigh = colors.surface,
        surfaceContainerLow = colors.background,
    )
    // The app palette is provided next to MaterialTheme so LocalAppColors readers match the
    // Material scheme.
    CompositionLocalProvider(LocalAppColors provides colors) {
        MaterialTheme(colorScheme = scheme, content = content)
    }
}
