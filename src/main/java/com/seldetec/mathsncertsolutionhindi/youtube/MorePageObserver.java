package com.seldetec.mathsncertsolutionhindi.youtube;

import android.util.Pair;
import android.widget.ProgressBar;

import c.b.c.b.a.c.n;

import com.seldetec.mathsncertsolutionhindi.ViewIds;

import java.util.List;

/**
 * Appends a further page to the same list that the first load's adapter shows.
 */
public final class MorePageObserver extends e.b.k.a_2<Pair<String, List<n>>> {
    final VideoSelectedListener owner;

    MorePageObserver(VideoSelectedListener owner) {
        this.owner = owner;
    }

    // Errors while loading a further page are ignored.
    @Override
    public void a(Throwable error) {
    }

    @Override
    public void b() {
        // Only this method hides the load-more bar that VideoSelectedListener made visible.
        ProgressBar loadMoreProgressBar = (ProgressBar) this.owner.owner.activity.findCachedView(ViewIds.loadMoreProgressBar);
        loadMoreProgressBar.setVisibility(4);
    }

    @Override
    public void g(Pair<String, List<n>> page) {
        PlaylistPageObserver pageObserver = this.owner.owner;
        // A null page leaves the list and token unchanged, because appendVideos ignores it.
        Youtube12_video_Activity.appendPage(pageObserver.activity, pageObserver.videos, page);
    }
}
