/*
 * Shows a PDF asset named by an intent extra and restores the page last viewed under a preferences
 * file named by the page extra. onCreate restores the page and sets up the toolbar, the PDF path,
 * the bookmark preferences, the bottom sheet and a YouTube client. Rendering starts only in
 * onCreateOptionsMenu, because toggleNightMode needs the stored menu. From then on, onPageChanged
 * keeps currentPage current, toggleNightMode reloads the document at that page, and onPause saves
 * it. The menu also offers sharing and a video screen, which receives the playlist and the client
 * through static fields. Views are fetched through findCachedView.
 */
package com.seldetec.mathsncertsolutionhindi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.text.StringLookup;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.youtube.YouTube;

import com.seldetec.mathsncertsolutionhindi.model.PlaylistVideos;
import com.seldetec.mathsncertsolutionhindi.youtube.Youtube12_video_Activity;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public final class PdfActivity extends AppCompatActivity implements OnErrorListener, OnPageChangeListener {
    /**
     * This is the decimal text of pdfPath's hash code, used as the bookmark preferences file name.
     * For example, a path of "a" hashes to 97, giving "97". Paths with equal hashes share one
     * file.
     */
    private String prefsName;
    private String pdfPath;
    /**
     * Restored in onCreate, updated by onPageChanged, reused by toggleNightMode and written back
     * in onPause.
     */
    private int currentPage;
    private PlaylistVideos playlistVideos;
    /**
     * initPreferences replaces this list with the values read from preferences, sorted ascending.
     */
    private ArrayList<Integer> bookmarks;
    /**
     * Tracks the flag of the last toggle so the next toggle reloads with the opposite one.
     */
    private boolean nightMode;
    /**
     * While this is true, back restores the toolbar instead of leaving. It is cleared there.
     */
    private boolean fullscreen;
    private BottomSheetBehavior<View> bottomSheet;
    private SharedPreferences prefs;
    /**
     * This stays null until onCreateOptionsMenu, and toggleNightMode reads a menu item from it.
     */
    private Menu optionsMenu;
    private final GsonFactory jsonFactory;
    private YouTube youTubeService;
    private final HttpTransport transport;
    /**
     * Created on first use by findCachedView.
     */
    private HashMap<Integer, View> viewCache;


    static {

        StringLookup.lookup(-8615885757456L);
        StringLookup.lookup(-8654540463120L);
    }

    /**
     * The transport and JSON factory are built per instance and consumed in onCreate when the
     * YouTube client is built.
     */
    public PdfActivity() {
        this.bookmarks = new ArrayList<>();
        this.jsonFactory = new GsonFactory();
        this.transport = AndroidHttp.newCompatibleTransport();
    }

    /**
     * The playlist and the client built in onCreate reach the video screen through static fields
     * on its companion, not through the intent, so both must be set before startActivity. The
     * chapter name is forwarded under the same key.
     */
    private final void openVideoActivity(int page, Class<?> activity) {
        String chapterName = this.getIntent().getStringExtra(AppConfig.instance.getChapterNameExtraKey());
        // The playlist is rebuilt from the playlist id extra on every call, replacing any earlier
        // one.
        this.playlistVideos = new PlaylistVideos(this.getIntent().getStringExtra(AppConfig.instance.getPlaylistIdExtraKey()));
        Intent intent = new Intent(this, activity);
        // The menu handler always passes page 0 here.
        intent.putExtra(AppConfig.instance.getPageExtraKey(), page);
        intent.putExtra(AppConfig.instance.getTitleExtraKey(), ((Toolbar)this.findCachedView(R.id.toolbar)).getTitle());
        intent.putExtra(AppConfig.instance.getChapterNameExtraKey(), chapterName);
        Youtube12_video_Activity.Companion companion = Youtube12_video_Activity.COMPANION;
        companion.setVideos(this.playlistVideos);
        companion.setService(this.youTubeService);
        this.startActivity(intent);
    }

    /**
     * The document is reloaded at currentPage with the opposite night flag before the flag and the
     * menu label are updated. The label switches between two looked-up strings.
     */
    private final void toggleNightMode() {
        MenuItem actionNightMenu;
        if (!this.nightMode) {
            this.renderPdf(this.currentPage, true);
            actionNightMenu = this.optionsMenu.findItem(R.id.action_night);
            actionNightMenu.setTitle(StringLookup.lookup(-6232178908176L));
            this.nightMode = true;
        } else {
            this.renderPdf(this.currentPage, false);
            actionNightMenu = this.optionsMenu.findItem(R.id.action_night);
            actionNightMenu.setTitle(StringLookup.lookup(-6451222240272L));
            this.nightMode = false;
        }

    }

    /**
     * pdfPath must already be set, because the preferences file name is derived from it. onCreate
     * calls this after assigning pdfPath.
     */
    private final void initPreferences() {
        this.prefsName = String.valueOf(this.pdfPath.hashCode());
        this.prefs = this.getSharedPreferences(this.prefsName, MODE_PRIVATE);
        Collections.sort(this.bookmarks = UtilsKt.getIntArray(this.prefs, StringLookup.lookup(-5785502309392L)));
    }

    private final void setupToolbar() {
        this.setSupportActionBar((Toolbar)this.findCachedView(R.id.toolbar));
        ((Toolbar)this.findCachedView(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PdfActivity.this.onBackPressed();
            }
        });
        ActionBar actionBar;
        if ((actionBar = this.getSupportActionBar()) != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        if ((actionBar = this.getSupportActionBar()) != null) {
            actionBar.setDisplayShowHomeEnabled(true);
        }

        if ((actionBar = this.getSupportActionBar()) != null) {
            actionBar.setTitle(StringLookup.lookup(-4986638392336L));
        }

        Toolbar toolbar = (Toolbar)this.findCachedView(R.id.toolbar);
        // This replaces the title set through the action bar above with the capitalized title
        // extra.
        toolbar.setTitle(UtilsKt.capitalize(this, this.getIntent().getStringExtra(AppConfig.instance.getTitleExtraKey())));
    }

    private final void renderPdf(int page, boolean nightMode) {
        this.loadPdf(page, nightMode);
    }

    private final void setupBottomSheet() {
        // The sheet starts hidden.
        this.bottomSheet = BottomSheetBehavior.from(this.findCachedView(R.id.bottomSheetCard));
        this.bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Each call builds a new configurator from the asset and loads the whole document again. page
     * is final so the load listener can capture it.
     */
    private final void loadPdf(final int page, boolean nightMode) {
        PDFView pdfView = (PDFView)this.findCachedView(R.id.pdfView);
        PDFView.Configurator configurator = pdfView.fromAsset(this.pdfPath);
        configurator.password(StringLookup.lookup(-5102602509328L));
        // Once loaded, jump back to the page the reader was on
        configurator.onLoad(new OnLoadCompleteListener() {
            @Override
            public final void loadComplete(int it) {
                ((PDFView)PdfActivity.this.findCachedView(R.id.pdfView)).jumpTo(page, true);
            }
        });
        // This activity receives load errors in onError and page changes in onPageChanged.
        configurator.onError(this);
        configurator.nightMode(nightMode);
        configurator.onPageChange(this);
        configurator.enableAnnotationRendering(true);
        configurator.scrollHandle(new DefaultScrollHandle(this));
        configurator.load();
    }

    /**
     * Memoizes findViewById by resource id. A lookup that returns null is stored as null, and the
     * next get also yields null, so misses are looked up again on every call. Cached views stay
     * valid only while the content view set in onCreate is in place.
     */
    public View findCachedView(int resourceId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(resourceId);
        if (view == null) {
            view = this.findViewById(resourceId);
            this.viewCache.put(resourceId, view);
        }

        return view;
    }


    // A missing native PDF library sends the user to the store page to reinstall the app
    @Override
    public void onError(Throwable t) {
        // Only UnsatisfiedLinkError gets a response here. Any other error is ignored.
        if (t instanceof UnsatisfiedLinkError) {
            Toast.makeText(this, StringLookup.lookup(-7834201709584L), Toast.LENGTH_LONG).show();
            Uri website = Uri.parse(StringLookup.lookup(-8203568897040L) + this.getPackageName());
            try {
                // The store page opens as its own task and is not kept in the back history.
                // Failing to start it is ignored.
                this.startActivity(new Intent(StringLookup.lookup(-8293763210256L), website).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT));
            } catch (Exception ignored) {
            }
        }

    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        this.currentPage = page;
    }

    @Override
    public void onBackPressed() {
        // The first back press while fullscreen restores the toolbar and the system UI and keeps
        // the screen open. A later press finishes as usual.
        if (this.fullscreen) {
            this.findCachedView(R.id.toolbar).setVisibility(View.VISIBLE);
            // The listener's onAnimationEnd is empty, so nothing runs when the slide back to
            // translationY 0 ends.
            this.findCachedView(R.id.toolbar).animate().translationY(0.0F).setListener(new ToolbarAnimationListener()).setInterpolator(new AccelerateInterpolator()).start();
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            this.fullscreen = false;
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_pdf);
        // The preferences file name comes from the page extra, not from pdfPath. Screens sharing
        // that value share one saved page, and a missing entry starts at 0.
        this.currentPage = this.getSharedPreferences(this.getIntent().getStringExtra(AppConfig.instance.getPageExtraKey()), MODE_PRIVATE).getInt(StringLookup.lookup(-4716055452688L), 0);
        this.setupToolbar();
        // String.valueOf turns a missing extra into the text "null", which initPreferences still
        // hashes.
        this.pdfPath = String.valueOf(this.getIntent().getStringExtra(AppConfig.instance.getPdfNameExtraKey()));
        this.getIntent().getBooleanExtra(AppConfig.instance.getFlagExtraKey(), false);
        // Must run after pdfPath is assigned on the line above.
        this.initPreferences();
        this.setupBottomSheet();
        // The root URL can be overridden through the youtube.rootUrl system property and otherwise
        // uses the library default. No request initializer is passed.
        this.youTubeService = (new YouTube.Builder(this.transport, this.jsonFactory, null)).setRootUrl(System.getProperty("youtube.rootUrl", YouTube.DEFAULT_ROOT_URL)).setApplicationName(this.getResources().getString(R.string.app_name)).build();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_toolbar_pdf, menu);
        // The menu is stored before the first render so that later night toggles can update its
        // item.
        this.optionsMenu = menu;
        // The first render always uses day mode.
        this.renderPdf(this.currentPage, false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                return true;
            case R.id.action_night:
                this.toggleNightMode();
                return true;
            case R.id.action_share:
                AppActionsKt.shareApp(this);
                return true;
            case R.id.play_btn:
                // The playlist and client built in onCreate travel with this call.
                this.openVideoActivity(0, Youtube12_video_Activity.class);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same preferences file and key that onCreate reads from, so the next launch
        // resumes at this page.
        SharedPreferences.Editor editor = this.getSharedPreferences(this.getIntent().getStringExtra(AppConfig.instance.getPageExtraKey()), MODE_PRIVATE).edit();
        editor.putInt(StringLookup.lookup(-4716055452688L), this.currentPage);
        editor.apply();
    }

}
