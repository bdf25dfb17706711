package com.seldetec.mathsncertsolutionhindi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.StrictMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seldetec.mathsncertsolutionhindi.adapter.ChapterAdapter
import com.seldetec.mathsncertsolutionhindi.model.ChapterModel
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Lists the chapters. A tap shows a loaded interstitial first, then opens PdfActivity.
 */
class ChapterListFragment : Fragment() {

    /**
     * The list outlives view recreation while this fragment instance lives. This is why it is
     * filled only when empty.
     */
    private val chapters = arrayListOf<ChapterModel>()

    private lateinit var mcontext: Context

    private var interstitialAd: InterstitialAd? = null

    /**
     * With an ad loaded, the chapter opens when the ad is dismissed or fails to show. Without one,
     * it opens at once.
     */
    private fun openChapterWithAd(chapterNo: Int, chapters: ArrayList<ChapterModel>) {

        if (interstitialAd != null) {
            interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {

                override fun onAdDismissedFullScreenContent() {

                    // Called when fullscreen content is dismissed.
                    // Start PDF activity after the interstitial ad is dismissed
                    startPdfActivity(chapters, chapterNo)
                    // Load next interstitial ad
                    loadInterstitialAd()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {

                    // The ad can't be shown again: drop it, open the chapter and load the next one.
                    interstitialAd = null
                    startPdfActivity(chapters, chapterNo)
                    loadInterstitialAd()
                }

                override fun onAdShowedFullScreenContent() {

                    // Called when fullscreen content is shown.
                    // Clear the reference to the displayed interstitial ad
                    interstitialAd = null
                }
            }
            // mcontext is the host set in onAttach. show needs an Activity.
            interstitialAd?.show(mcontext as Activity)

        } else {
            // If there is no ad, immediately start the PDF activity
            startPdfActivity(chapters, chapterNo)
            // Load next interstitial ad (in case user comes back to the activity)
            loadInterstitialAd()
        }
    }


    private fun loadInterstitialAd() {
        var adRequest = AdRequest.Builder().build()

        val appConfig = AppConfig.instance

        // Ads load only when this flag is set. Otherwise interstitialAd stays null and chapters
        // open directly.
        if (appConfig.isAdsEnabled) {
            InterstitialAd.load(mcontext.applicationContext,
                appConfig.interstitialAdUnitId, adRequest, object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        interstitialAd = null
                    }

                    override fun onAdLoaded(ad: InterstitialAd) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.
                        interstitialAd = ad
                    }
                })
        }
    }

    /**
     * chapterNo is a 0-based index into chapters. The page extra carries it as a string, e.g. "0"
     * for the first chapter. Title and path both get chaptername.
     */
    private fun startPdfActivity(chapters: ArrayList<ChapterModel>, chapterNo: Int) {
        val intent = Intent(context, PdfActivity::class.java)
        val appConfig = AppConfig.instance
        intent.putExtra(appConfig.pdfNameExtraKey, chapters[chapterNo].pdfname)
        intent.putExtra(appConfig.titleExtraKey, chapters[chapterNo].chaptername)
        intent.putExtra(appConfig.pageExtraKey, chapterNo.toString())
        intent.putExtra(appConfig.chapterNameExtraKey, chapters[chapterNo].chaptername)
        if (chapters[chapterNo].videosArray != null) {
            // Only the first entry is passed.
            intent.putExtra(appConfig.playlistIdExtraKey, chapters[chapterNo].videosArray?.get(0))
        }
        startActivity(intent)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set before onCreateView, where loadInterstitialAd first reads it.
        this.mcontext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
// Inflate the layout for this fragment
        loadInterstitialAd()

        return inflater.inflate(R.layout.fragment_recyclerview, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Installs a VM policy with no checks. This applies to the whole process.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        if (!isAdded) {
            return
        }

        val mRecyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)

// use this setting to improve performance if you know that changes
// in content do not change the layout size of the RecyclerView
        val mLayoutManager = LinearLayoutManager(
            activity
        )
        mRecyclerView.setLayoutManager(
            mLayoutManager
        )
        mRecyclerView.setHasFixedSize(true)

        // Create a new Adapter for this RecyclerView and pass the callback
        if (context != null) {
            val chapterAdapter: ChapterAdapter =
                ChapterAdapter(chapters, context as Context, object : ChapterAdapter.OnChapterClickListener {
                    override fun onItemClick(chapterNo: Int) {
                        openChapterWithAd(chapterNo, chapters)
                    }
                })
            mRecyclerView.setAdapter(chapterAdapter)
        }

        if (chapters.isEmpty()) {
            populateChapters()
        }
    }

    private fun populateChapters() {
        val videosArr: Array<String> =
            arrayOf("PLLBhGjrtIYzh7INyq9ksRRI5QerSUGyu7")

        chapters += ChapterModel(
            "अपनी संख्याओं की जानकारी",
            videosArray = videosArr
        )
        chapters += ChapterModel("पूर्ण संख्याएँ")
        chapters += ChapterModel("संख्याओं के साथ खेलना")
        chapters+= ChapterModel("आधारभूत ज्यामितीय अवधारणाएँ")
        chapters+= ChapterModel("प्रारंभिक आकारों को समझना")
        chapters+= ChapterModel("पूर्णांक")
        chapters += ChapterModel("भिन्न")
        chapters += ChapterModel("दशमलव")
        chapters+= ChapterModel("आँक\u095cों का प्रबंधन ")
        chapters+= ChapterModel("क्षेत्रमिति")
        chapters+= ChapterModel("बीजगणित")
        chapters+= ChapterModel("अनुपात और समानुपात")
        chapters+= ChapterModel("सममिति")
        chapters+= ChapterModel("प्रायोगिक ज्यामिति")

        // Numbering is 1-based: index 0 gets "1." and "ch1.pdf", and the fourteenth gets "14." and
        // "ch14.pdf". Every chapter gets the same single-entry videosArray, which replaces the one
        // given to the first.
        for ((position, value) in chapters.withIndex()) {
            value.also { it.chapterno = "${position + 1}." }
                .also { it.titlename = "maths/" }
                .also { it.pdfname = String.format("ch%d.pdf", position + 1) }
                .also { it.videosArray = arrayOf("PLLBhGjrtIYzh7INyq9ksRRI5QerSUGyu7") }
        }
    }
}
