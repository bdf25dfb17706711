package com.seldetec.mathsncertsolutionhindi.youtube;

import android.widget.ProgressBar;

import com.seldetec.mathsncertsolutionhindi.ViewIds;

/**
 * Selecting a video shows the load-more bar and subscribes to the first load's single again. That
 * single reads the token currently stored in the list.
 */
public final class VideoSelectedListener implements Youtube12_video_Activity.OnItemSelectedListener {
    final PlaylistPageObserver owner;

    VideoSelectedListener(PlaylistPageObserver owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(int position, String videoId) {
        ProgressBar loadMoreProgressBar = (ProgressBar) this.owner.activity.findCachedView(ViewIds.loadMoreProgressBar);
        loadMoreProgressBar.setVisibility(0);
        PlaylistPageObserver pageObserver = this.owner;
        Youtube12_video_Activity activity = pageObserver.activity;
        e.b.b_2 scheduled = pageObserver.single.d(e.b.f.b.a_2.a()).g(e.b.m.a_2.a());
        MorePageObserver observer = new MorePageObserver(this);
        scheduled.h(observer);
        // Each selection starts a new subscription, and the field keeps only the latest one.
        activity.setLoadMoreDisposable((e.b.g.b_2) observer);
    }
}
