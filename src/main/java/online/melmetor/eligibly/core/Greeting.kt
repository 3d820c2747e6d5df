package online.melmetor.eligibly.core

/** The greeting under the app's name, by the hour of day (0 to 23). */
object Greeting {
    fun text(hour: Int): String = when (hour) {
        in 5..11 -> "Good morning"
        in 12..17 -> "Good afternoon"
        else -> "Good evening"
    }
}
