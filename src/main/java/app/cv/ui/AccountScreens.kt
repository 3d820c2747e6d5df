/*
 * Compose screens and sections for the account area: AI key settings, the profile hub with
 * sign-in, email confirmation, consent, Pro status, links and account deletion, plus profile
 * editing, password reset and credits. Most composables here read the shared model's state through
 * collectAsState and call its suspend methods on a scope remembered by the composable. The model's
 * isSignedIn, isBusy, notice and errorMessage fields then drive the banners, button busy flags and
 * navigation. Typed input and drafts live in local remembered state and reach the model only when
 * a button is pressed. Pickers and sheets open when a remembered value is set and close when their
 * callbacks clear it.
 */
@file:JvmName("AccountScreens")

package app.cv.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.input.KeyboardType
import app.cv.components.ConfirmDialog
import app.cv.components.ErrorMessage
import app.cv.components.HintText
import app.cv.components.SecondaryButton
import app.cv.components.Section
import components.ConfirmDeleteDialog
import components.ErrorBanner
import components.FormField
import components.LinkButton
import components.NoticeBanner
import components.PrimaryButton
import components.ScreenHeader
import components.StatusMessage
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loading.LoadingIndicator
import online.melmetor.eligibly.core.AccountModel
import online.melmetor.eligibly.core.ConsentPurpose
import online.melmetor.eligibly.core.Countries
import online.melmetor.eligibly.core.LLMProvider
import online.melmetor.eligibly.core.Profile
import online.melmetor.eligibly.core.ProfileChoices
import online.melmetor.eligibly.core.Source

/**
 * Edits the user's own AI provider and key. The field states are seeded once, from the saved
 * provider or the first preset when none is saved. They are not reset if the saved provider
 * changes while the screen stays composed.
 */
@Composable
fun AiProviderScreen(holder: AccountHolder, nav: Navigator) {
    val colors = LocalAppColors.current
    val accountState = holder.model.state.collectAsState()
    val account by accountState
    // Falls back to LLMProvider.presets[0], so the preset list must not be empty.
    val current = account.aiProvider ?: LLMProvider.presets[0]
    val name = remember { mutableStateOf(current.name) }
    val shape = remember { mutableStateOf(current.shape) }
    val baseUrl = remember { mutableStateOf(current.baseUrl) }
    val model = remember { mutableStateOf(current.model) }
    // The key field always starts empty and a saved key is never shown back, so Save and Test use
    // only what is typed now.
    val key = remember { mutableStateOf("") }
    val errorState = remember { mutableStateOf<String?>(null) }
    var error by errorState
    val testResultState = remember { mutableStateOf<String?>(null) }
    var testResult by testResultState
    var testing by remember { mutableStateOf(false) }
    val presetsOpen = remember { mutableStateOf(false) }
    var confirmRemove by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Rebuilt on every recomposition from the current fields, so Save and Test always act on what
    // is on screen. URL and model are trimmed, but name and shape are not: a model typed with a
    // trailing space is sent without it.
    val provider = LLMProvider(name.value, shape.value, baseUrl.value.trim(), model.value.trim())

    Column(
        Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(Dimens.gap),
        verticalArrangement = Arrangement.spacedBy(Dimens.gap),
    ) {
        ScreenHeader(
            "Your AI key",
            "Optional: CV tailoring works without a key, on Eligibly's AI. With your own key it runs on your own AI account instead, and you pay your provider directly.",
            nav::pop,
        )
        Section("Provider") {
            // The preset menu (and its custom entry), the request shape and the fields.
            SettingsCardContent(name, presetsOpen, shape, baseUrl, model, colors, key, accountState)(this)
        }
        // The error and the test result are separate slots; Test clears both before it starts, so
        // only the outcome of the latest run is shown.
        ErrorMessage(error)
        StatusMessage(testResult)
        // Save calls the model directly from a non-suspending handler; a good save shows the saved
        // notice and empties the key field.
        PrimaryButton(
            "Save",
            onClick = { SaveKeyAction(holder, provider, key, errorState, testResultState).invoke() },
        )
        // Disabled while a test runs, so one tap cannot start a second test; the label swaps to
        // Testing… for the same span.
        SecondaryButton(
            if (testing) "Testing…" else "Test it",
            enabled = !testing,
            onClick = {
                scope.launch {
                    testing = true
                    error = null
                    testResult = null
                    // testAIKey returns null when the provider answered and a message otherwise. A
                    // null leads to the success line, and any text goes to the error line.
                    val problem = holder.model.testAIKey(provider, key.value)
                    if (problem == null) testResult = "Your provider answered. It works." else error = problem
                    testing = false
                }
            },
        )
        HintText("A test sends one short message to your provider, which may cost a fraction of a cent.")
        // Remove key is offered only while the account reports a stored key.
        if (account.hasAIKey) {
            TextButton(
                onClick = { confirmRemove = true },
            ) { Text("Remove key") }
        }
    }
    // Drawn outside the Column so the dialog is not part of the scrolling content. Confirming
    // removes the key directly in the click handler and drops any earlier test result, which no
    // longer applies.
    if (confirmRemove) {
        ConfirmDialog(
            "Remove your key?",
            "Tailoring goes back to Eligibly's AI.",
            "Remove",
            {
                holder.model.removeAIKey()
                testResult = null
            },
            { confirmRemove = false },
        )
    }
}

