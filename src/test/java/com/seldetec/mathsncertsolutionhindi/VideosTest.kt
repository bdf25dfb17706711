/*
 * Robolectric tests for the video list reached from a chapter's play button: listing the chapter's
 * playlist, loading further pages on selection, failure toasts, full-screen play, the offline case
 * and closing from the toolbar. Before each test a local YouTubeDataServer starts and its root URL
 * is put in the youtube.rootUrl system property; after each test the server stops and the property
 * is cleared. openVideos walks from the chapter's PDF screen through the play menu item into
 * Youtube12_video_Activity, and listed waits until that activity has shown its first page.
 */
package com.seldetec.mathsncertsolutionhindi

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.seldetec.mathsncertsolutionhindi.youtube.FullScreenYoutube
import com.seldetec.mathsncertsolutionhindi.youtube.Youtube12_video_Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import youtube.server.YouTubeDataServer

@RunWith(RobolectricTestRunner::class)
class VideosTest {
    private lateinit var server: YouTubeDataServer

    @Before
    fun startServer() {
        server = YouTubeDataServer.start()
        System.setProperty("youtube.rootUrl", server.rootUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        // Clearing the property keeps a later test from reaching a stopped server's address.
        System.clearProperty("youtube.rootUrl")
    }

    /** Opens the chapter of the intent and taps its videos button. */
    private fun openVideos(chapter: Intent): Youtube12_video_Activity {
        val pdf = start(PdfActivity::class.java, chapter).get()
        shadowOf(pdf).clickMenuItem(R.id.play_btn)
        return start(Youtube12_video_Activity::class.java, shadowOf(pdf).nextStartedActivity).get()
    }

    /** The client fetches on a background thread and answers on the main looper. */
    private fun idleUntil(condition: () -> Boolean) {
        // Ten seconds of wall time; each pass sleeps 20 ms so the fetch thread can finish, then
        // runs what it posted.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun listed(videos: Youtube12_video_Activity): RecyclerView {
        val list = videos.findViewById<RecyclerView>(R.id.recyclerView)
        // Ready means an adapter is set and the first progress bar is INVISIBLE, not GONE.
        idleUntil { list.adapter != null && videos.findViewById<View>(R.id.progressBar).visibility == View.INVISIBLE }
        return list
    }

    private fun title(list: RecyclerView, position: Int) =
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.title).text

    @Test
    fun theChapterPlaylistIsListed() {
        val videos = openVideos(openChapter(0))
        assertEquals("अपनी संख्याओं की जानकारी", videos.findViewById<Toolbar>(R.id.toolbar).title)
        val list = listed(videos)
        // The first page holds 20 videos.
        assertEquals(20, list.adapter!!.itemCount)
        assertEquals("भाग 1: संख्याओं की तुलना", title(list, 0))
    }

    @Test
    fun selectingAVideoLoadsTheRestOfThePlaylist() {
        val videos = openVideos(openChapter(0))
        val list = listed(videos)
        val more = videos.findViewById<ProgressBar>(R.id.loadMoreProgressBar)
        // Selecting any video starts fetching the next page, so the load-more bar shows at once.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(View.VISIBLE, more.visibility)
        idleUntil { more.visibility == View.INVISIBLE }
        // 20 + 5 = 25: the second page completes the playlist.
        assertEquals(25, list.adapter!!.itemCount)
        // Row 24 is off screen until scrolled to and laid out by idling the looper.
        list.scrollToPosition(24)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("भाग 25: अंतर्राष्ट्रीय संख्यांकन पद्धति", title(list, 24))
        // The playlist is all listed: another selection loads nothing.
        list.findViewHolderForAdapterPosition(24)!!.itemView.performClick()
        assertEquals(View.INVISIBLE, more.visibility)
    }

    @Test
    fun aFailedFurtherPageHidesTheBarAndShowsAToast() {
        val videos = openVideos(openChapter(0))
        val list = listed(videos)
        // Stopping the server after the first page makes the next-page request fail.
        server.stop()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals(View.INVISIBLE, videos.findViewById<View>(R.id.loadMoreProgressBar).visibility)
        // Still 20: a failed page adds no rows.
        assertEquals(20, list.adapter!!.itemCount)
    }

    @Test
    fun selectingAVideoPlaysItFullScreen() {
        val videos = openVideos(openChapter(0))
        listed(videos).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val play = shadowOf(videos).nextStartedActivity
        assertEquals(FullScreenYoutube::class.java.name, play.component!!.className)
        val player = start(FullScreenYoutube::class.java, play).get()
        // The player's youtube_view is read as a TextView whose text is the id of row 1's video.
        assertEquals("ChVid000002", player.findViewById<TextView>(R.id.youtube_view).text.toString())
    }

    @Test
    fun noNetworkShowsASnackbarAndRequestsNothing() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)
        // With no active network the activity must show a snackbar, leave the progress bar
        // INVISIBLE and set no adapter.
        shadowOf(connectivity as ConnectivityManager).setActiveNetworkInfo(null)
        val videos = openVideos(openChapter(0))
        assertNotNull(videos.findViewById<View>(com.google.android.material.R.id.snackbar_text))
        assertEquals(View.INVISIBLE, videos.findViewById<View>(R.id.progressBar).visibility)
        assertNull(videos.findViewById<RecyclerView>(R.id.recyclerView).adapter)
    }

    @Test
    fun aFailingServerShowsAToast() {
        // The extra replaces the chapter's playlist id with one the server does not serve, so the
        // first fetch fails.
        val videos = openVideos(openChapter(0).putExtra(AppConfig.instance.playlistIdExtraKey, "PLunknown"))
        idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals(View.INVISIBLE, videos.findViewById<View>(R.id.progressBar).visibility)
        assertNull(videos.findViewById<RecyclerView>(R.id.recyclerView).adapter)
    }

    @Test
    fun toolbarNavigationClosesTheVideoList() {
        val videos = openVideos(openChapter(0))
        clickNavigation(videos.findViewById(R.id.toolbar))
        assertTrue(videos.isFinishing)
    }
}
