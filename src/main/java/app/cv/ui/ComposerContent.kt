package app.cv.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle

/** Runs composable [block] with a composer held by code that takes it explicitly, and returns its value. */
@Suppress("UNCHECKED_CAST")
fun <T> Composer.composeValue(block: @Composable () -> T): T = (block as (Composer, Int) -> T)(this, 0)

/** Runs composable [content] with a composer held by code that takes it explicitly. */
fun Composer.emitContent(content: @Composable () -> Unit) = composeValue(content)

/** Material text, icon, scaffold and bar for Java callers, which can't call them by their mangled names. */
@Composable
fun PlainText(text: String) = Text(text)

@Composable
fun LineText(text: String, style: TextStyle?) = Text(text, softWrap = false, maxLines = 1, style = style ?: LocalTextStyle.current)

@Composable
fun PlainIcon(icon: ImageVector) = Icon(icon, null)

@Composable
fun AppScaffold(style: AppStyle, bottomBar: @Composable () -> Unit, content: @Composable (PaddingValues) -> Unit) =
    Scaffold(bottomBar = bottomBar, containerColor = style.background, content = content)

@Composable
fun AppNavigationBar(style: AppStyle, content: @Composable RowScope.() -> Unit) =
    NavigationBar(containerColor = style.topBar, content = content)
