/*
 * Runs one of five zero-argument actions chosen by kind, and each branch casts payload to the type
 * it expects, so a payload that does not match its kind throws ClassCastException. Kind 0 wraps a
 * string in Compose state, 1 drops a list's last element, 2 opens a document picker, 3 hashes a
 * serial descriptor, and any other kind builds an object descriptor.
 */
package app.cv.ui

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.mutableStateOf
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal class ActionDispatcher(
    private val kind: Int,
    private val payload: Any?,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val data = payload as String
                return mutableStateOf(data)
            }

            1 -> {
                val items = payload as MutableList<*>
                // An empty list is left as it is rather than throwing on removeAt.
                if (items.isNotEmpty()) items.removeAt(items.lastIndex)
                return Unit
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val picker = payload as ManagedActivityResultLauncher<Array<String>, *>
                // The picker is limited to PDF and plain-text files.
                val input = arrayOf("application/pdf", "text/plain")
                picker.launch(input)
                return Unit
            }

            3 -> {
                val descriptor = payload as SerialDescriptor
                return descriptor.hashCode()
            }

            else -> {
                // Every kind outside 0 to 3 ends here, and payload is ignored.
                return buildSerialDescriptor("kotlin.Unit", StructureKind.OBJECT)
            }
        }
    }
}