/**
 * Swiping the sheet away or tapping outside it reports false, as does Not now; Allow reports
 * true. skipPartiallyExpanded makes it open fully.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OwnKeyConsentSheet(holder: AccountHolder, host: String, onDone: (Boolean) -> Unit) {
    val colors = LocalAppColors.current
    // Collected here and passed down, so the sheet content sees the account state as it changes
    // while the sheet is open.
    val account = holder.model.state.collectAsState()
    ModalBottomSheet(
        onDismissRequest = { onDone(false) },
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = colors.surface,
    ) {
        OwnKeyConsentSheetContent(host, colors, holder, onDone, account).Content()
    }
}

/**
 * Lists consent purposes; picking one stores it in selectedConsentPurpose, which opens a
 * ConsentSheet for it. The choice lives in plain remember, so an open sheet does not survive the
 * activity being recreated.
 */
@Composable
fun AiPrivacySection(accountHolder: AccountHolder) {
    val state = accountHolder.model.state.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    val selectedConsentPurpose =
        remember { mutableStateOf<ConsentPurpose?>(null) }

    AccountSettingsCard(
        title = "AI & privacy",
        content = {
            ConsentPurposeList(
                state,
                coroutineScope,
                accountHolder,
                selectedConsentPurpose,
            )
        },
    )

    // Any close of the sheet clears the selection, whatever Boolean it reports, so the sheet
    // disappears and the list can open another.
    selectedConsentPurpose.value?.let { purpose ->
        ConsentSheet(
            accountHolder = accountHolder,
            purpose = purpose,
            onDone = { selectedConsentPurpose.value = null },
        )
    }
}

/**
 * Renders a ProfileCardContent card and the delete card. The delete card sets showDeleteConfirm,
 * which brings up the confirm dialog below.
 */
@Composable
fun DeleteAccountSection(accountHolder: AccountHolder) {
    val state = accountHolder.model.state.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val showDeleteConfirm = remember { mutableStateOf(false) }

    AccountSettingsCard(
        content = {
            ProfileCardContent(
                coroutineScope,
                accountHolder,
                context,
                0,
            )(this, currentComposer, 0)
        },
    )

    AccountSettingsCard(
        title = "Delete account",
        content = {
            DeleteAccountCard(
                state,
                showDeleteConfirm,
            )(this, currentComposer, 0)
        },
    )

    if (showDeleteConfirm.value) {
        // deleteAccount runs on this section's scope. Only onDismiss clears showDeleteConfirm
        // here.
        ConfirmDeleteDialog(
            title = "Delete your account?",
            text = "This permanently deletes your account, your profile and everything we hold about you. It can't be undone.",
            confirmLabel = "Delete account and data",
            onConfirm = { coroutineScope.launch { accountHolder.model.deleteAccount() } },
            onDismiss = { showDeleteConfirm.value = false },
        )
    }
}

// ——————————————————————————————————————————————————————————————————————————
// Profile
// ——————————————————————————————————————————————————————————————————————————

