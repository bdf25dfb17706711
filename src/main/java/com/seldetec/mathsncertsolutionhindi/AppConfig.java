/*
 * Holds a single instance whose getters read static fields. Each key, and the ad unit id, is
 * resolved through StringLookup from a fixed numeric id, and nothing in the class reassigns them.
 * Static initializers run in textual order, so the ad unit id on its own field line is resolved
 * before the static block runs.
 */
package com.seldetec.mathsncertsolutionhindi;

import app.text.StringLookup;

/**
 * Intent extra keys shared by sender and receiver activities, and the interstitial ad settings;
 * both sides must read a key through the same getter. Values are resolved once when the class
 * loads.
 */
public final class AppConfig {
    /**
     * The only instance, since the constructor is private. Callers reach every getter through it.
     */
    public static final AppConfig instance = new AppConfig();
    private static final String interstitialAdUnitId = StringLookup.lookup(-1499124947984L);
    private static String chapterNameExtraKey;
    private static String pageExtraKey;
    /**
     * This field is private, set to true in the static block and has no setter, so isAdsEnabled
     * always returns true.
     */
    private static boolean adsEnabled;
    private static final String flagExtraKey;
    private static final String pdfNameExtraKey;
    private static final String titleExtraKey;
    /**
     * Unlike the other keys, this one is public and not final and has no getter. It is read
     * directly, and other code can reassign it.
     */
    public static String videoIdExtraKey;
    private static final String playlistIdExtraKey;

    static {

        StringLookup.lookup(-1666628672528L);
        StringLookup.lookup(-1834132397072L);
        // These two fields are not final, but this class only assigns them here.
        chapterNameExtraKey = StringLookup.lookup(-1975866317840L);
        pageExtraKey = StringLookup.lookup(-2001636121616L);
        StringLookup.lookup(-2018815990800L);
        adsEnabled = true;
        flagExtraKey = StringLookup.lookup(-2070355598352L);
        pdfNameExtraKey = StringLookup.lookup(-2091830434832L);
        titleExtraKey = StringLookup.lookup(-2113305271312L);
        videoIdExtraKey = StringLookup.lookup(-2151959976976L);
        playlistIdExtraKey = StringLookup.lookup(-2182024748048L);
        StringLookup.lookup(-2272219061264L);
        StringLookup.lookup(-2422542916624L);
        StringLookup.lookup(-2572866771984L);
        StringLookup.lookup(-2723190627344L);
        StringLookup.lookup(-2873514482704L);
        StringLookup.lookup(-3023838338064L);
        StringLookup.lookup(-3174162193424L);
        StringLookup.lookup(-3324486048784L);
        StringLookup.lookup(-3474809904144L);
        StringLookup.lookup(-3625133759504L);
        StringLookup.lookup(-3775457614864L);
        StringLookup.lookup(-3925781470224L);
        StringLookup.lookup(-4076105325584L);
        StringLookup.lookup(-4226429180944L);
        StringLookup.lookup(-4376753036304L);
        StringLookup.lookup(-4527076891664L);
    }

    private AppConfig() {
    }

    public final String getPlaylistIdExtraKey() {
        return playlistIdExtraKey;
    }

    public final String getInterstitialAdUnitId() {
        return interstitialAdUnitId;
    }

    public final String getPdfNameExtraKey() {
        return pdfNameExtraKey;
    }

    public final String getTitleExtraKey() {
        return titleExtraKey;
    }

    public final String getFlagExtraKey() {
        return flagExtraKey;
    }

    public final String getPageExtraKey() {
        return pageExtraKey;
    }

    public final String getChapterNameExtraKey() {
        return chapterNameExtraKey;
    }

    public final boolean isAdsEnabled() {
        return adsEnabled;
    }
}
