package online.melmetor.eligibly.core

/** The options of the profile's pickers, in the spelling shown; profiles store them lowercased. */
object ProfileChoices {
    val jobTypes = listOf("Full-time", "Part-time", "Contract", "Freelance")

    val languages = listOf(
        "English", "Spanish", "Portuguese", "French", "German", "Italian", "Dutch", "Polish", "Russian",
        "Turkish", "Arabic", "Hindi", "Chinese", "Japanese", "Korean", "Indonesian", "Vietnamese", "Thai", "Filipino",
    )

    val currencies = listOf("USD", "EUR", "GBP", "CAD", "AUD", "NZD", "JPY", "CHF", "SGD", "INR", "PHP", "THB", "BRL", "MXN", "ZAR")
}
