/*
 * Plays a single video in a full-screen YouTubeBaseActivity. onCreate hides the title bar and
 * status bar, reads the video id, and initializes the player view with this class as listener. On
 * success the video is loaded; on failure either a recoverable error dialog or a toast is shown.
 * The dialog is opened with request code 1, and onActivityResult initializes the player again when
 * that code comes back, so a user who resolves the error gets a second attempt.
 */
package com.seldetec.mathsncertsolutionhindi.youtube;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import app.text.StringLookup;

import com.seldetec.mathsncertsolutionhindi.AppConfig;
import com.seldetec.mathsncertsolutionhindi.R;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * Plays one video full screen. The video id comes from the intent extra keyed by
 * AppConfig.videoIdExtraKey.
 */
public class FullScreenYoutube extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    private YouTubePlayerView playerView;
    String videoId;

    private YouTubePlayer.Provider findPlayerView() {
        return (YouTubePlayerView) findViewById(R.id.youtube_view);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        if (result.isUserRecoverableError()) {
            if (!isFinishing()) {
                result.getErrorDialog(this, 1).show();
            }
        } else if (!isFinishing()) {
            // Errors the user cannot fix are shown only as the result's text, and the activity
            // stays open.
            Toast.makeText(this, result.toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // A restored player already holds its video and position, so loading again would start it
        // over.
        if (!wasRestored) {
            player.loadVideo(this.videoId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code triggers the retry; only the request code is checked.
        if (requestCode == 1) {
            findPlayerView().initialize(StringLookup.lookup(-343778745360L), this);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.youtubefullscreen);
        this.playerView = findViewById(R.id.youtube_view);
        this.videoId = getIntent().getStringExtra(AppConfig.videoIdExtraKey);
        this.playerView.initialize(StringLookup.lookup(-171980053520L), this);
    }
}
