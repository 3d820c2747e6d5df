package online.melmetor.eligibly.core

import kotlinx.serialization.Serializable

/**
 * Where a saved job sits in tracking; [label] is the text shown for it.
 */
@Serializable
enum class TrackStatus(
    val label: String,
) {
    /**
     * Constants serialize by name, so renaming one breaks stored values; labels can change freely.
     */
    saved("Saved"),
    applied("Applied"),
    interview("Interview"),
    offer("Offer"),
    closed("Closed"),
}
