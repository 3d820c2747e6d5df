package online.melmetor.eligibly.core

/** Where one profile step stands, see [steps]. */
enum class StepState { DONE, CURRENT, UPCOMING }
