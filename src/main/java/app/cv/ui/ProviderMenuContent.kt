/*
 * Builds the items of the provider dropdown: one DropdownMenuItem per entry of
 * LLMProvider.presets, in that order, followed by one custom-address item. Each preset item's tap
 * action holds its provider along with the five form states. The custom item's action holds four
 * of those states. Both kinds of action are kept in remember slots, so recomposition reuses them.
 */
package app.cv.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.MutableState
import online.melmetor.eligibly.core.LLMProvider

/** Dropdown entries: one per preset provider, then a custom entry. */
class ProviderMenuContent(
    val nameState: MutableState<*>,
    val shapeState: MutableState<*>,
    val baseUrlState: MutableState<*>,
    val modelState: MutableState<*>,
    val menuOpenState: MutableState<*>
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        bits: Int
    ) {
        // Redraws unless bit 16 is set, bit 1 is clear and the composer is skipping; that case
        // goes to skipToGroupEnd at the bottom.
        if ((bits and 0x11) != 16 || !composer.skipping) {
            composer.startReplaceGroup(1710270920)
            for (provider in LLMProvider.presets) {
                val text = composableLambdaInstance(-2044548741, true, DetailLambda(0, provider)) as @Composable () -> Unit
                composer.startReplaceGroup(1570738982)
                // Each preset's action is rebuilt only when that provider instance changes.
                val invalid = composer.changedInstance(provider)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    // The action captures all five states, so one tap can update the name,
                    // shape, base URL and model and close the menu together.
                    val select = ProviderSyncAction(
                        provider,
                        nameState, shapeState,
                        baseUrlState, modelState,
                        menuOpenState
                    )
                    composer.updateRememberedValue(select)
                    onClick = select
                }
                composer.endReplaceGroup()
                composer.emitContent { DropdownMenuItem(
                    text,
                    onClick as () -> Unit,
                ) }
            }
            composer.endReplaceGroup()
            val customText = ProviderOptionLambdas.otherAddressSlot as @Composable () -> Unit
            composer.startReplaceGroup(1710279283)
            // The custom action is remembered once, with no key. It takes the name, base URL,
            // model and menu states, but not shapeState.
            var onCustom = composer.rememberedValue()
            if (onCustom === Composer.Empty) {
                onCustom = ConsentLaunchAction(
                    nameState,
                    baseUrlState,
                    modelState,
                    menuOpenState,
                    0
                )
                composer.updateRememberedValue(onCustom)
            }
            composer.endReplaceGroup()
            composer.emitContent { DropdownMenuItem(
                customText,
                onCustom as () -> Unit,
            ) }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
