/* Stand-in for the PDF viewer, whose Pdfium renderer needs native libraries built for Android: called members only. */
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle {
    public DefaultScrollHandle(Context context) {
    }
}
