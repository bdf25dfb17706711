package com.seldetec.mathsncertsolutionhindi.youtube;

import android.util.Pair;
import android.widget.ProgressBar;

import com.google.api.services.youtube.model.Video;

import com.seldetec.mathsncertsolutionhindi.ViewIds;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

/**
 * Appends a further page to the same list that the first load's adapter shows.
 */
public final class MorePageObserver extends DisposableObserver<Pair<String, List<Video>>> {
    final VideoSelectedListener owner;

    MorePageObserver(VideoSelectedListener owner) {
        this.owner = owner;
    }

    // Errors while loading a further page are ignored.
    @Override
    public void onError(Throwable error) {
    }

    @Override
    public void onComplete() {
        // Only this method hides the load-more bar that VideoSelectedListener made visible.
        ProgressBar loadMoreProgressBar = (ProgressBar) this.owner.owner.activity.findCachedView(ViewIds.loadMoreProgressBar);
        loadMoreProgressBar.setVisibility(4);
    }

    @Override
    public void onNext(Pair<String, List<Video>> page) {
        PlaylistPageObserver pageObserver = this.owner.owner;
        // A null page leaves the list and token unchanged, because appendVideos ignores it.
        Youtube12_video_Activity.appendPage(pageObserver.activity, pageObserver.videos, page);
    }
}
