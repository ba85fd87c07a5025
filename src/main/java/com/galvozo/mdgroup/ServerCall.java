/*
 * Runs one JSON POST per instance on its own thread, so every request needs a new instance and a
 * single start. The constructor turns the name/value list into a JSON body. run shows a progress
 * dialog on the main thread, sends the body, reads the whole reply, and lets read take values from
 * it on the worker thread. done runs on the main thread after the dialog is dismissed. Subclasses
 * set up the request in their constructor and override read and done.
 */
package com.galvozo.mdgroup;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The fetchData thread of the screens added since the first ones: it shows a ProgressDialog, posts
 * a JSON body with the auth code as those screens do, and hands the outcome back to the main thread.
 */
public abstract class ServerCall extends Thread {

    public static final String ACTION = "http://app-backend.example/ion3/action.php";

    final Context context;
    final String url;
    final JSONObject params = new JSONObject();
    /**
     * Bound to the main looper, so the dialog and done run on the UI thread whichever thread posts
     * them.
     */
    final Handler hnd = new Handler(Looper.getMainLooper());
    ProgressDialog prg;
    /** "1" once the backend has answered call_status "1" and read has taken the answer. */
    protected String callstatus = "0";
    /** The answer's msg, or a server-problem message when there is no answer. */
    protected String msg = "Server Problem, Please try after some time.";

    /** keysAndValues holds the request's fields, each name followed by its value. */
    protected ServerCall(Context context, String url, String... keysAndValues) {
        this.context = context;
        this.url = url;
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                // keysAndValues must have an even length, because i + 1 is read for every name. A
                // repeated name keeps its last value.
                params.put(keysAndValues[i], keysAndValues[i + 1]);
            }
            // This is put after the loop, so an authCode among the caller's fields is replaced.
            params.put("authCode", "YOUR_AUTH_CODE");
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public void run() {
        hnd.post(new Runnable() {
            @Override
            public void run() {
                prg = new ProgressDialog(context);
                prg.setMessage("Loading...");
                prg.setCancelable(false);
                prg.show();
            }
        });
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setDoOutput(true);
            OutputStream os = conn.getOutputStream();
            os.write(params.toString().getBytes("UTF-8"));
            os.close();
            BufferedReader bfr = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            StringBuilder data = new StringBuilder();
            String line;
            // The reply's lines are joined without their line breaks before they are parsed as one
            // JSON object.
            while ((line = bfr.readLine()) != null) {
                data.append(line);
            }
            JSONObject answer = new JSONObject(data.toString());
            msg = answer.optString("msg", msg);
            // read runs before callstatus is set. If read throws, callstatus stays "0" while msg
            // already holds the answer's text.
            if (answer.getString("call_status").equals("1")) {
                read(answer);
                callstatus = "1";
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hnd.post(new Runnable() {
            @Override
            public void run() {
                // Both posts go to the same main-thread queue in order, so prg is always set by
                // the earlier post before this dismiss runs.
                prg.dismiss();
                done();
            }
        });
    }

    /** On this thread, for an answer with call_status "1": takes what the screen needs from it. */
    protected void read(JSONObject answer) throws JSONException {
    }

    /** On the main thread, once the call has ended either way. */
    protected abstract void done();
}
