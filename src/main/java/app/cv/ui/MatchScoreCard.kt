/*
 * Renders the match-score card: a header row that shows a small spinner while isScoring is true,
 * then one body picked by the kind of outcome. A null outcome and Consent both offer the button
 * that calls loadMatchScore, which sets isScoring, asks holder.model for a score and passes the
 * result to onResult. The card reads only its outcome parameter, so it changes only when the
 * caller passes that result back in. Failed offers the same call as a retry. SignIn and
 * NeedsProfile open another screen through navigator, and the other outcomes show only a message.
 */
package app.cv.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import components.BodyText
import components.PrimaryButton
import components.SecondaryButton
import kotlinx.coroutines.CoroutineScope
import online.melmetor.eligibly.core.MatchOutcome

/**
 * The match-score card on a job's page: the score when there is one,
 * otherwise what stands between the person and a score.
 */
@Composable
fun ColumnScope.MatchScoreCard(
  outcome: MatchOutcome?,
  colors: AppColors,
  coroutineScope: CoroutineScope,
  onResult: (MatchOutcome) -> Unit,
  holder: AccountHolder,
  jobId: String,
  navigator: Navigator,
  isScoring: MutableState<Boolean>,
) {
  Row(verticalAlignment = Alignment.CenterVertically) {
    Text(
      "Match score",
      modifier = Modifier.weight(1f),
      color = colors.onSurface,
      style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
    )
    // The spinner depends on isScoring alone, not on the outcome, so it also shows in the header
    // while a retry from Failed runs.
    if (isScoring.value) {
      CircularProgressIndicator(
        modifier = Modifier.size(20.dp),
        color = colors.onSurface,
        strokeWidth = 2.dp,
      )
    }
  }

  when (outcome) {
    is MatchOutcome.Score -> {
      val score = outcome.score
      // The number and its scale are read out as one item.
      Row(
        modifier = Modifier.semantics(mergeDescendants = true) {
          // The level is shown plus one on a fixed scale of 10, so a level of 0 reads "1 of 10"
          // and a level of 9 reads "10 of 10".
          contentDescription = "Match score ${score.level + 1} of 10"
        },
        horizontalArrangement = Arrangement.spacedBy(Spacing.small),
        verticalAlignment = Alignment.Bottom,
      ) {
        Text(
          "${score.level + 1}",
          color = colors.onSurface,
          fontSize = 40.sp,
          fontWeight = FontWeight.Bold,
        )
        Text(
          "of 10",
          modifier = Modifier.padding(bottom = 6.dp),
          color = colors.onSurfaceVariant,
          style = MaterialTheme.typography.titleMedium,
        )
      }
      Text(score.label, color = colors.onSurface)
      // The three warnings are checked one by one, so anywhere from none to all three can show
      // under the label.
      if (!score.confident) {
        JobScreens.warningNote("The AI was not sure about this one.")
      }
      if (score.geoWarning) {
        JobScreens.warningNote(
          "The AI read a country requirement in this listing. Check it before you apply.",
        )
      }
      if (score.languageWarning) {
        JobScreens.warningNote("The listing may need a language other than English.")
      }
      // When the score was cached, a middle dot and a note are added to the usage line. For
      // example, used 3, limit 20 and cached give "3 of 20 scores used this month · scored before,
      // not counted again".
      val cachedNote =
          if (score.cached) " \u00b7 scored before, not counted again" else ""
      Text(
        "${score.used} of ${score.limit} scores used this month" +
          cachedNote,
        color = colors.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
      )
    }
    // Having no outcome yet and Consent share one body, so both show the same button.
    null, is MatchOutcome.Consent -> {
      BodyText("How well this job fits what you are looking for, judged by AI.")
      PrimaryButton(
        "Get my match score",
        icon = Icons.Filled.AutoAwesome,
        loading = isScoring.value,
        onClick = { loadMatchScore(coroutineScope, onResult, holder, jobId, isScoring) },
      )
    }
    MatchOutcome.SignIn -> {
      BodyText("Match scores need a free account.")
      SecondaryButton("Sign in", onClick = { navigator.openSignIn() })
    }
    is MatchOutcome.NeedsProfile -> {
      // Each missing item is lowercased and joined with "and". For example, ["Skills", "Location"]
      // reads "Add skills and location to your profile to get a match score."
      BodyText(
        "Add ${outcome.missing.joinToString(" and ") { it.lowercase() }}" +
          " to your profile to get a match score.",
      )
      SecondaryButton("Edit profile", onClick = { navigator.openProfile() })
    }
    is MatchOutcome.NotAvailable -> {
      BodyText("Match scores aren't available for listings from ${outcome.source}.")
    }
    MatchOutcome.NotOpenToYou -> {
      BodyText("This job isn't open to people in your country, so it isn't scored.")
    }
    is MatchOutcome.QuotaExhausted -> {
      // The limit comes from the outcome in both cases, and the pro flag changes only the wording.
      BodyText(
        if (outcome.pro) {
          "You've used this month's ${outcome.limit} match scores. They reset on the 1st."
        } else {
          "You've used your ${outcome.limit} free match scores this month. They reset on the 1st."
        },
      )
    }
    MatchOutcome.Unavailable -> {
      BodyText("Match scores are paused right now. Try again later.")
    }
    // The retry runs the same loadMatchScore call as the first attempt.
    MatchOutcome.Failed -> {
      BodyText("Couldn't score this job. It wasn't counted.")
      SecondaryButton(
        "Try again",
        onClick = { loadMatchScore(coroutineScope, onResult, holder, jobId, isScoring) },
      )
    }
  }
}
