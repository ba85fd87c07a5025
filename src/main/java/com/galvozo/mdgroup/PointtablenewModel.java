/*
 * A value holder filled once through its constructor. Six of its eight fields have getters, and
 * those six are what PointtablenewAdapter displays.
 */
package com.galvozo.mdgroup;

/**
 * Holds one played-points row as the strings the backend sends: the slip, its market, when it was
 * played, the points, what was played and what was won.
 */
public class PointtablenewModel {
    /**
     * The fields are package-private and are set only by the constructor; there are no setters.
     */
    String id,tickid,market,datetime,point,slipno,ptxt,wtxt;

    /**
     * The argument order matches the field order. Because all eight are strings, swapping two
     * arguments still compiles.
     */
    public PointtablenewModel(String id, String tickid, String market, String datetime, String point, String slipno, String ptxt, String wtxt) {
        this.id = id;
        this.tickid = tickid;
        this.market = market;
        this.datetime = datetime;
        this.point = point;
        this.slipno = slipno;
        this.ptxt = ptxt;
        this.wtxt = wtxt;
    }

    public String getTickid() {
        return tickid;
    }

    public String getMarket() {
        return market;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getPoint() {
        return point;
    }

    public String getPtxt() {
        return ptxt;
    }

    public String getWtxt() {
        return wtxt;
    }
}
