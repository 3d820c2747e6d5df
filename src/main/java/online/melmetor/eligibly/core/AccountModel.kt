/*
 * Holds the signed-in session, profile, CV, consents, subscription and own-AI-key settings, saving
 * pieces to AccountStorage and publishing one immutable State through a StateFlow. Most account
 * actions run inside act, which sets isBusy, clears messages, turns exceptions into errorMessage
 * and ends the session on an unauthorized reply. Sign-in, registration and password reset share
 * signIn, which stores the token and then syncs the profile and account info. Server drafting and
 * match scoring first check sign-in and consent through gate, then map server refusals to outcome
 * values. Own-key drafting instead calls LLMClient on the device after checking the provider, the
 * key and host consent.
 */
package online.melmetor.eligibly.core

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.JsonObject

/** The signed-in account and everything that depends on it. */
class AccountModel(
    val client: ApiClient,
    private val storage: AccountStorage,
    private val llm: LLMClient = LLMClient(),
) {
    /**
     * Every change goes through mutableState.update with copy, so collectors always see a whole
     * snapshot. isBusy is what act checks to refuse a second action while one is running.
     */
    data class State(
        val profile: Profile = Profile.blank,
        val isSignedIn: Boolean = false,
        val isBusy: Boolean = false,
        val errorMessage: String? = null,
        val notice: String? = null, // confirmations
        val consents: List<ConsentPurpose> = emptyList(),
        val subscription: SubscriptionStatus = SubscriptionStatus.unknown,
        val cv: String = "",
        val aiProvider: LLMProvider? = null,
        val hasAIKey: Boolean = false,
        /** The email still to be confirmed, when there is one. */
        val emailToConfirm: String? = null,
        /** The signed-in account's email address, when known. */
        val accountEmail: String? = null,
        /** True while the own-key provider's host has not been allowed yet. */
        val ownKeyConsentNeeded: Boolean = false,
    ) {
        val isPro: Boolean get() = subscription.pro

        /** Whether drafting uses the person's own AI key. */
        val usesOwnKey: Boolean get() = hasAIKey && aiProvider != null
    }

    /**
     * Null means signed out; setToken keeps this field, storage.token and State.isSignedIn in
     * step.
     */
    private var token: String? = storage.token
    /**
     * Stored settings are JSON text; missing or undecodable text falls back to default AISettings
     * instead of failing construction.
     */
    private var aiSettings: AISettings = storage.aiSettings
        ?.let { runCatching { apiJson.decodeFromString(AISettings.serializer(), it) }.getOrNull() }
        ?: AISettings()

    /**
     * The first State is built from storage, and withAI derives aiProvider and ownKeyConsentNeeded
     * from the same aiSettings so they agree from the start.
     */
    private val mutableState = MutableStateFlow(
        State(
            profile = storage.profile?.let { Profile.decode(it) } ?: Profile.blank,
            isSignedIn = token != null,
            cv = storage.cv ?: "",
            hasAIKey = !storage.aiKey.isNullOrEmpty(),
        ).withAI(aiSettings),
    )

    val state: StateFlow<State> = mutableState.asStateFlow()

    suspend fun signIn(email: String, password: String) {
        signIn { client.login(email.trim().lowercase(), password) }
    }

    fun clearMessages() = mutableState.update { it.copy(errorMessage = null, notice = null) }

    /**
     * Returns false when signed out, when another action is busy, or when act catches a failure. A
     * reply with deleted false is turned into an exception so act reports an error and none of the
     * local data below is cleared.
     */
    suspend fun deleteAccount(): Boolean {
        val token = token ?: return false
        return act {
            if (!client.deleteAccount(token).deleted) throw ApiException.BadStatus(200)
            setToken(null)
            storage.profile = null
            mutableState.update { it.copy(profile = Profile.blank) }
            setCV("")
            removeAIKey()
            // The notice is set after the clearing steps; act only clears messages at its start.
            mutableState.update { it.copy(notice = "Your account and data are deleted.") }
        }
    }

    /** The account's data, or null when signed out. */
    suspend fun exportData(): JsonObject? {
        val token = token ?: return null
        // act turns failures into errorMessage, so a failed export, like a busy model, still
        // returns null.
        var exported: JsonObject? = null
        act { exported = client.exportData(token) }
        return exported
    }

    /**
     * A purpose missing from the consent list, which includes an empty or not yet loaded list,
     * gives Unavailable rather than asking for consent.
     */
    fun gate(purpose: String): AIGate = when {
        !state.value.isSignedIn -> AIGate.SignIn
        else -> {
            val consent = state.value.consents.firstOrNull { it.purpose == purpose }
                ?: return AIGate.Unavailable
            if (consent.granted) AIGate.Allowed else AIGate.Consent(consent)
        }
    }

    /**
     * With no token the list is emptied so gate cannot allow anything.
     */
    suspend fun loadConsents() {
        val token = token
        if (token == null) {
            mutableState.update { it.copy(consents = emptyList()) }
            return
        }
        try {
            val consents = client.consents(token)
            mutableState.update { it.copy(consents = consents) }
        } catch (error: CancellationException) {
            throw error
        } catch (error: ApiException) {
            // An unauthorized reply ends the session instead of showing a message; setToken(null)
            // also empties the consents.
            if (error.isUnauthorized) setToken(null) else mutableState.update { it.copy(errorMessage = message(error)) }
        } catch (error: Exception) {
            mutableState.update { it.copy(errorMessage = message(error)) }
        }
    }

    /** Reads whether the account has paid. */
    suspend fun loadSubscription() {
        // Signed out resets the subscription to unknown, so isPro is tied to the server's answer
        // for a signed-in account.
        val token = token ?: run {
            mutableState.update { it.copy(subscription = SubscriptionStatus.unknown) }
            return
        }
        try {
            val subscription = client.subscription(token)
            mutableState.update { it.copy(subscription = subscription) }
        } catch (error: CancellationException) {
            throw error
        } catch (error: ApiException) {
            // Other failures keep whatever subscription was read last.
            if (error.isUnauthorized) setToken(null)
        } catch (_: Exception) {
            // Leave the last answer.
        }
    }

    /** How well the CV fits this one job. Re-reads consent the way drafting does. */
    suspend fun matchScore(jobId: String): MatchOutcome {
        val token = token ?: return MatchOutcome.SignIn
        // Consents are fetched only when the list is empty; a non-empty list is used as is until
        // the server replies "consent_required".
        if (state.value.consents.isEmpty()) loadConsents()
        when (val gate = gate("match")) {
            AIGate.SignIn -> return MatchOutcome.SignIn
            is AIGate.Consent -> return MatchOutcome.Consent(gate.purpose)
            AIGate.Unavailable -> return MatchOutcome.Unavailable
            AIGate.Allowed -> Unit
        }
        return try {
            MatchOutcome.Score(client.matchScore(jobId, token))
        } catch (error: CancellationException) {
            throw error
        } catch (error: ApiException.Refused) {
            // Each server refusal code becomes an outcome; missing numbers default to 0 and a
            // missing pro flag to false, and unknown codes become Failed.
            when (error.refusal.error) {
                "profile_incomplete" -> MatchOutcome.NeedsProfile(error.refusal.missing ?: emptyList())
                "unavailable" -> MatchOutcome.Unavailable
                "consent_required" -> {
                    // Reloads consents and gates again; if the purpose now reads as granted or is
                    // absent, the result is Unavailable.
                    loadConsents()
                    (gate("match") as? AIGate.Consent)?.let { MatchOutcome.Consent(it.purpose) } ?: MatchOutcome.Unavailable
                }
                "not_available_for_source" -> MatchOutcome.NotAvailable(error.refusal.source ?: "this source")
                "quota_exhausted" -> MatchOutcome.QuotaExhausted(error.refusal.used ?: 0, error.refusal.limit ?: 0, error.refusal.pro ?: false)
                "not_open_to_you" -> MatchOutcome.NotOpenToYou
                else -> MatchOutcome.Failed
            }
        } catch (error: ApiException) {
            if (error.isUnauthorized) {
                setToken(null)
                MatchOutcome.SignIn
            } else {
                MatchOutcome.Failed
            }
        } catch (_: Exception) {
            MatchOutcome.Failed
        }
    }

    /** Re-reads the server's copy. */
    suspend fun refresh() {
        // Skips while an action is busy. A failed profile sync stops the refresh and, when
        // unauthorized, ends the session; account info failures are ignored.
        if (token == null || state.value.isBusy) return
        try {
            syncProfile()
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            if (error is ApiException && error.isUnauthorized) setToken(null)
            return
        }
        try {
            loadAccountInfo()
        } catch (error: CancellationException) {
            throw error
        } catch (_: Exception) {
            // The refresh does not fail over the account info.
        }
    }

    suspend fun register(email: String, password: String) {
        signIn { client.register(email.trim().lowercase(), password) }
    }

    /**
     * Resetting to default AISettings also clears the provider and the allowed host, so usesOwnKey
     * and ownKeyConsentNeeded both become false.
     */
    fun removeAIKey() {
        storage.aiKey = null
        mutableState.update { it.copy(hasAIKey = false) }
        storeAISettings(AISettings())
    }

    /** Starts the emailed-code reset. Says the same whether or not the address has an account. */
    suspend fun requestPasswordReset(email: String): Boolean {
        val email = email.trim().lowercase()
        // The 10-character placeholder passes the password length check, so only the address shape
        // can fail here.
        problem(email, password = "x".repeat(10))?.let {
            mutableState.update { state -> state.copy(errorMessage = it) }
            return false
        }
        return act {
            client.requestReset(email)
            mutableState.update {
                it.copy(
                    notice = EmailCopy.RESET_SENT,
                )
            }
        }
    }

    /** Saves the person's own key. The key itself is not tested here. */
    fun saveAIKey(provider: LLMProvider, key: String): String? {
        // The provider's own problem text, when present, is returned before the key is looked at.
        provider.problem?.let { return it }
        // A blank paste falls back to the stored key through ownKey, so saving with an empty field
        // keeps an existing key; the message is returned only when both are empty.
        val cleaned = ownKey(key).ifEmpty { return "Paste your API key." }
        storage.aiKey = cleaned
        mutableState.update { it.copy(hasAIKey = true) }
        // The allowed host is kept, so switching to a provider with a different host sets
        // ownKeyConsentNeeded through withAI.
        storeAISettings(AISettings(provider = provider, allowedHost = aiSettings.allowedHost))
        return null
    }

    suspend fun sendConfirmation() {
        val token = token ?: return
        // Nothing is sent when there is no address waiting for confirmation.
        val email = state.value.emailToConfirm ?: return
        act {
            val sent = client.sendConfirmation(token)
            mutableState.update {
                it.copy(
                    notice = if (sent) {
                        EmailCopy.sent(email)
                    } else {
                        // The server sent nothing this time.
                        EmailCopy.RECENT
                    },
                )
            }
        }
    }

    /** Blank text clears the stored CV. */
    fun setCV(text: String) {
        // Blank text is stored as null while State keeps the empty string, so readers never see
        // null.
        val cleaned = text.ifBlank { null }
        storage.cv = cleaned
        mutableState.update { it.copy(cv = cleaned ?: "") }
    }

    suspend fun setConsent(purpose: ConsentPurpose, granted: Boolean): Boolean {
        val token = token ?: return false
        return act {
            // On a 409 conflict the server's list is fetched before rethrowing, so act still
            // reports the error and returns false while the shown consents match the server.
            val updated = try {
                client.setConsent(purpose.purpose, purpose.version, granted, token)
            } catch (error: ApiException.Rejected) {
                if (error.status != 409) throw error
                // A conflict: take the server's current list before reporting it.
                runCatching { client.consents(token) }
                    .getOrNull()
                    ?.let { fresh -> mutableState.update { it.copy(consents = fresh) } }
                throw error
            }
            // Only the entry with the same purpose is replaced; if none matches the list stays
            // unchanged.
            mutableState.update { state ->
                state.copy(consents = state.consents.map { if (it.purpose == updated.purpose) updated else it })
            }
        }
    }

    suspend fun setProfile(profile: Profile) {
        // Signed out, the cleaned profile is saved only on the device.
        val token = token ?: run {
            store(profile.cleaned())
            return
        }
        act {
            // Keep the server's answer, not our copy of it.
            store(client.saveProfile(profile.cleaned(), token))
        }
    }

    suspend fun signOut() {
        val token = token ?: return
        // The token is cleared before the network call, so the local sign-out happens even if
        // logout fails.
        setToken(null)
        mutableState.update { it.copy(errorMessage = null) }
        // The local sign-out stands even if the server call fails.
        runCatching { client.logout(token) }
            .exceptionOrNull()
            ?.let { if (it is CancellationException) throw it }
    }

    /**
     * Drafts on the server. The outcome says what happened well enough to show the person;
     * a refusal by the server is an outcome, not an error.
     */
    suspend fun tailor(jobId: String): TailorOutcome {
        val token = token ?: return TailorOutcome.SignIn
        // Consents are loaded on first use.
        if (state.value.consents.isEmpty()) loadConsents()
        when (val gate = gate("tailor")) {
            AIGate.SignIn -> return TailorOutcome.SignIn
            is AIGate.Consent -> return TailorOutcome.Consent(gate.purpose)
            AIGate.Unavailable -> return TailorOutcome.Unavailable
            AIGate.Allowed -> Unit
        }
        // A CV that fails the text check returns its own outcome before any network call.
        CVText.problem(state.value.cv)?.let { return it }
        return try {
            TailorOutcome.Draft(client.tailor(jobId, state.value.cv, token))
        } catch (error: CancellationException) {
            throw error
        } catch (error: ApiException.Refused) {
            when (error.refusal.error) {
                "pro_required" -> {
                    // Re-reads the subscription so isPro reflects the server after a pro_required
                    // refusal.
                    loadSubscription()
                    TailorOutcome.NeedsPro
                }
                "profile_incomplete" -> TailorOutcome.NeedsProfile(error.refusal.missing ?: emptyList())
                "unavailable", "busy" -> TailorOutcome.Unavailable
                "consent_required" -> {
                    // Same re-check as matchScore: reload consents, then ask for consent only if
                    // the server's list still needs it.
                    loadConsents()
                    (gate("tailor") as? AIGate.Consent)?.let { TailorOutcome.Consent(it.purpose) } ?: TailorOutcome.Unavailable
                }
                "cv_too_short" -> TailorOutcome.CvTooShort
                "not_available_for_source" -> TailorOutcome.NotAvailable(error.refusal.source ?: "this source")
                "quota_exhausted" -> TailorOutcome.QuotaExhausted(error.refusal.used ?: 0, error.refusal.limit ?: 0)
                "refused" -> TailorOutcome.Refused
                "not_open_to_you" -> TailorOutcome.NotOpenToYou
                else -> TailorOutcome.Failed
            }
        } catch (error: ApiException) {
            if (error.isUnauthorized) {
                setToken(null)
                TailorOutcome.SignIn
            } else {
                TailorOutcome.Failed
            }
        } catch (_: Exception) {
            TailorOutcome.Failed
        }
    }

    /** Uses the person's own key when there is one, else the server. */
    suspend fun tailorForJob(detail: JobDetail): TailorOutcome {
        // An own key takes precedence over server drafting; the source check happens on both
        // paths.
        if (state.value.usesOwnKey) return tailorWithOwnKey(detail)
        if (!detail.job.aiOk) return TailorOutcome.NotAvailable(detail.job.attribution.source)
        return tailor(detail.job.id)
    }

    /** Drafts with the person's own AI key, on the device. */
    suspend fun tailorWithOwnKey(detail: JobDetail): TailorOutcome {
        // Jobs whose source rules out AI are refused on this path too.
        if (!detail.job.aiOk) return TailorOutcome.NotAvailable(detail.job.attribution.source)
        // Checks run in order: source, key present, host consent, CV, so a missing key is reported
        // before host consent.
        val provider = aiSettings.provider
        val key = storage.aiKey
        if (provider == null || key.isNullOrEmpty()) return TailorOutcome.NeedsKey
        if (state.value.ownKeyConsentNeeded) return TailorOutcome.OwnKeyConsent(provider.host)
        CVText.problem(state.value.cv)?.let { return it }

        // A bundled prompt that cannot be loaded ends drafting as Failed.
        val prompt = runCatching { TailorPrompt.bundled() }.getOrElse { return TailorOutcome.Failed }
        val reply = try {
            llm.complete(
                provider,
                key,
                system = prompt.system,
                user = prompt.render(detail, state.value.profile, state.value.cv),
                maxTokens = prompt.maxTokens,
            )
        } catch (error: CancellationException) {
            throw error
        } catch (_: LLMError.Declined) {
            return TailorOutcome.Refused
        } catch (error: LLMError) {
            return TailorOutcome.Provider(error)
        } catch (_: Exception) {
            return TailorOutcome.Failed
        }

        val drafts = try {
            // A reply with no readable drafts is reported as an Unreadable provider error.
            DraftReader.read(reply) ?: return TailorOutcome.Provider(LLMError.Unreadable)
        } catch (error: CancellationException) {
            throw error
        } catch (_: LLMError.Declined) {
            return TailorOutcome.Refused
        } catch (error: LLMError) {
            return TailorOutcome.Provider(error)
        } catch (_: Exception) {
            return TailorOutcome.Failed
        }

        return TailorOutcome.Draft(
            TailorDraft(
                detail.job.id,
                drafts.cv,
                drafts.coverLetter,
                drafts.gaps,
                provider.model,
                0,
                0,
            ),
        )
    }

    /** Null when the key works, else what went wrong. */
    suspend fun testAIKey(provider: LLMProvider, key: String): String? = try {
        // ownKey lets a blank field test the key already stored.
        llm.complete(
            provider,
            ownKey(key),
            system = "You are a connection test.",
            user = "Reply with the single word OK.",
            maxTokens = 1024,
        )
        null
    } catch (error: CancellationException) {
        throw error
    } catch (error: LLMError) {
        // Provider errors give their own message; any other failure is reported with the Offline
        // message.
        error.message
    } catch (_: Exception) {
        LLMError.Offline.message
    }

    /**
     * Returns true only when the block finished without an exception.
     */
    private suspend fun act(block: suspend () -> Unit): Boolean {
        // A busy model returns false without touching the messages of the running action.
        if (state.value.isBusy) return false
        mutableState.update { it.copy(isBusy = true, errorMessage = null, notice = null) }
        try {
            block()
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            // Unauthorized only ends the session when a token exists, so a failed login shows
            // message(error) instead.
            if (token != null && error is ApiException && error.isUnauthorized) {
                // The server no longer accepts this session.
                setToken(null)
                mutableState.update {
                    it.copy(errorMessage = "Your session has ended. Please sign in again.")
                }
            } else {
                mutableState.update { it.copy(errorMessage = message(error)) }
            }
            return false
        } finally {
            // The finally step clears isBusy on every exit, including cancellation.
            mutableState.update { it.copy(isBusy = false) }
        }
        return true
    }

    /**
     * The token from authenticate is set first; if authenticate throws, act reports the error and
     * nothing is signed in.
     */
    private suspend fun signIn(authenticate: suspend () -> String) {
        act {
            setToken(authenticate())
            // Failures after the token is set do not undo the sign-in.
            try {
                syncProfile()
            } catch (error: CancellationException) {
                throw error
            } catch (_: Exception) {
            }
            try {
                loadAccountInfo()
            } catch (error: CancellationException) {
                throw error
            } catch (_: Exception) {
            }
        }
    }

    /**
     * A server profile with a residence wins and replaces the local one.
     */
    private suspend fun syncProfile() {
        val token = token ?: return
        val profile = client.profile(token)
        if (profile.hasResidence) {
            store(profile)
            return
        }
        // The server copy has no residence; upload the local one when it has.
        if (!state.value.profile.hasResidence) return
        store(client.saveProfile(state.value.profile, token))
    }

    private suspend fun loadAccountInfo() {
        val token = token ?: return
        applyAccountInfo(client.me(token))
    }

    private fun applyAccountInfo(info: AccountInfo) {
        mutableState.update {
            it.copy(
                emailToConfirm = info.email.takeIf { email -> !info.emailConfirmed && email.isNotEmpty() },
                accountEmail = info.email.ifEmpty { null },
            )
        }
    }

    /**
     * Clearing the token also clears consents, subscription and email fields, so gate and isPro
     * cannot use a previous account's data.
     */
    private fun setToken(value: String?) {
        token = value
        storage.token = value
        mutableState.update {
            if (value == null) {
                it.copy(
                    isSignedIn = false,
                    // Everything else this model knows was somebody's.
                    consents = emptyList(),
                    subscription = SubscriptionStatus.unknown,
                    emailToConfirm = null,
                    accountEmail = null,
                )
            } else {
                it.copy(isSignedIn = true)
            }
        }
    }

    private fun store(profile: Profile) {
        storage.profile = profile.encode()
        mutableState.update { it.copy(profile = profile) }
    }

    /**
     * Default settings are written as null, so storage holds text only when something differs from
     * the default.
     */
    private fun storeAISettings(settings: AISettings) {
        aiSettings = settings
        // Default settings are not stored at all.
        storage.aiSettings =
            if (settings == AISettings()) null else apiJson.encodeToString(AISettings.serializer(), settings)
        mutableState.update { it.withAI(settings) }
    }

    /** Allows the current provider's host for the person's own key. */
    fun allowOwnKey() {
        // Setting allowedHost to the provider's host makes withAI report ownKeyConsentNeeded as
        // false.
        val provider = aiSettings.provider ?: return
        storeAISettings(AISettings(provider, provider.host))
    }

    /** Asks to change the address; the change lands only once the new mailbox proves the code. */
    suspend fun changeEmail(email: String) {
        val token = token ?: return
        val email = email.trim().lowercase()
        // Same placeholder password as requestPasswordReset, so only the address shape is checked.
        problem(email, password = "x".repeat(10))?.let {
            mutableState.update { state -> state.copy(errorMessage = it) }
            return
        }
        act {
            // The reply updates emailToConfirm and accountEmail before the notice is shown.
            applyAccountInfo(client.changeEmail(email, token))
            mutableState.update { it.copy(notice = EmailCopy.sent(email)) }
        }
    }

    suspend fun confirmEmail(code: String) {
        val token = token ?: return
        val code = code.trim()
        // The code is checked before the token is used; for example "12 34 5" fails and shows
        // BAD_CODE.
        if (!isCode(code)) {
            mutableState.update { it.copy(errorMessage = EmailCopy.BAD_CODE) }
            return
        }
        act {
            applyAccountInfo(client.confirmEmail(code, token))
            mutableState.update { it.copy(notice = EmailCopy.CONFIRMED) }
        }
    }

    suspend fun resetPassword(email: String, code: String, password: String) {
        val email = email.trim().lowercase()
        val code = code.trim()
        // The code is checked before the address and password, so a bad code wins over a short
        // password.
        if (!isCode(code)) {
            mutableState.update { it.copy(errorMessage = EmailCopy.BAD_CODE) }
            return
        }
        problem(email, password)?.let {
            mutableState.update { state -> state.copy(errorMessage = it) }
            return
        }
        // The confirmed reset returns a session token, so this signs in.
        signIn { client.confirmReset(email, code, password) }
    }

    /**
     * Trimmed key, or the stored key when the trimmed text is empty; empty string when neither
     * exists.
     */
    private fun ownKey(key: String): String = key.trim().ifEmpty { storage.aiKey.orEmpty() }

    /**
     * For a provider whose host differs from allowedHost, such as allowedHost null, consent is
     * needed; with no provider it never is.
     */
    private fun State.withAI(settings: AISettings) = copy(
        aiProvider = settings.provider,
        // Consent is needed again whenever the allowed host is not the provider's host.
        ownKeyConsentNeeded = settings.provider != null && settings.allowedHost != settings.provider.host,
    )

    companion object {
        // A rejection with reason "email already used" becomes "Email already used"; every other
        // exception gets the connection message.
        fun message(error: Exception): String =
            if (error is ApiException.Rejected && error.reason.isNotEmpty()) {
                error.reason.replaceFirstChar { it.uppercase() }
            } else {
                "Couldn't reach Eligibly. Check your connection and try again."
            }

        // Exactly six ASCII digits.
        private fun isCode(code: String): Boolean =
            code.length == 6 && code.all { it in '0'..'9' }

        // A basic shape check of the address and the password length.
        fun problem(email: String, password: String): String? = when {
            email.trim().split("@").size != 2 ||
                email.trim().split("@")[0].isEmpty() ||
                !email.trim().split("@")[1].contains(".") ->
                "Enter your email address."
            // A password of 9 characters fails; 10 or more passes.
            password.length < 10 -> "Use at least 10 characters for the password."
            else -> null
        }
    }
}
