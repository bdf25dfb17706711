/*
 * Robolectric tests for MainActivity's own screen: the toolbar and the fourteen-row chapter list,
 * sharing a screenshot from both the main and the chapter toolbars, fallbacks when no store or
 * share app resolves, navigation drawer items and the rating prompt. Each test starts from launch
 * in ChapterTest.kt, and assertShares checks the chooser intent that either share action builds.
 * Started intents are read with shadowOf(activity).nextStartedActivity, which hands each one out
 * once, so a check that nothing started expects null.
 */
package com.seldetec.mathsncertsolutionhindi

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import hotchemi.android.rate.AppRate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @Test
    fun startShowsTitleToggleAndFourteenNumberedChapters() {
        val activity = launch()
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        assertEquals("6th Maths Solution in Hindi", toolbar.title)
        assertNotNull(toolbar.navigationIcon)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter!!
        assertEquals(14, adapter.itemCount)
        // One holder is created and rebound for each position, as a recycled row would be, so all
        // 14 numbers are checked without scrolling.
        val holder = adapter.createViewHolder(list, 0)
        for (position in 0 until 14) {
            adapter.bindViewHolder(holder, position)
            assertEquals("${position + 1}.", holder.itemView.findViewById<TextView>(R.id.mainNumber).text)
        }
        // After the loop the holder is bound to position 13, so this is the title of the last
        // chapter.
        assertEquals("प्रायोगिक ज्यामिति", holder.itemView.findViewById<TextView>(R.id.title).text)
    }

    /** The share action sends a fresh screenshot of the screen and the store link. */
    private fun assertShares(activity: Activity, share: () -> Unit) {
        val screenshot = File(activity.getExternalFilesDir(null), "9mathssolutionhindi.png")
        // Deleting the file first lets the size check below prove that this share wrote a new
        // screenshot.
        screenshot.delete()
        share()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent under EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/*", send.type)
        assertEquals(Uri.fromFile(screenshot), send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        assertTrue(screenshot.length() > 0)
        // Only the end of the text is checked, so any message may come before the store link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=" + activity.packageName))
        assertEquals(activity.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun shareFromTheMainAndTheChapterToolbars() {
        val main = launch()
        assertShares(main) { shadowOf(main).clickMenuItem(R.id.action_share) }
        val pdf = start(PdfActivity::class.java, openChapter(0)).get()
        assertShares(pdf) { shadowOf(pdf).clickMenuItem(R.id.action_share) }
    }

    @Test
    fun withoutAStoreAppTheWebPageOpensAndWithoutAShareAppAToastSaysSo() {
        val main = launch()
        // With checkActivities(true), startActivity throws ActivityNotFoundException for any
        // intent no activity resolves, so only the two web store intents registered below can
        // start.
        shadowOf(main.application).checkActivities(true)
        for (app in listOf(main.packageName, "com.seldetec.mathsncertsolution")) {
            val web = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$app"))
            shadowOf(main.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply { activityInfo = ActivityInfo() })
        }
        // The market scheme has no resolving activity, so rateApp must fall back to the web page
        // for this package.
        AppActionsKt.rateApp(main)
        assertEquals("http://play.google.com/store/apps/details?id=" + main.packageName, shadowOf(main).nextStartedActivity.dataString)
        gotoMarket(main, "com.seldetec.mathsncertsolution")
        assertEquals("http://play.google.com/store/apps/details?id=com.seldetec.mathsncertsolution", shadowOf(main).nextStartedActivity.dataString)
        // No share target is registered, so shareApp shows its toast instead of starting a
        // chooser.
        AppActionsKt.shareApp(main)
        assertEquals("No App Available", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun drawerItemsStartTheirPagesOnceTheDrawerHasClosed() {
        val main = launch()
        val drawer = main.findViewById<DrawerLayout>(R.id.drawerLayout)
        val menu = main.findViewById<NavigationView>(R.id.navigationView).menu
        fun select(id: Int): Intent {
            // Each selection reopens the drawer without animation; nothing may start right after
            // the tap, and 500 ms of looper time lets the drawer close and the page start.
            drawer.openDrawer(GravityCompat.START, false)
            menu.performIdentifierAction(id, 0)
            assertNull(shadowOf(main).nextStartedActivity)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            return shadowOf(main).nextStartedActivity
        }
        // The correction item wraps a mail intent in a chooser; the scheme-specific part of its
        // data is the address.
        val mail = select(R.id.correction).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("contact@mail.example", mail.data!!.schemeSpecificPart)
        assertEquals(main.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("market://details?id=com.seldetec.mathsncertsolution", select(R.id.class6maths).dataString)
        assertEquals("market://details?id=" + main.packageName, select(R.id.rate_us).dataString)
        val privacy = select(R.id.myprivacy)
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertEquals("https://policy.example/home", privacy.dataString)
    }

    @Test
    fun theThirdLaunchAsksForARatingAndReportsTheButton() {
        // A new process starts with no AppRate: drop the one an earlier test's application made.
        AppRate::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        launch()
        launch()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        // The first two launches show no dialog; the prompt is expected on the third.
        launch()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The positive button is reported by its DialogInterface value, BUTTON_POSITIVE being -1,
        // logged under MainActivity's class name.
        assertEquals("-1", ShadowLog.getLogsForTag(MainActivity::class.java.name).last().msg)
    }
}
