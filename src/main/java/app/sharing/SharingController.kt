/*
 * Turns a subscriber count into sharing commands: any subscriber starts sharing at once, while
 * zero subscribers waits out the stop timeout, then stops and clears the replay cache.
 */
package app.sharing

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

internal class SharingConfig(val stopTimeoutMillis: Long, val resetReplayCacheMillis: Long)

internal class SharingController(private val config: SharingConfig) {
    suspend operator fun invoke(collector: FlowCollector<SharingCommand>, subscriberCount: Int) {
        if (subscriberCount > 0) {
            collector.emit(SharingCommand.START)
        } else {
            delay(config.stopTimeoutMillis)
            // With a positive reset delay, a plain STOP keeps the replay cache for that long;
            // otherwise the reset follows at once.
            if (config.resetReplayCacheMillis > 0) {
                collector.emit(SharingCommand.STOP)
                delay(config.resetReplayCacheMillis)
            }
            collector.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
        }
    }
}
