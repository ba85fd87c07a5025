package com.galvozo.mdgroup;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a JSON body to the backend the way the first screens do, for the screens added since.
 * Call it from a fetchData thread, never from the main thread.
 */
public class ServerCall {

    public static final String ACTION = "http://app-backend.example/ion3/action.php";

    /** Sends params with the auth code and returns the answer, whose call_status is "1" on success. */
    public static JSONObject post(String url, JSONObject params) throws IOException, JSONException {
        params.put("authCode", "YOUR_AUTH_CODE");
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
        while ((line = bfr.readLine()) != null) {
            data.append(line);
        }
        return new JSONObject(data.toString());
    }
}
