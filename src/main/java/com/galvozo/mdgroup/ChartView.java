/*
 * Builds its WebView in code and makes it the whole content view, so no layout file is needed.
 * CustomHchartAdapter's chart button supplies both intent extras.
 */
package com.galvozo.mdgroup;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the chart page at the "charturl" extra, titled with the "mrname" extra.
 */
public class ChartView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView web = new WebView(this);
        setContentView(web);
        setTitle(getIntent().getStringExtra("mrname"));
        web.loadUrl(getIntent().getStringExtra("charturl"));
    }
}
