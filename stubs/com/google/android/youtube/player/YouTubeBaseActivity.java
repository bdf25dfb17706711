/* Stand-in for the YouTube Android Player API, which no registry serves and which needs the YouTube app: called members only. */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
