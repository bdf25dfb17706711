/*
 * Runs the app's single screen. onCreate sets up the layout, starts the ads SDK with
 * AdLoadListener, configures the rating prompt and the toolbar, and adds ChapterListFragment only
 * on a fresh start. onPostCreate then builds the drawer toggle and the navigation view; the toggle
 * is kept in a field so that configuration changes and syncState can reach it. A drawer pick is
 * run 500 ms later by handleNavItem, which opens an email chooser, a store page, the rating helper
 * or a custom tab.
 */
package com.seldetec.mathsncertsolutionhindi

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.MobileAds
import com.google.android.material.navigation.NavigationView
import com.seldetec.mathsncertsolutionhindi.AppActionsKt.rateApp
import com.seldetec.mathsncertsolutionhindi.AppActionsKt.shareApp
import hotchemi.android.rate.AppRate

class MainActivity : AppCompatActivity() {

    companion object ScreenshotHelper {

        /**
         * Captures the root view of the given view as a bitmap.
         *
         * @return a copy of the root view's drawing cache
         */
        fun captureScreen(v: View): Bitmap {
            // The view's whole window is captured, not just the view passed in.
            v.rootView
                .apply {
                    isDrawingCacheEnabled = true
                    // Because apply is inline, this return leaves captureScreen itself; the copy
                    // keeps the pixels after the cache is switched off.
                    return Bitmap.createBitmap(
                        drawingCache
                    )
                        .apply {
                            // Bitmap has no such property, so this resolves to the outer receiver
                            // and turns the root view's cache off again.
                            isDrawingCacheEnabled = false
                        }
                }
        }
    }

    private fun setupLibrary() {
        // The calls below run on the object returned by AppRate.with(this), before
        // showRateDialogIfMeetsConditions(this). LogSink receives its integer callbacks.
        AppRate.with(this)
            .apply {
                setInstallDays(0)
                setLaunchTimes(3)
                setRemindInterval(1)
                setShowLaterButton(true)
                setDebug(false)
                setOnClickButtonListener(LogSink)
                monitor()
            }
        // Runs after monitor() above, so the conditions it checks use the values just set.
        AppRate.showRateDialogIfMeetsConditions(this)
    }

    /**
     * Maps drawer item ids to actions; an id not listed here does nothing.
     */
    private fun handleNavItem(itemId: Int) {
        when (itemId) { R.id.correction -> {
            // ACTION_SENDTO with a mailto URI limits the handlers to email apps; the subject is
            // the app name.
            val intent = Intent(
                Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", "contact@mail.example", null
                )
            )
                .putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name))
            startActivity(Intent.createChooser(intent, "Send email..."))
        }
            // gotoMarket falls back to the web store page when no store app handles the market
            // link.
            R.id.class6maths -> gotoMarket(
                this@MainActivity,
                "com.seldetec.mathsncertsolution"
            )
            R.id.rate_us -> rateApp(this)

            R.id.myprivacy -> {
                // Opens the privacy page in a custom tab rather than leaving the app for a full
                // browser.
                val builder = CustomTabsIntent.Builder()
                val custom = builder.build()
                custom.launchUrl(
                    this@MainActivity,
                    Uri.parse("https://policy.example/home")
                )
            }
        }
    }

    /**
     * Null until setupDrawer runs in onPostCreate, so the safe calls make earlier configuration
     * changes a no-op.
     */
    private var drawerToggle: ActionBarDrawerToggle? = null

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        // let the toggle adapt to the new configuration.
        drawerToggle?.onConfigurationChanged(configuration)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate and setContentView, so the layout inflated below can already
        // use vector drawables.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Started here, before the fragment is committed, so the fragment's first interstitial
        // load comes after the call.
        MobileAds.initialize(this, AdLoadListener)

        setupLibrary()
        setupToolbar()
        // On recreation the fragment manager restores the existing fragment; adding one again
        // would replace it with a new, freshly populated list.
        if (savedInstanceState == null) {
            showFragment(ChapterListFragment())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
// Inflate the menu; this adds items to the action bar if it is present.
menuInflater.inflate(R.menu.menu_toolbar, menu)
return true
}

    /**
     * Returns true for every item, so only action_share does anything.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            R.id.action_share -> {
                shareApp(this)
                return true
            }
            else -> return true
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setTitle("6th Maths Solution in Hindi")
    }

    /**
     * A null fragment is ignored; replace removes whatever frame_main held before.
     */
    private fun showFragment(fragment: Fragment?) {
        fragment?.let {
            supportFragmentManager.beginTransaction().replace(R.id.frame_main, fragment).commit()
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Built here rather than in onCreate so that syncState runs after the instance state has
        // been restored.
        setupDrawer()

        setupNavigationView()
        // sync the toggle after onRestoreInstanceState has occurred.
        drawerToggle?.syncState()
    }

    private fun setupDrawer() {
        drawerToggle = object : ActionBarDrawerToggle(
            this,
            findViewById<DrawerLayout>(R.id.drawerLayout),
            findViewById<Toolbar>(R.id.toolbar),
            R.string.close,
            R.string.close
        ) {}
        // Without this listener the toolbar icon would not follow the drawer as it opens and
        // closes.
        findViewById<DrawerLayout>(R.id.drawerLayout).addDrawerListener(drawerToggle!!)
        drawerToggle?.isDrawerIndicatorEnabled = true
        drawerToggle?.syncState()
    }

    private fun setupNavigationView() {
        val navigationView: NavigationView = findViewById(R.id.navigationView)
        // A null tint list shows the menu icons in their own colours.
        navigationView.itemIconTintList = null

        navigationView.setNavigationItemSelectedListener(
            object : NavigationView.OnNavigationItemSelectedListener {

                override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
                    val item = menuItem.itemId
                    // The delay lets the drawer close before another screen opens; isFinishing
                    // skips the action if the activity is already going away.
                    Handler().postDelayed({
                        if (!isFinishing) {
                            handleNavItem(item)
                        }
                    }, 500)
                 findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(GravityCompat.START) // close navigation drawer/menu
                    // Returning false leaves the picked item unmarked as selected in the drawer.
                    return false
                }
            })
    }
}
