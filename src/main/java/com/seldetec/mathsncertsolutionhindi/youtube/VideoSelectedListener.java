package com.seldetec.mathsncertsolutionhindi.youtube;

import android.view.View;
import android.widget.ProgressBar;

import com.seldetec.mathsncertsolutionhindi.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Selecting a video, while more pages remain, shows the load-more bar and subscribes to the first
 * load's observable again. That observable reads the token currently stored in the list.
 */
public final class VideoSelectedListener implements Youtube12_video_Activity.OnItemSelectedListener {
    final PlaylistPageObserver owner;

    VideoSelectedListener(PlaylistPageObserver owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(int position, String videoId) {
        // No next token once a page has loaded: the playlist is all listed, and a null token would
        // fetch its first page again.
        if (this.owner.videos.getNextPageToken() == null) {
            return;
        }
        ProgressBar loadMoreProgressBar = (ProgressBar) this.owner.activity.findCachedView(R.id.loadMoreProgressBar);
        loadMoreProgressBar.setVisibility(View.VISIBLE);
        PlaylistPageObserver pageObserver = this.owner;
        Youtube12_video_Activity activity = pageObserver.activity;
        Observable scheduled = pageObserver.pageObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        MorePageObserver observer = new MorePageObserver(this);
        scheduled.subscribeWith(observer);
        // Each selection starts a new subscription, and the field keeps only the latest one.
        activity.setLoadMoreDisposable(observer);
    }
}
