/*
 * Defines the light and dark palettes and the theme entry points that install them. AppTheme picks
 * a palette from the night-mode bits of the current configuration and derives a Material color
 * scheme from it. It then provides the palette through LocalAppColors and the scheme through
 * MaterialTheme to its content. The AppTheme object adds a palette getter and Java-callable
 * wrappers, where wrap runs AppTheme and then provides an AppStyle built from the installed
 * palette.
 */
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
import androidx.compose.ui.unit.dp

/**
 * Arguments follow the AppColors parameter order, so the fifth is primary and the last is accent;
 * reordering them silently swaps roles.
 */
val LightColors = AppColors(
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

val DarkColors = AppColors(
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
 * Static local: a reader outside any AppTheme gets LightColors, and providing a new value
 * recomposes the whole provided subtree, not only its readers.
 */
val LocalAppColors = staticCompositionLocalOf { LightColors }

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // Only the night bits of uiMode are compared, so NIGHT_NO and NIGHT_UNDEFINED both give the
    // light palette.
    val isDark = (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    val colors = if (isDark) DarkColors else LightColors
    // AppColors does not override equals, so this is an identity check; it agrees with isDark only
    // because colors is one of the two shared instances.
    val base = if (colors == DarkColors) darkColorScheme() else lightColorScheme()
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
    // Both providers wrap the same content, so AppTheme.colors and MaterialTheme.colorScheme
    // inside it come from one palette.
    CompositionLocalProvider(LocalAppColors provides colors) {
        MaterialTheme(colorScheme = scheme, content = content)
    }
}

/** The palette, in the order both schemes list it; the other names callers read point at these nine (Java: getBackground() etc.). */
class AppColors(
    @get:JvmName("getBackground") val background: Color,
    @get:JvmName("getSurface") val surface: Color,
    @get:JvmName("getSurfaceVariant") val surfaceVariant: Color,
    @get:JvmName("getOutline") val outline: Color,
    @get:JvmName("getPrimary") val primary: Color,
    @get:JvmName("getOnSurfaceVariant") val onSurfaceVariant: Color,
    @get:JvmName("getSubtle") val subtle: Color,
    @get:JvmName("getOnPrimary") val onPrimary: Color,
    @get:JvmName("getAccent") val accent: Color,
) {
    /**
     * Aliases are getters with no storage, so each read returns the current constructor value;
     * card and sheet both give surface.
     */
    val card get() = surface
    val sheet get() = surface
    val highlight get() = surfaceVariant
    val divider get() = outline
    val border get() = outline
    val outlineVariant get() = outline
    val text get() = primary
    val textColor get() = primary
    val textPrimary get() = primary
    val onSurface get() = primary
    val fg get() = primary
    val foreground get() = primary
    val cardContent get() = primary
    val warning get() = primary
    val secondaryText get() = onSurfaceVariant
    val textSecondary get() = onSurfaceVariant
    val subtleText get() = onSurfaceVariant
    val muted get() = onSurfaceVariant
    val fgDim get() = onSurfaceVariant
    val foregroundMuted get() = onSurfaceVariant
    val disabledText get() = subtle
    val onAccent get() = onPrimary
    val buttonContent get() = onPrimary
    val positive get() = accent
    val success get() = accent
}

/** Screen background and bar colour of the shell. */
class AppStyle(val background: Color, val topBar: Color)

object AppTheme {
    val colors: AppColors
        /**
         * Composable getter, readable only during composition; with no AppTheme above, it returns
         * the LightColors default.
         */
        @Composable get() = LocalAppColors.current
    val Spacing = app.cv.ui.Spacing

    @JvmField
    val localStyle = staticCompositionLocalOf { AppStyle(LightColors.background, LightColors.surface) }

    /** AppTheme with the shell style of its palette. */
    @JvmStatic
    @Composable
    fun wrap(content: @Composable () -> Unit) = AppTheme {
        // This is read inside the AppTheme content lambda, so it sees the palette AppTheme just
        // provided. The bare AppTheme call resolves to the top-level composable because this
        // object has no invoke.
        val colors = LocalAppColors.current
        // The shell style follows the palette, so in dark mode both the screen background and the
        // bar colour come from DarkColors.
        CompositionLocalProvider(localStyle provides AppStyle(colors.background, colors.surface), content = content)
    }

    @JvmStatic
    @Composable
    fun ApplyTheme(content: @Composable () -> Unit) = wrap(content)
}

/**
 * Fixed dp sizes where several names share a value: sm, small, itemGap, iconGap and itemSpacing
 * are each 8.dp. Editing one name leaves the others unchanged.
 */
object Spacing {
    val xs = 4.dp
    val sm = 8.dp
    val md = 12.dp
    val lg = 16.dp
    val xl = 24.dp
    val small = 8.dp
    val medium = 12.dp
    val itemGap = 8.dp
    val iconGap = 8.dp
    val sheetPadding = 16.dp
    val gap = 16.dp
    val spacing = 12.dp
    val cardPadding = 16.dp
    val tilePadding = 12.dp
    val screenPadding = 16.dp
    val bottomPadding = 24.dp
    val itemSpacing = 8.dp
    val edge = 16.dp
    val card = 12.dp
    val tile = 12.dp
    val input = 8.dp
}

typealias Dimens = Spacing
typealias CvDimens = Spacing
typealias FeedDimens = Spacing
typealias ContentPadding = Spacing
typealias Corners = Spacing

/**
 * These are separate from Spacing, so changing Spacing.lg leaves ScreenGap and SectionSpacing at
 * 16.dp.
 */
val ScreenGap = 16.dp
val ScreenSpacing = 16.dp
val SectionSpacing = 16.dp
val RowSpacing = 8.dp
val ItemSpacing = 8.dp
val JobRowSpacing = 12.dp
val JobRowPadding = 12.dp
val ChipHorizontalPadding = 10.dp
val ChipVerticalPadding = 4.dp
val CornerRadius = 12.dp

const val PRIVACY_POLICY_URL = "https://api.vendor.example/privacy"
const val SUPPORT_URL = "https://api.vendor.example/support"
