/*
 * Handles the first page load of a playlist's video list. onNext sets up the RecyclerView, creates
 * the adapter with a VideoSelectedListener that points back here, and appends the page; onError
 * and onComplete hide the main progress bar. The activity, the shared list and the page observable
 * are kept as package fields so that the listener and MorePageObserver can reuse them for later
 * pages.
 */
package com.seldetec.mathsncertsolutionhindi.youtube;

import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.text.StringLookup;

import com.google.api.services.youtube.model.Video;

import com.seldetec.mathsncertsolutionhindi.R;
import com.seldetec.mathsncertsolutionhindi.adapter.VideoAdapter;
import com.seldetec.mathsncertsolutionhindi.model.PlaylistVideos;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

public final class PlaylistPageObserver extends DisposableObserver<Pair<String, List<Video>>> {
    final Youtube12_video_Activity activity;
    final PlaylistVideos videos;
    /**
     * Kept so that selecting a video can subscribe to it again for the next page.
     */
    final Observable pageObservable;

    /**
     * pageObservable is the observable this observer was subscribed to in loadVideos, without its
     * schedulers; each new subscription runs a fresh fetch.
     */
    PlaylistPageObserver(Youtube12_video_Activity activity, PlaylistVideos videos, Observable pageObservable) {
        this.activity = activity;
        this.videos = videos;
        this.pageObservable = pageObservable;
    }

    @Override
    public void onError(Throwable error) {
        Log.d(StringLookup.lookup(-9346030197776L), error.toString());
        ProgressBar progressBar = (ProgressBar) this.activity.findCachedView(R.id.progressBar);
        progressBar.setVisibility(View.INVISIBLE);
        if (!this.activity.isFinishing()) {
            // The application context keeps the toast from holding the activity.
            Toast.makeText(this.activity.getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onComplete() {
        Log.d(StringLookup.lookup(-9174231505936L), StringLookup.lookup(-9200001309712L));
        // onComplete follows a successful onNext, so the bar hides after the list is shown.
        ProgressBar progressBar = (ProgressBar) this.activity.findCachedView(R.id.progressBar);
        progressBar.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onNext(Pair<String, List<Video>> page) {
        LinearLayoutManager manager = new LinearLayoutManager(this.activity.getApplicationContext());
        ((RecyclerView) this.activity.findCachedView(R.id.recyclerView)).setLayoutManager(manager);
        ((RecyclerView) this.activity.findCachedView(R.id.recyclerView)).setHasFixedSize(true);
        // The adapter is stored in the activity before the page is appended so that appendVideos
        // has an adapter to notify; it is attached to the RecyclerView only afterwards.
        Youtube12_video_Activity.setAdapter(this.activity, new VideoAdapter(this.videos, new VideoSelectedListener(this)));
        Youtube12_video_Activity.appendPage(this.activity, this.videos, page);
        ((RecyclerView) this.activity.findCachedView(R.id.recyclerView)).setAdapter(Youtube12_video_Activity.getAdapter(this.activity));

    }

}
