package online.melmetor.eligibly.core

/** Where [AccountModel] keeps its values between runs; null when nothing is stored. */
interface AccountStorage {
    var token: String?
    var profile: String?
    var cv: String?
    var aiKey: String?
    var aiSettings: String?
}