@Composable
fun ProfileScreen(accountHolder: AccountHolder, nav: Navigator) {
    // Account hub: the where-you-can-work summary and the settings links show in both states, and
    // the rest depends on sign-in.
    val colors = AppTheme.colors
    val accountState = accountHolder.model.state.collectAsState()
    val state by accountState
    val coroutineScope = rememberCoroutineScope()
    val uriHandler = LocalUriHandler.current

    // LaunchedEffect(Unit) runs once each time the screen enters composition, not on every
    // recomposition, so the refresh is not repeated as state changes.
    LaunchedEffect(Unit) { accountHolder.model.refresh() }
    // Clears notices and errors left over from other screens.
    LaunchedEffect(Unit) { accountHolder.model.clearMessages() }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(AppTheme.Spacing.lg),
        verticalArrangement = Arrangement.spacedBy(AppTheme.Spacing.lg),
    ) {
        // When signed in, the subtitle is the account email, or Signed in when no email is known.
        ScreenHeader(
            title = "Profile",
            subtitle = if (state.isSignedIn) {
                state.accountEmail ?: "Signed in"
            } else {
                "Browsing jobs never needs an account."
            },
        )

        // Where-you-can-work summary — always visible, signed in or not.
        AccountSettingsCard(
            title = "Where you can work",
            content = {
                ProfileSummaryCard(nav, accountState)(this)
            },
        )

        // When signed out, only the sign-in form shows. When signed in, the confirm-email card
        // appears only while emailToConfirm is set, followed by the privacy and Pro cards.
        if (!state.isSignedIn) {
            SignInSection(accountHolder = accountHolder, nav = nav)
        } else {
            state.emailToConfirm?.let { email ->
                ConfirmEmailSection(accountHolder = accountHolder, email = email)
            }
            AiPrivacySection(accountHolder = accountHolder)
            AccountSettingsCard(
                title = "Eligibly Pro",
                content = {
                    ProStatusCard(accountState)(this)
                },
            )
        }

        AccountSettingsCard(
            content = {
                SettingsLinks(
                    nav,
                    colors,
                    uriHandler,
                    accountState,
                )
            },
        )

        // Delete sits below the links and is offered only when signed in.
        if (state.isSignedIn) {
            DeleteAccountSection(accountHolder = accountHolder)
        }

        NoticeBanner(state.notice)
        // When signed out, the model's error already shows inside the sign-in form, which falls
        // back to errorMessage, so a banner here would repeat it.
        if (state.isSignedIn) {
            ErrorBanner(state.errorMessage)
        }
    }
}

/**
 * Bottom-sheet picker over options. A max of 1 makes it single choice; larger values allow several
 * picks, with max passed on to ChoiceSheetContent.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChoiceDialog(
    title: String?,
    options: List<String>,
    chosen: List<String>,
    max: Int,
    lowercase: Boolean = true,
    onClose: () -> Unit,
    onDone: (List<String>) -> Unit,
) {
    val colors = AppTheme.colors
    // The search text starts empty each time the picker opens.
    val searchText = remember { mutableStateOf("") }
    // Chosen values are shown in the options' own spelling, matched ignoring case.
    val selected = remember {
        // Example: chosen [germany] with options containing Germany gives [Germany]; a chosen
        // value with no match in options is kept as given.
        mutableStateOf(
            chosen.map { item ->
                options.firstOrNull { it.equals(item, ignoreCase = true) } ?: item
            },
        )
    }
    val singleChoice = max == 1

    // Dismissing a single-choice sheet closes it without saving, since its pick is saved on
    // choose. A multi-choice sheet saves its current selection first and then closes.
    ModalBottomSheet(
        onDismissRequest = {
            if (singleChoice) onClose() else commitChoices(onDone, onClose, selected, lowercase)
        },
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = colors.background,
    ) {
        // onChoose stores the pick and commits it at once with a no-op close, so it never calls
        // onClose itself; closing is left to onDismiss.
        ChoiceSheetContent(
            items = options,
            colors = colors,
            max = max,
            singleChoice = singleChoice,
            onChoose = { selected.value = it; commitChoices(onDone, {}, selected, lowercase) },
            dismissOnChoose = true,
            onDismiss = onClose,
            title = title.orEmpty(),
            selectedState = selected,
            searchText = searchText,
        )
    }
}

// Hands the picked values back, lowercased when asked, then closes the picker.
fun commitChoices(
    onDone: (List<String>) -> Unit,
    onClose: () -> Unit,
    selected: MutableState<List<String>>,
    lowercase: Boolean,
) {
    // Locale.ROOT keeps lowercasing independent of the device language. Example: [Germany, France]
    // becomes [germany, france], and with lowercase false the values pass unchanged. onDone runs
    // before onClose, so the caller's draft is updated before the picker closes.
    onDone(selected.value.map { if (lowercase) it.lowercase(Locale.ROOT) else it })
    onClose()
}

/**
 * Card for entering the emailed confirmation code. code and emailField are saveable and survive
 * recreation, but isSending is not. emailField is seeded once from email and is not reset if email
 * changes later.
 */
