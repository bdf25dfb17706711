/*
 * Holds the Video items of one playlist as a list, together with the playlist id and the token
 * that the next page request must send. Loaders append each fetched page and store its token with
 * setNextPageToken; a null token marks that no further page is left.
 */
package com.seldetec.mathsncertsolutionhindi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.api.services.youtube.model.Video;

import java.util.ArrayList;

/**
 * A list of Video items together with the playlist id and the token for the next page.
 */
public class PlaylistVideos extends ArrayList<Video> implements Parcelable {

    public final String playlistId;
    private String mNextPageToken;

    public PlaylistVideos(String playlistId) {
        this.playlistId = playlistId;
    }

    public String getNextPageToken() {
        return mNextPageToken;
    }

    public void setNextPageToken(String pageToken) {
        mNextPageToken = pageToken;
    }


    /**
     * Reads the id and then the token, the order writeToParcel writes them; the rebuilt list
     * starts with no items.
     */
    protected PlaylistVideos(Parcel parcelIn) {
        super();
        playlistId = parcelIn.readString();
        mNextPageToken = parcelIn.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(playlistId);
        dest.writeString(mNextPageToken);
    }

    public static final Parcelable.Creator<PlaylistVideos> CREATOR =
            new Parcelable.Creator<PlaylistVideos>() {
                @Override
                public PlaylistVideos createFromParcel(Parcel parcel) {
                    return new PlaylistVideos(parcel);
                }

                @Override
                public PlaylistVideos[] newArray(int size) {
                    return new PlaylistVideos[size];
                }
            };
}
