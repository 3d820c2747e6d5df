package online.melmetor.eligibly.core

/**
 * The drafts read from a model's reply: a CV, a cover letter and a list of gaps.
 */
data class Drafts(val cv: String, val coverLetter: String, val gaps: List<String>)
