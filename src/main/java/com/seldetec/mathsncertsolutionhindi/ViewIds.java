package com.seldetec.mathsncertsolutionhindi;

/**
 * The view ids that the Java screens look up, taken from R.id.
 */
public final class ViewIds {
    public static final int toolbar = R.id.toolbar;
    public static final int pdfView = R.id.pdfView;
    public static final int bottomSheetCard = R.id.bottomSheetCard;
    public static final int title = R.id.title;
    public static final int mainNumber = R.id.mainNumber;
    public static final int coordinatorLayout = R.id.coordinatorLayout;
    public static final int progressBar = R.id.progressBar;
    public static final int loadMoreProgressBar = R.id.loadMoreProgressBar;
    public static final int recyclerView = R.id.recyclerView;

    private ViewIds() {
    }
}
