/*
 * Checks the file-backed stores Tracker and CVStore inside a temporary folder. Writes must survive
 * a reload by a new instance. A file that cannot be read is copied aside as .unreadable.json
 * before being written over.
 */
package online.melmetor.eligibly.core

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class StoresTest {
    @get:Rule
    val dir = TemporaryFolder()

    private fun job(id: String) = apiJson.decodeFromString(Job.serializer(), jobJson(id))

    @Test
    fun trackerKeepsStatusesInItsFile() {
        val file = File(dir.root, "tracker.json")
        var clock = 0L
        // The clock lambda gives 1, 2, 3 and so on, one per tick, so the changed values show which
        // writes counted.
        val tracker = Tracker({ file }) { ++clock }
        tracker.set(TrackStatus.saved, job("a"))
        tracker.set(TrackStatus.applied, job("b"))
        tracker.set(TrackStatus.applied, job("b"))
        tracker.setNote("called back", "b")
        tracker.setNote("ignored", "zzz")
        tracker.set(TrackStatus.interview, job("a"))
        // Neither the repeated status nor either note ticks the clock, so a ends at 3 and b at 2.
        // The note for zzz is ignored.
        assertEquals(listOf("a" to 3L, "b" to 2L), tracker.jobs.value.map { it.id to it.changed })
        // Re-tapping the active status removes the job.
        tracker.toggle(TrackStatus.interview, job("a"))
        // A fresh Tracker reads the file, showing each change was written through.
        val reloaded = Tracker({ file })
        assertEquals(listOf(TrackStatus.applied), reloaded.jobs.value.map { it.status })
        assertEquals("called back", reloaded.note("b"))
        // b holds a note, and removalLosesData reports true for it.
        assertTrue(reloaded.removalLosesData("b"))
        // No tracker.json.tmp is left behind after saving.
        assertFalse(File(dir.root, "tracker.json.tmp").exists())
    }

    @Test
    fun cvStoreKeepsEntriesInPlaceAndClamped() {
        val file = File(dir.root, "my-cv.json")
        val store = CVStore({ file })
        store.upsert(CVRole(id = "r", title = "Dev"))
        store.upsert(CVRole(id = "s", title = "Lead"))
        // Upserting an existing id replaces it in place, keeping r before s, and clamps the title
        // to LINE_LIMIT.
        store.upsert(CVRole(id = "r", title = "x".repeat(200)))
        store.upsert(CVSchool(id = "u", school = "Uni"))
        store.removeSchool("u")
        val reloaded = CVStore({ file }).cv.value
        assertEquals(listOf("r", "s"), reloaded.roles.map { it.id })
        assertEquals(MyCV.LINE_LIMIT, reloaded.roles[0].title.length)
        assertTrue(reloaded.schools.isEmpty())
    }

    @Test
    fun unreadableFilesAreSetAsideNotOverwritten() {
        // An unreadable file loads as an empty list. The first save copies the old text to
        // tracker.unreadable.json before writing.
        val trackerFile = dir.newFile("tracker.json").apply { writeText("{broken") }
        val tracker = Tracker({ trackerFile })
        assertTrue(tracker.jobs.value.isEmpty())
        tracker.set(TrackStatus.saved, job("a"))
        assertEquals("{broken", File(dir.root, "tracker.unreadable.json").readText())
        assertEquals(1, Tracker({ trackerFile }).jobs.value.size)
        // Valid JSON of the wrong shape counts as unreadable too.
        val cvFile = dir.newFile("my-cv.json").apply { writeText("[]") }
        assertEquals(MyCV(), CVStore({ cvFile }).cv.value)
        assertEquals("[]", File(dir.root, "my-cv.unreadable.json").readText())
        // A missing file gives an empty MyCV and no error.
        assertEquals(MyCV(), CVStore({ File(dir.root, "missing.json") }).cv.value)
    }
}
