package actions

import app.cv.ui.JobCallbackAction

/** One (first, kind, second) click-action family; JobCallbackAction lists the kinds. */
typealias ItemAction = JobCallbackAction
typealias ClickAction = JobCallbackAction
typealias CapturedAction = JobCallbackAction
