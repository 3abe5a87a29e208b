/*
 * Runs each backend request off the main thread and reports back on it. post builds a URL-encoded
 * form from name, value pairs, sends it to api_host plus path on a pooled thread, parses the JSON
 * body with Gson into the DTO class, then posts the outcome to the main looper, where the delegate
 * hears it. A missing answer or any exception goes to onNetworkFailure, a parsed answer to
 * onRequestSuccess or onRequestError by its code.
 */
package com.tortator.e.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.tortator.e.MYApplication;
import com.tortator.e.R;
import com.tortator.e.dto.BaseDTO;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts a form to the backend named by the api_host string and reads its JSON answer into the DTO
 * class. Code 200 is success.
 */
public class HttpClient {
    public static final int CODE_SUCCESS = 200;
    /**
     * A cached pool starts threads as needed and reuses idle ones, so concurrent requests run side
     * by side instead of queueing.
     */
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static final Gson sGson = new Gson();

    /** params are name, value pairs. */
    public static <T extends BaseDTO> void post(final String path, final Class<T> dtoClass, final HttpDelegate<T> delegate, final Object... params) {
        // Read before the task is queued, on the caller's thread.
        final String host = MYApplication.getInstance().getString(R.string.api_host);
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                T dto = null;
                Exception failure = null;
                try {
                    StringBuilder form = new StringBuilder();
                    // Joins name=value pairs with &, encoding only the values; e.g. "cids", "12",
                    // "page", 1 gives cids=12&page=1. An odd count makes params[i + 1] throw,
                    // which lands in the catch below.
                    for (int i = 0; i < params.length; i += 2) {
                        form.append(i == 0 ? "" : "&").append(params[i]).append('=')
                                .append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(host + path).openConnection();
                    // Connecting and reading each give up after 10 seconds, throwing into the
                    // catch.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    // An HTTP error status makes getInputStream throw, so such answers reach
                    // onNetworkFailure rather than onRequestError.
                    try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                        dto = sGson.fromJson(in, dtoClass);
                    }
                    // Gson returns null for an empty body; the exception keeps a null result
                    // meaning failure.
                    if (dto == null) throw new IOException("empty answer from " + path);
                } catch (Exception e) {
                    failure = e;
                }
                // Final copies, because the main-thread runnable can only capture variables that
                // are not reassigned.
                final T result = dto;
                final Exception error = failure;
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        delegate.onRequestFinish();
                        if (result == null) {
                            delegate.onNetworkFailure(error);
                        } else if (result.code == CODE_SUCCESS) {
                            delegate.onRequestSuccess(result);
                        } else {
                            delegate.onRequestError(result);
                        }
                    }
                });
            }
        });
    }
}