@Composable
fun ConfirmEmailSection(accountHolder: AccountHolder, email: String) {
    val coroutineScope = rememberCoroutineScope()
    val code = rememberSaveable { mutableStateOf("") }
    val isSending = remember { mutableStateOf(false) }
    val emailField = rememberSaveable { mutableStateOf(email) }

    AccountSettingsCard(
        title = "Confirm your email",
        content = {
            EmailCodeCard(
                email,
                code,
                coroutineScope,
                accountHolder,
                emailField,
                isSending,
            )
        },
    )
}

/**
 * Sheet for one consent purpose; any dismissal reports false through onDone.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConsentSheet(
    accountHolder: AccountHolder,
    purpose: ConsentPurpose,
    onDone: (Boolean) -> Unit,
) {
    val colors = AppTheme.colors
    val accountState = accountHolder.model.state.collectAsState()
    val state by accountState
    val coroutineScope = rememberCoroutineScope()
    val uriHandler = LocalUriHandler.current
    // Prefers the entry in state.consents whose purpose matches, so once loadConsents fills the
    // list the sheet shows the loaded copy. Until then, the given purpose is shown.
    val currentPurpose =
        state.consents.firstOrNull { it.purpose == purpose.purpose } ?: purpose

    // Runs once each time the sheet opens.
    LaunchedEffect(Unit) { accountHolder.model.loadConsents() }

    ModalBottomSheet(
        onDismissRequest = { onDone(false) },
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = colors.surface,
    ) {
        ConsentSheetContent(
            colors,
            currentPurpose,
            coroutineScope,
            accountHolder,
            onDone,
            uriHandler,
            accountState,
        )(this)
    }
}

// ——————————————————————————————————————————————————————————————————————————
// Credits
// ——————————————————————————————————————————————————————————————————————————

@Composable
fun CreditsScreen(accountHolder: AccountHolder, nav: Navigator) {
    // Lists the job sources. sources stays null until the list is loaded, and failed marks a
    // failed load.
    val uriHandler = LocalUriHandler.current
    val sources = remember { mutableStateOf<List<Source>?>(null) }
    val failed = remember { mutableStateOf(false) }

    // LoadSourcesCoroutine is invoked with the effect's scope, so the load runs once per entry
    // into composition and stops if the screen leaves.
    LaunchedEffect(Unit) { LoadSourcesCoroutine(accountHolder, sources, failed)(this) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(AppTheme.Spacing.lg),
        verticalArrangement = Arrangement.spacedBy(AppTheme.Spacing.lg),
    ) {
        ScreenHeader(
            title = "Credits",
            subtitle = "Eligibly lists remote jobs from these sources, under their terms. Each job links back to its source.",
            onBack = nav::pop,
        )

        // Checked in order: a loaded list wins even if failed is set, then the failure text, and
        // otherwise the loading indicator.
        when {
            sources.value != null -> AccountSettingsCard(
                content = {
                    CardSections(sources, 0, uriHandler)(this, currentComposer, 0)
                },
            )
            failed.value -> StatusMessage("Couldn't load the list. Check your connection.", null)
            else -> LoadingIndicator()
        }
    }
}

// ——————————————————————————————————————————————————————————————————————————
// Edit profile
// ——————————————————————————————————————————————————————————————————————————

@Composable
fun EditProfileScreen(accountHolder: AccountHolder, nav: Navigator) {
    // Profile editor working on a local draft; nothing reaches the model until Save.
    val state by accountHolder.model.state.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // Seeded once from the profile at first composition. It uses plain remember, so the draft is
    // lost on recreation, while the pay text below is saveable.
    val profileDraft = remember { mutableStateOf(state.profile) }
    // The pay floor is kept as text, and no floor shows as an empty field.
    val minimumPay = rememberSaveable { mutableStateOf(state.profile.payFloor?.toString().orEmpty()) }
    // Names the open picker: jobTypes, passports, currency, languages or residence. Null means
    // none is open.
    val activePicker = remember { mutableStateOf<String?>(null) }

    LaunchedEffect(Unit) { accountHolder.model.clearMessages() }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(AppTheme.Spacing.lg),
        verticalArrangement = Arrangement.spacedBy(AppTheme.Spacing.lg),
    ) {
        ScreenHeader(
            title = "Your profile",
            subtitle = "Three answers decide which jobs show as open to you.",
            onBack = nav::pop,
        )

        AccountSettingsCard(
            content = {
                CardSections(profileDraft, 1, activePicker)(this, currentComposer, 0)
            },
        )
        AccountSettingsCard(
            title = "For match scores",
            content = {
                ProfileCardContent(profileDraft, activePicker, minimumPay, 2)(this, currentComposer, 0)
            },
        )
        ErrorBanner(state.errorMessage)

        PrimaryButton(
            label = "Save",
            busy = state.isBusy,
            onClick = {
                coroutineScope.launch {
                    // The screen closes only when setProfile leaves no error. Otherwise it stays
                    // open, and the ErrorBanner above shows what went wrong.
                    accountHolder.model.setProfile(profileDraft.value.copy(payFloor = minimumPay.value.toDoubleOrNull()))
                    if (accountHolder.model.state.value.errorMessage == null) nav.pop()
                }
            },
        )
    }

    // At most one picker is shown, chosen by activePicker, and every onClose resets it to null.
    // Single-value fields map an empty string to no choice and back: an empty currency gives an
    // empty chosen list, and closing with nothing picked stores an empty string. Currency keeps
    // its spelling because lowercase is false; residence and the list fields are lowercased.
    when (activePicker.value) {
        "jobTypes" -> ChoiceDialog(
            title = "Which kinds of work?",
            options = ProfileChoices.jobTypes,
            chosen = profileDraft.value.jobTypes,
            max = Profile.MAX_JOB_TYPES,
            onClose = { activePicker.value = null },
            onDone = { profileDraft.value = profileDraft.value.copy(jobTypes = it) },
        )
        "passports" -> ChoiceDialog(
            title = "Which passports do you hold?",
            options = Countries.all,
            chosen = profileDraft.value.citizenships,
            max = Profile.MAX_CITIZENSHIPS,
            onClose = { activePicker.value = null },
            onDone = { profileDraft.value = profileDraft.value.copy(citizenships = it) },
        )
        "currency" -> ChoiceDialog(
            title = "Currency",
            options = ProfileChoices.currencies,
            chosen = listOfNotNull(profileDraft.value.payCurrency.ifEmpty { null }),
            max = 1,
            lowercase = false,
            onClose = { activePicker.value = null },
            onDone = { profileDraft.value = profileDraft.value.copy(payCurrency = it.firstOrNull().orEmpty()) },
        )
        "languages" -> ChoiceDialog(
            title = "Which languages can you work in?",
            options = ProfileChoices.languages,
            chosen = profileDraft.value.languages,
            max = Profile.MAX_LANGUAGES,
            onClose = { activePicker.value = null },
            onDone = { profileDraft.value = profileDraft.value.copy(languages = it) },
        )
        "residence" -> ChoiceDialog(
            title = "Where do you live?",
            options = Countries.all,
            chosen = listOfNotNull(profileDraft.value.residence.ifEmpty { null }),
            max = 1,
            onClose = { activePicker.value = null },
            onDone = { profileDraft.value = profileDraft.value.copy(residence = it.firstOrNull().orEmpty()) },
        )
    }
}

// ——————————————————————————————————————————————————————————————————————————
// Password reset
// ——————————————————————————————————————————————————————————————————————————

@Composable
fun PasswordResetScreen(accountHolder: AccountHolder, nav: Navigator) {
    // Two steps: send a code to the email, then enter it with a new password. codeSent picks the
    // step and is saveable, so the step survives recreation.
    val state by accountHolder.model.state.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    val email = rememberSaveable { mutableStateOf("") }
    val code = rememberSaveable { mutableStateOf("") }
    val newPassword = rememberSaveable { mutableStateOf("") }
    val codeSent = rememberSaveable { mutableStateOf(false) }

    LaunchedEffect(Unit) { accountHolder.model.clearMessages() }
    // Leave the screen once the account is signed in.
    LaunchedEffect(state.isSignedIn) {
        // Keyed on isSignedIn, so the effect reruns when sign-in status changes. If the account is
        // already signed in when the screen opens, it pops at once.
        if (state.isSignedIn) nav.pop()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(AppTheme.Spacing.lg),
        verticalArrangement = Arrangement.spacedBy(AppTheme.Spacing.lg),
    ) {
        ScreenHeader(
            title = "Reset your password",
            subtitle = "We'll email you a 6-digit code.",
            onBack = nav::pop,
        )

        FormField(
            value = email.value,
            onValueChange = { email.value = it },
            label = "Email",
            keyboardType = KeyboardType.Email,
        )

        // The code and password fields appear only after a code was sent.
        if (codeSent.value) {
            FormField(
                value = code.value,
                onValueChange = { code.value = it },
                label = "6-digit code",
                keyboardType = KeyboardType.Number,
            )
            FormField(
                value = newPassword.value,
                onValueChange = { newPassword.value = it },
                label = "New password",
                isPassword = true,
                supportingText = "At least 10 characters",
            )
        }

        NoticeBanner(state.notice)
        ErrorBanner(state.errorMessage)

        if (codeSent.value) {
            PrimaryButton(
                label = "Set new password",
                busy = state.isBusy,
                onClick = {
                    coroutineScope.launch {
                        // Signing in leaves this screen, which cancels its scope: finish anyway.
                        withContext(NonCancellable) { accountHolder.model.resetPassword(email.value, code.value, newPassword.value) }
                    }
                },
            )

            // Resending ignores the result and keeps the second step open.
            LinkButton(
                label = "Send a new code",
                onClick = {
                    coroutineScope.launch {
                        accountHolder.model.requestPasswordReset(email.value)
                    }
                },
            )
        } else {
            PrimaryButton(
                label = "Send code",
                busy = state.isBusy,
                onClick = {
                    coroutineScope.launch {
                        // Only a true result moves to the second step; a false one leaves the
                        // screen on the first step.
                        if (accountHolder.model.requestPasswordReset(email.value)) codeSent.value = true
                    }
                },
            )
        }
    }
}

// ——————————————————————————————————————————————————————————————————————————
// Sign in
// ——————————————————————————————————————————————————————————————————————————

@Composable
fun SignInSection(accountHolder: AccountHolder, nav: Navigator) {
    // error holds the local validation message, kept apart from the model's errorMessage; the form
    // shows the local one first.
    val state = accountHolder.model.state.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    val email = rememberSaveable { mutableStateOf("") }
    val password = rememberSaveable { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }

    AccountSettingsCard(
        title = "Sign in to Eligibly",
        content = {
            SignInFormContent(
                email,
                password,
                coroutineScope,
                accountHolder,
                nav,
                error,
                state,
            )
        },
    )
}

// Checks the email and password locally; only a clean pair goes on to onSuccess.
fun validateAndSubmit(
    coroutineScope: CoroutineScope,
    email: MutableState<String>,
    password: MutableState<String>,
    error: MutableState<String?>,
    onSuccess: suspend () -> Unit,
) {
    // AccountModel.problem gives null for an acceptable pair and a message otherwise. A rejected
    // pair leaves its message in error and returns without launching. An accepted pair clears
    // error and starts onSuccess on the given scope.
    error.value = AccountModel.problem(email.value, password.value)
    if (error.value != null) return

    coroutineScope.launch {
        onSuccess()
    }
}
