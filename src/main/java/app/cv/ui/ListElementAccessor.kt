package app.cv.ui

/** Content-type lookup for lazy list items: reads the item at the index and reports no content type. */
class ListElementAccessor(val items: List<*>, val kind: Int) : (Int) -> Any? {
    /**
     * Every kind reads the element, so an index outside items throws, and then returns null.
     */
    override fun invoke(i: Int): Any? = when (kind) {
        0 -> {
            items[i]
            null
        }
        1 -> {
            items[i]
            null
        }
        else -> {
            items[i]
            null
        }
    }
}
