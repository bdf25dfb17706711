/*
 * Robolectric tests for the chapter flow: tapping a chapter in MainActivity, opening its PDF in
 * PdfActivity, paging, night mode, load errors and the toolbar's back button. The top-level
 * helpers chain: launch builds MainActivity, openChapter taps a row on a fresh launch and returns
 * the intent that tap started, and start runs that intent through a full lifecycle. Each test
 * therefore drives the exact intent the app built rather than one made by hand. The PDF view in
 * these tests is the stub PDFView, which counts pages from the asset, so page checks depend on the
 * assets' page counts.
 */
package com.seldetec.mathsncertsolutionhindi

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.github.barteksc.pdfviewer.PDFView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Launches MainActivity as the launcher does, with its chapter list in place. */
fun launch(): MainActivity {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // setup runs create, start, resume and visible; idling the main looper then runs any messages
    // posted during those steps before a test inspects the views.
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

/** Taps a chapter row of a launched MainActivity and returns the intent it starts. */
fun openChapter(row: Int): Intent {
    val main = launch()
    // findViewHolderForAdapterPosition gives null for a row that is not laid out, so only rows
    // visible after setup can be tapped this way.
    main.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(row)!!.itemView.performClick()
    // nextStartedActivity removes the intent it returns, so each started intent can be read only
    // once.
    return shadowOf(main).nextStartedActivity
}

/** Starts the activity of the intent, with its options menu created. */
fun <T : android.app.Activity> start(type: Class<T>, intent: Intent): ActivityController<T> {
    // setup also creates the options menu, which the night mode, share and play tests click.
    val controller = Robolectric.buildActivity(type, intent).setup()
    shadowOf(Looper.getMainLooper()).idle()
    return controller
}

fun clickNavigation(toolbar: Toolbar) {
    (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
}

@RunWith(RobolectricTestRunner::class)
class ChapterTest {
    private fun pdfView(pdf: ActivityController<PdfActivity>) = pdf.get().findViewById<PDFView>(R.id.pdfView)

    @Test
    fun tappingAChapterOpensItsPdfAfterTheAd() {
        val intent = openChapter(0)
        assertEquals(PdfActivity::class.java.name, intent.component!!.className)
        assertEquals("ch1.pdf", intent.getStringExtra(AppConfig.instance.pdfNameExtraKey))
        val pdf = start(PdfActivity::class.java, intent)
        assertEquals("अपनी संख्याओं की जानकारी", pdf.get().findViewById<Toolbar>(R.id.toolbar).title)
        // ch1.pdf has three pages: the viewer keeps a jump within them.
        pdfView(pdf).jumpTo(9, false)
        // With three pages the stub keeps max(0, min(9, 3 - 1)) = 2.
        assertEquals(2, pdfView(pdf).currentPage)
    }

    @Test
    fun anExpiredAdStillOpensTheChapter() {
        val main = launch()
        // Two hours passes the stub ad's one-hour expiry, so showing the ad fails, and the tap
        // must still open chapter 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2))
        main.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("ch2.pdf", shadowOf(main).nextStartedActivity.getStringExtra(AppConfig.instance.pdfNameExtraKey))
    }

    @Test
    fun aChapterReopensAtItsOwnPage() {
        val first = start(PdfActivity::class.java, openChapter(0))
        pdfView(first).jumpTo(1, false)
        // The first activity is destroyed before reopening, so the check below proves the page is
        // kept per chapter across instances: chapter 0 comes back at page 1, while chapter 1 still
        // starts at 0.
        first.pause().stop().destroy()
        assertEquals(1, pdfView(start(PdfActivity::class.java, openChapter(0))).currentPage)
        assertEquals(0, pdfView(start(PdfActivity::class.java, openChapter(1))).currentPage)
    }

    @Test
    fun nightModeReloadsAtTheCurrentPageAndBack() {
        val pdf = start(PdfActivity::class.java, openChapter(0))
        val item = pdf.get().findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_night)
        pdfView(pdf).jumpTo(2, false)
        val dayTitle = item.title
        // Each toggle must set the background colour, keep page 2 and change the menu item's
        // title.
        shadowOf(pdf.get()).clickMenuItem(R.id.action_night)
        assertEquals(Color.BLACK, (pdfView(pdf).background as ColorDrawable).color)
        assertEquals(2, pdfView(pdf).currentPage)
        val nightTitle = item.title
        assertNotEquals(dayTitle, nightTitle)
        shadowOf(pdf.get()).clickMenuItem(R.id.action_night)
        assertEquals(Color.WHITE, (pdfView(pdf).background as ColorDrawable).color)
        assertEquals(2, pdfView(pdf).currentPage)
        assertNotEquals(nightTitle, item.title)
    }

    @Test
    fun loadErrorsAreIgnoredExceptAMissingNativeLibrary() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PdfActivity::class.java)
            .putExtra(AppConfig.instance.pdfNameExtraKey, "missing.pdf")
        val pdf = start(PdfActivity::class.java, intent).get()
        assertFalse(pdf.isFinishing)
        assertNull(ShadowToast.getLatestToast())
        assertNull(shadowOf(pdf).nextStartedActivity)
        // The missing asset has already reached the error listener with no finish, toast or new
        // screen; only an UnsatisfiedLinkError starts a view intent whose data ends in the package
        // name.
        pdf.onError(UnsatisfiedLinkError())
        assertTrue(shadowOf(pdf).nextStartedActivity.dataString!!.endsWith(pdf.packageName))
    }

    @Test
    fun toolbarNavigationClosesTheChapter() {
        val pdf = start(PdfActivity::class.java, openChapter(0)).get()
        clickNavigation(pdf.findViewById(R.id.toolbar))
        assertTrue(pdf.isFinishing)
    }
}
