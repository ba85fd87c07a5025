/*
 * Holds one history entry as seven strings, set once in the constructor and read through getters.
 * Nothing is parsed or checked, so null or empty values reach the adapter as given. Argument order
 * matters, since every parameter is a String.
 */
package com.galvozo.mdgroup;

public class HistoryModel {
    String id,tickid,title,datetime,point,crdr,curbal;

    public HistoryModel(String id, String tickid, String title, String datetime, String point, String crdr, String curbal) {
        this.id = id;
        this.tickid = tickid;
        this.title = title;
        this.datetime = datetime;
        this.point = point;
        this.crdr=crdr;
        this.curbal=curbal;
    }

    public String getId() {
        return id;
    }

    public String getTickid() {
        return tickid;
    }

    public String getTitle() {
        return title;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getPoint() {
        return point;
    }

    public String getCrdr() {
        return crdr;
    }

    public String getCurbal() {
        return curbal;
    }
}
