/*
 * Writes Eligibility as its lowercase name and reads it back from that string.
 */
package online.melmetor.eligibly.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object EligibilitySerializer : KSerializer<Eligibility> {
    override val descriptor = PrimitiveSerialDescriptor("Eligibility", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: Eligibility) = encoder.encodeString(value.name.lowercase())
    /**
     * The match is exact and case-sensitive, so "OPEN" or "closed" decode to UNKNOWN, while the
     * written "open" and "unknown" round-trip unchanged.
     */
    override fun deserialize(decoder: Decoder): Eligibility =
        if (decoder.decodeString() == "open") Eligibility.OPEN else Eligibility.UNKNOWN
}
