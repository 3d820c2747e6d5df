package app.cv.ui

/** Content-type lookup for lazy list items: reads the item at the index and reports no content type. */
class ListElementAccessor(val arr: List<*>, val kind: Int) : (Int) -> Any? {
    /**
     * Every kind reads the element, so an index outside arr throws, and then returns null.
     */
    override fun invoke(i: Int): Any? = when (kind) {
        0 -> {
            arr[i]
            null
        }
        1 -> {
            arr[i]
            null
        }
        else -> {
            arr[i]
            null
        }
    }
}
