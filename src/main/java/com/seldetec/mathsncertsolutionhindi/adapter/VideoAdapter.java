/*
 * Binds a RecyclerView to a PlaylistVideos list that the adapter reads on every call and never
 * copies. getItemCount and onBindViewHolder both read that list, so each row's number comes from
 * its position and its text from the video's snippet title. Each holder inflates one row, finds
 * its two text views once and registers itself as that row's click listener. On a click the holder
 * takes its current adapter position, looks the video up in the same list, starts
 * FullScreenYoutube with the id under AppConfig.videoIdExtraKey, and only then calls the listener
 * with that position and id.
 */
package com.seldetec.mathsncertsolutionhindi.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.api.services.youtube.model.Video;
import com.seldetec.mathsncertsolutionhindi.AppConfig;
import com.seldetec.mathsncertsolutionhindi.R;
import com.seldetec.mathsncertsolutionhindi.model.PlaylistVideos;
import com.seldetec.mathsncertsolutionhindi.youtube.FullScreenYoutube;
import com.seldetec.mathsncertsolutionhindi.youtube.Youtube12_video_Activity;

/**
 * Shows one list_item_card row per video of the list, which is kept by reference so that appended
 * pages show once their range is reported. A click plays the video full screen and reports it to
 * the listener.
 */
public final class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
    private final PlaylistVideos videos;
    private final Youtube12_video_Activity.OnItemSelectedListener listener;

    public VideoAdapter(PlaylistVideos videos, Youtube12_video_Activity.OnItemSelectedListener listener) {
        this.videos = videos;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        // Numbers are one-based: position 0 shows "1." and position 13 shows "14.".
        holder.mainNumberView.setText((position + 1) + ".");
        holder.titleView.setText(videos.get(position).getSnippet().getTitle());
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_card, parent, false);
        return new VideoViewHolder(view);
    }

    public final class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView titleView;
        private final TextView mainNumberView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.title);
            this.mainNumberView = itemView.findViewById(R.id.mainNumber);
            // The video is looked up when the row is clicked, not when it is bound, so a click
            // after rows shift still reads the video now at that position.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            Video video = videos.get(position);
            Intent intent = new Intent(view.getContext(), FullScreenYoutube.class);
            intent.putExtra(AppConfig.videoIdExtraKey, video.getId());
            view.getContext().startActivity(intent);
            // The listener is called after the player has been started; in VideosTest this call is
            // what starts loading the next playlist page.
            listener.onItemSelected(position, video.getId());
        }
    }
}
