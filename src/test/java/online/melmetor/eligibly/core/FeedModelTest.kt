/*
 * Drives FeedModel with a transport that parks every request as an unfinished deferred, so the
 * test chooses when and in which order replies arrive. It checks that a newer reload wins over a
 * late page of an older one, and that loadMore appends with the next offset and stops at the
 * total. It also checks that a failed reload of the same filter keeps the list and sets an error
 * message.
 */
package online.melmetor.eligibly.core

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class FeedModelTest {
    @Test
    fun pagesAppendAndStalePagesAreDropped() = runTest {
        val pending = mutableListOf<Pair<String, CompletableDeferred<HttpResponse>>>()
        // Each request appends its url and deferred to pending in send order, then suspends until
        // the test completes it.
        val feed = FeedModel(ApiClient(BASE) { CompletableDeferred<HttpResponse>().also { d -> pending += it.url to d }.await() })
        fun answer(i: Int, total: Int, vararg ids: String) {
            pending[i].second.complete(ok("""{"total":$total,"offset":0,"jobs":[${ids.joinToString(",") { jobJson(it) }}]}"""))
            // runCurrent lets the resumed feed coroutine apply the page before the next assertion
            // reads the state.
            runCurrent()
        }
        fun shown() = feed.state.value.jobs.map { it.id }
        val profile = Profile.of(residence = "Laos")
        launch { feed.reload(profile, null, eligibleOnly = true, category = "A") }
        runCurrent()
        launch { feed.reload(profile, "kotlin", eligibleOnly = true, category = "") }
        runCurrent()
        // The second reload's query shows the lower-cased residence and eligibility=open. The
        // empty category is left off.
        assertEquals("$BASE/v1/jobs?q=kotlin&residence=laos&eligibility=open&limit=20&offset=0", pending[1].first)
        answer(1, 3, "b1", "b2")
        // The page of the replaced filter comes late and is dropped.
        answer(0, 1, "a1")
        assertEquals(listOf("b1", "b2"), shown())
        assertFalse(feed.state.value.isLoading)
        launch { feed.loadMore() }
        runCurrent()
        // Two jobs are shown, so the next page starts at offset 2.
        assertEquals("offset=2", pending[2].first.substringAfterLast('&'))
        answer(2, 3, "b3")
        assertEquals(listOf("b1", "b2", "b3"), shown())
        // With 3 of 3 shown, loadMore sends nothing and returns without suspending, so pending
        // keeps its three entries.
        feed.loadMore()
        assertEquals(3, pending.size)
        // The same filter again keeps what is shown when the reload fails.
        launch { feed.reload(profile, "kotlin", eligibleOnly = true, category = "") }
        runCurrent()
        pending[3].second.complete(HttpResponse(500, ""))
        runCurrent()
        assertEquals(listOf("b1", "b2", "b3"), shown())
        assertEquals("Couldn't load jobs. Check your connection and try again.", feed.state.value.errorMessage)
    }
}
