package com.tortator.e;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Runs the backend stand-in (stubs/server.js, on the port that api_host names) for a test class. */
public abstract class BackendTest {
    protected static final List<String> sServerOutput = new CopyOnWriteArrayList<>();
    private static Process sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sServerOutput.clear();
        sServer = new ProcessBuilder("node", "stubs/server.js").redirectErrorStream(true).start();
        BufferedReader reader = new BufferedReader(new InputStreamReader(sServer.getInputStream(), StandardCharsets.UTF_8));
        Thread outputReader = new Thread(() -> {
            try {
                for (String line; (line = reader.readLine()) != null; ) sServerOutput.add(line);
            } catch (IOException ignored) {
            }
        });
        outputReader.setDaemon(true);
        outputReader.start();
        long deadline = System.currentTimeMillis() + 10000;
        while (!sServerOutput.contains("listening")) {
            assertTrue("backend stand-in did not start: " + sServerOutput, sServer.isAlive() && System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }

    @AfterClass
    public static void stopServer() throws Exception {
        sServer.destroy();
        sServer.waitFor();
    }

    /**
     * Runs the main looper, and its clock for the ad stand-in's delay, until the condition holds, as
     * the backend answers on other threads.
     */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Scrolls the list to its load-more footer and gives the footer's view. */
    protected static TextView scrollToFooter(RecyclerView list) throws InterruptedException {
        View[] footer = new View[1];
        waitFor(() -> {
            int last = list.getAdapter().getItemCount() - 1;
            list.scrollToPosition(last);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(last);
            footer[0] = holder == null ? null : holder.itemView;
            return footer[0] instanceof TextView;
        });
        return (TextView) footer[0];
    }

    protected static String scrollToFooterText(RecyclerView list) {
        try {
            return scrollToFooter(list).getText().toString();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * What a finished pull does: SwipeRefreshLayout calls its refresh listener, at the end of an
     * animation that Robolectric doesn't draw.
     */
    protected static void pullDown(SwipeRefreshLayout view) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(view)).onRefresh();
    }
}
