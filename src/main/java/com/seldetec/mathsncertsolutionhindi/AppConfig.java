package com.seldetec.mathsncertsolutionhindi;

import app.text.StringLookup;

/**
 * Intent extra keys shared by sender and receiver activities; both sides must read a key through
 * the same getter. Values are resolved once when the class loads.
 */
public final class AppConfig {
    /**
     * Created before the static block assigns the keys. Getters read the static fields at call
     * time, so they still return the assigned values.
     */
    public static final AppConfig instance = new AppConfig();
    private static final String playlistExtraKey = StringLookup.lookup(-1499124947984L);
    private static String pathExtraKey;
    private static String pageExtraKey;
    private static boolean nightModeDefault;
    private static final String flagExtraKey;
    private static final String auxExtraKey;
    private static final String titleExtraKey;
    public static String shareTitle;
    private static final String videoIdExtraKey;

    static {

        StringLookup.lookup(-1666628672528L);
        StringLookup.lookup(-1834132397072L);
        pathExtraKey = StringLookup.lookup(-1975866317840L);
        pageExtraKey = StringLookup.lookup(-2001636121616L);
        StringLookup.lookup(-2018815990800L);
        nightModeDefault = true;
        flagExtraKey = StringLookup.lookup(-2070355598352L);
        auxExtraKey = StringLookup.lookup(-2091830434832L);
        titleExtraKey = StringLookup.lookup(-2113305271312L);
        shareTitle = StringLookup.lookup(-2151959976976L);
        videoIdExtraKey = StringLookup.lookup(-2182024748048L);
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

    public final String getVideoIdExtraKey() {
        return videoIdExtraKey;
    }

    public final String getPlaylistExtraKey() {
        return playlistExtraKey;
    }

    public final String getAuxExtraKey() {
        return auxExtraKey;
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

    public final String getPathExtraKey() {
        return pathExtraKey;
    }

    public final boolean isNightModeDefault() {
        return nightModeDefault;
    }
}
