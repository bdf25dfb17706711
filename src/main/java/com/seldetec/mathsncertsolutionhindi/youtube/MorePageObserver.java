/*
 * Receives each later page of a playlist, fetched when a video is selected and more pages remain.
 * It reaches the activity and the shared list through the VideoSelectedListener that created it
 * and that listener's PlaylistPageObserver, so every page lands in the one list the adapter shows.
 */
package com.seldetec.mathsncertsolutionhindi.youtube;

import android.util.Pair;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.api.services.youtube.model.Video;

import com.seldetec.mathsncertsolutionhindi.R;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public final class MorePageObserver extends DisposableObserver<Pair<String, List<Video>>> {
    final VideoSelectedListener owner;

    MorePageObserver(VideoSelectedListener owner) {
        this.owner = owner;
    }

    // A failed further page hides the load-more bar and shows the error, as the first load does.
    @Override
    public void onError(Throwable error) {
        ProgressBar loadMoreProgressBar = (ProgressBar) this.owner.owner.activity.findCachedView(R.id.loadMoreProgressBar);
        loadMoreProgressBar.setVisibility(View.INVISIBLE);
        if (!this.owner.owner.activity.isFinishing()) {
            Toast.makeText(this.owner.owner.activity.getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onComplete() {
        // Hides the load-more bar that VideoSelectedListener made visible.
        ProgressBar loadMoreProgressBar = (ProgressBar) this.owner.owner.activity.findCachedView(R.id.loadMoreProgressBar);
        loadMoreProgressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onNext(Pair<String, List<Video>> page) {
        PlaylistPageObserver pageObserver = this.owner.owner;
        Youtube12_video_Activity.appendPage(pageObserver.activity, pageObserver.videos, page);
    }
}
