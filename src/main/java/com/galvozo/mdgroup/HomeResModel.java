/*
 * Holds one home-screen row as eleven strings, set once in the constructor and read through
 * getters; the adapters read close2, both result fields, open2, gtime and imgurl from it. Nothing
 * is parsed, so a flag such as close2 stays text and is compared as a string.
 */
package com.galvozo.mdgroup;

public class HomeResModel {
    String id,mrname,resultank,charturl,opentime,closetime,close2,gtime,open2,resultank2,imgurl;

    /**
     * Every parameter is a String, so passing two in the wrong order compiles and silently swaps
     * fields.
     */
    public HomeResModel(String id, String mrname, String resultank, String charturl, String opentime, String closetime,String close2,String gtime,String open2,String resultank2,String imgurl) {
        this.id = id;
        this.mrname = mrname;
        this.resultank = resultank;
        this.charturl = charturl;
        this.opentime = opentime;
        this.closetime = closetime;
        this.close2 = close2;
        this.gtime = gtime;
        this.open2 = open2;
        this.resultank2 = resultank2;
        this.imgurl=imgurl;
    }

    public String getOpen2() {
        return open2;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getId() {
        return id;
    }

    public String getClose2() {
        return close2;
    }

    public String getGtime() {
        return gtime;
    }

    public String getMrname() {
        return mrname;
    }

    public String getResultank() {
        return resultank;
    }

    public String getCharturl() {
        return charturl;
    }

    public String getOpentime() {
        return opentime;
    }

    public String getClosetime() {
        return closetime;
    }

    public String getResultank2() {
        return resultank2;
    }
}
