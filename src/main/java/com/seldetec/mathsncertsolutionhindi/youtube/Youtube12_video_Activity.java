/*
 * Lists the videos of one playlist and fetches more as the user selects videos. The YouTube
 * service and the playlist's list are static and are handed in through COMPANION before the
 * activity starts. onCreate checks the network and calls loadVideos, which wraps fetchPlaylistPage
 * in an Observable that runs on an I/O thread and reports on the main thread to a
 * PlaylistPageObserver. Each page goes through appendVideos, which stores the next-page token in
 * the list and notifies the adapter of the inserted rows. Because the Callable reads the token
 * when it runs, subscribing to the same Observable again fetches the following page.
 */
package com.seldetec.mathsncertsolutionhindi.youtube;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.text.StringLookup;

import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.PlaylistItemListResponse;
import com.google.api.services.youtube.model.PlaylistItemSnippet;
import com.google.api.services.youtube.model.ResourceId;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoListResponse;

import com.seldetec.mathsncertsolutionhindi.AppConfig;
import com.seldetec.mathsncertsolutionhindi.R;
import com.seldetec.mathsncertsolutionhindi.UtilsKt;
import com.seldetec.mathsncertsolutionhindi.adapter.VideoAdapter;
import com.seldetec.mathsncertsolutionhindi.model.PlaylistVideos;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public final class Youtube12_video_Activity extends AppCompatActivity {

    private static final String TAG = StringLookup.lookup(-11755506850832L);
    /**
     * Page size for each playlist request; one fetch can make two such requests, so up to 20 video
     * ids are gathered per page.
     */
    private static final long MAX_RESULTS;
    private static final String PLAYLIST_PART;
    private static final String PLAYLIST_FIELDS;
    private static final String VIDEO_PART;
    private static final String VIDEO_FIELDS;
    /**
     * Created on first use by findCachedView and keyed by view id.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * Static state set through COMPANION and shared by every instance; without a service every
     * fetch yields no response.
     */
    private static YouTube youTubeService;
    /**
     * Items appended to this list stay after the activity ends, so a later onCreate with the same
     * list continues from its stored token.
     */
    private static PlaylistVideos cachedVideos;
    private Disposable loadDisposable;
    public static final Companion COMPANION = new Companion();
    /**
     * Set by PlaylistPageObserver through setAdapter before the first page is appended.
     */
    private VideoAdapter adapter;

    private Disposable loadMoreDisposable;

    /**
     * Static accessors that give the observer classes in this package access to the private
     * adapter and appendVideos.
     */
    public static final VideoAdapter getAdapter(Youtube12_video_Activity activity) {
        return activity.adapter;
    }

    public static final void appendPage(Youtube12_video_Activity activity, PlaylistVideos videos, Pair<String, List<Video>> pair) {
        activity.appendVideos(videos, pair);
    }

    public static final void setAdapter(Youtube12_video_Activity activity, VideoAdapter adapter) {
        activity.adapter = adapter;
    }

    /**
     * The title set on the action bar is replaced by the toolbar title set at the end, since the
     * toolbar serves as the support action bar.
     */
    private final void setupToolbar() {
        this.setSupportActionBar((Toolbar) this.findCachedView(R.id.toolbar));
        ((Toolbar) this.findCachedView(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The toolbar's navigation icon behaves like the back button.
                Youtube12_video_Activity.this.onBackPressed();
            }
        });
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(StringLookup.lookup(-10114829343760L));
        }

        Toolbar toolbar = (Toolbar) this.findCachedView(R.id.toolbar);
        // The title comes from the chapter name extra and is capitalized before display.
        toolbar.setTitle(UtilsKt.capitalize(this, this.getIntent().getStringExtra(AppConfig.instance.getChapterNameExtraKey())));
    }

    /**
     * Fetches one page of playlist items from the given token and, when the response names a next
     * page, the page after it too, then requests the full Video records for all collected ids in
     * one call. The result pairs the token after the last page read with those Videos. For a first
     * call with a null token over a playlist of 25 items, the pages hold 10 and 10 ids, 20 Videos
     * come back and the pair carries the third page's token. Null is returned when the first page
     * or the video request fails.
     */
    private final Pair<String, List<Video>> fetchPlaylistPage(String playlistId, String pageToken) {
        PlaylistItemListResponse playListResponse;
        // A successful execute leaves the block with break; every other path, including a null at
        // any step or a non-IO exception, falls through to the null assignment below.
        firstPage:
        {
            try {
                YouTube service = youTubeService;
                if (service != null) {
                    YouTube.PlaylistItems playlistResource = service.playlistItems();
                    if (playlistResource != null) {
                        YouTube.PlaylistItems.List listRequest = playlistResource.list(PLAYLIST_PART);
                        if (listRequest != null) {
                            listRequest.setPlaylistId(playlistId);
                            if (listRequest != null) {
                                listRequest.setPageToken(pageToken);
                                if (listRequest != null) {
                                    listRequest = listRequest.setFields(PLAYLIST_FIELDS);
                                    if (listRequest != null) {
                                        listRequest.setMaxResults(MAX_RESULTS);
                                        if (listRequest != null) {
                                            AbstractGoogleClientRequest httpRequest = listRequest.setKey(StringLookup.lookup(-10492786465808L));
                                            if (httpRequest != null) {
                                                playListResponse = (PlaylistItemListResponse) httpRequest.execute();
                                                break firstPage;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (IOException ioException) {
                ioException.printStackTrace();
                // An I/O failure on the first page abandons the whole fetch.
                return null;
            } catch (Exception exception) {
                // any other failure is treated as a missing response
            }
            playListResponse = null;
        }

        if (playListResponse == null) {
            Log.e(TAG, StringLookup.lookup(-10664585157648L));
            return null;
        }

        // Collects video id strings from each item's snippet resource.
        ArrayList videos = new ArrayList();
        for (PlaylistItem item : playListResponse.getItems()) {
            PlaylistItemSnippet itemDetails = item.getSnippet();
            ResourceId resource = itemDetails.getResourceId();
            videos.add(resource.getVideoId());
        }

        PlaylistItemListResponse nextPageResponse;
        if (playListResponse.getNextPageToken() != null) {
            nextPage:
            {
                try {
                    YouTube service = youTubeService;
                    if (service != null) {
                        YouTube.PlaylistItems playlistResource = service.playlistItems();
                        if (playlistResource != null) {
                            YouTube.PlaylistItems.List listRequest = playlistResource.list(PLAYLIST_PART);
                            if (listRequest != null) {
                                listRequest.setPlaylistId(playlistId);
                                if (listRequest != null) {
                                    listRequest.setPageToken(playListResponse.getNextPageToken());
                                    if (listRequest != null) {
                                        listRequest = listRequest.setFields(PLAYLIST_FIELDS);
                                        if (listRequest != null) {
                                            listRequest.setMaxResults(MAX_RESULTS);
                                            if (listRequest != null) {
                                                AbstractGoogleClientRequest httpRequest = listRequest.setKey(StringLookup.lookup(-10943758031888L));
                                                if (httpRequest != null) {
                                                    nextPageResponse = (PlaylistItemListResponse) httpRequest.execute();
                                                    break nextPage;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                    // An I/O failure here discards the ids already read from the first page.
                    return null;
                } catch (Exception exception) {
                    // any other failure is treated as a missing response
                }
                nextPageResponse = null;
            }

            // When the second request yields no response, only the first page's ids are kept and
            // the first page's token is returned below, so that page is requested again on the
            // next load.
            if (nextPageResponse == null) {
                Log.e(TAG, StringLookup.lookup(-11115556723728L));
            } else {
                for (PlaylistItem item : nextPageResponse.getItems()) {
                    PlaylistItemSnippet itemDetails = item.getSnippet();
                    ResourceId resource = itemDetails.getResourceId();
                    videos.add(resource.getVideoId());
                }
            }
        } else {
            nextPageResponse = null;
        }

        VideoListResponse videoListResponse = null;

        try {
            YouTube service = youTubeService;
            if (service != null) {
                YouTube.Videos videoResource = service.videos();
                if (videoResource != null) {
                    YouTube.Videos.List videoRequest = videoResource.list(VIDEO_PART);
                    if (videoRequest != null) {
                        videoRequest = videoRequest.setFields(VIDEO_FIELDS);
                        if (videoRequest != null) {
                            videoRequest = videoRequest.setKey(StringLookup.lookup(-11575118224400L));
                            if (videoRequest != null) {
                                // All ids go into one request, joined with a separator.
                                videoRequest.setId(TextUtils.join(StringLookup.lookup(-11746916916240L), videos));
                                if (videoRequest != null) {
                                    videoListResponse = videoRequest.execute();
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException ioException) {
            ioException.printStackTrace();
            // Any failure of the video request leaves the response null, which makes the method
            // return null.
            videoListResponse = null;
        } catch (Exception exception) {
            videoListResponse = null;
        }

        // The token comes from the last playlist page that was read: the second page when it was
        // fetched, otherwise the first. A null token in the pair means that page was the
        // playlist's last.
        if (nextPageResponse != null) {
            if (videoListResponse != null) {
                return new Pair<>(nextPageResponse.getNextPageToken(), videoListResponse.getItems());
            }
        } else if (videoListResponse != null) {
            return new Pair<>(playListResponse.getNextPageToken(), videoListResponse.getItems());
        }

        // In RxJava 2, a null returned by the Callable reaches the observer through onError rather
        // than onNext.
        return null;
    }

    private final void appendVideos(PlaylistVideos videos, Pair<String, List<Video>> pair) {
        if (pair != null) {
            // The size before adding is the start index of the inserted rows; with 20 rows shown
            // and 20 new videos, rows 20 to 39 are announced.
            int previousSize = videos.size();
            // The stored token is what the next fetch sends, including null when no page remains.
            videos.setNextPageToken(pair.first);
            videos.addAll(pair.second);
            if (this.adapter != null) {
                this.adapter.notifyItemRangeInserted(previousSize, pair.second.size());
            }
        }
    }

    /**
     * The load-more bar is set INVISIBLE first. A fetch starts only when loadMore is true.
     */
    private final void loadVideos(final PlaylistVideos videos, boolean loadMore) {
        ProgressBar loadMoreProgressBar = (ProgressBar) this.findCachedView(R.id.loadMoreProgressBar);
        loadMoreProgressBar.setVisibility(View.INVISIBLE);
        if (loadMore) {
            // fromCallable defers the call until subscription, and each subscription calls it
            // again.
            final Observable pageObservable = Observable.fromCallable(new Callable<Pair<String, List<Video>>>() {
                @Override
                public final Pair<String, List<Video>> call() {
                    // The token is read when the Callable runs, not when it is built. This lets
                    // the same observable be subscribed again later to fetch the following page.
                    String playlistId = videos.playlistId;
                    return Youtube12_video_Activity.this.fetchPlaylistPage(playlistId, videos.getNextPageToken());
                }
            });
            if (pageObservable == null) {
                UtilsKt.showToast(this, StringLookup.lookup(-10449836792848L));
            } else {
                // The network fetch runs on an I/O thread and the observer's callbacks run on the
                // main thread, where the views can be changed.
                Observable scheduled = pageObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
                PlaylistPageObserver observer = new PlaylistPageObserver(this, videos, pageObservable);
                scheduled.subscribeWith(observer);
                // The observer doubles as the Disposable that onDestroy releases.
                this.loadDisposable = observer;
            }
        }
    }

    public final void setLoadMoreDisposable(Disposable value) {
        this.loadMoreDisposable = value;
    }

    // Looks views up once and keeps them by id.
    public View findCachedView(int viewId) {
        // A null from findViewById is stored but not relied on: the next call with that id looks
        // it up again, since a stored null reads the same as a missing key.
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activityclass_youtube);
        this.setupToolbar();
        // Loading starts only with a network connection and a list already given through
        // COMPANION.
        if (UtilsKt.isNetworkAvailable(this)) {
            PlaylistVideos videos = cachedVideos;
            if (videos != null) {
                this.loadVideos(videos, true);
            }
        } else {
            // Without a network the spinner is hidden and a snackbar is shown instead of fetching.
            ProgressBar progressBar = (ProgressBar) this.findCachedView(R.id.progressBar);
            progressBar.setVisibility(View.INVISIBLE);
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.findCachedView(R.id.coordinatorLayout);
            UtilsKt.showSnackbar(this, coordinatorLayout, StringLookup.lookup(-9951620586512L));
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Disposable disposable = this.loadDisposable;
        if (disposable != null) {
            // Disposing stops pending fetches from delivering results to this destroyed activity's
            // views.
            disposable.dispose();

            disposable = this.loadMoreDisposable;
            if (disposable != null) {
                disposable.dispose();
            }
        }

    }

    static {

        // Filled once when the class loads; the request parts and fields come from StringLookup.
        MAX_RESULTS = 10L;
        PLAYLIST_PART = StringLookup.lookup(-11845701164048L);
        PLAYLIST_FIELDS = StringLookup.lookup(-11880060902416L);
        VIDEO_PART = StringLookup.lookup(-12142053907472L);
        VIDEO_FIELDS = StringLookup.lookup(-12288082795536L);
    }

    /**
     * Passed to VideoAdapter through VideoSelectedListener; a call while pages remain triggers the
     * next fetch.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int position, String videoId);
    }

    /**
     * Holds static setters that callers use before starting the activity; cacheVideos does the
     * same as setVideos.
     */
    public static final class Companion {
        private Companion() {
        }

        public final void setVideos(PlaylistVideos videos) {
            cachedVideos = videos;
        }

        public final void setService(YouTube service) {
            youTubeService = service;
        }

        public final void cacheVideos(PlaylistVideos videos) {
            this.setVideos(videos);
        }
    }
}
