/* Stand-in for the PDF viewer, whose Pdfium renderer needs native libraries built for Android: called members only. */
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
