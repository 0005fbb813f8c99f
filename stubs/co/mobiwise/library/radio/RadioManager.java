// Stand-in for the radio player library, which no package registry serves: only the members that
// MainActivity calls. It reads the stream over HTTP on a background thread and reports to its
// listeners from there; there is no audio device here, so the bytes are read and not played.
package co.mobiwise.library.radio;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RadioManager {

    private final List<RadioListener> listeners = new CopyOnWriteArrayList<>();
    /** The connection being read; null when stopped. */
    private volatile HttpURLConnection connection;
    private volatile boolean playing;

    public static RadioManager with(Context context) {
        return new RadioManager();
    }

    public void registerListener(RadioListener listener) {
        listeners.add(listener);
    }

    public void connect() {
        for (RadioListener listener : listeners) {
            listener.onRadioConnected();
        }
    }

    public void disconnect() {
        stopReading();
        listeners.clear();
    }

    public boolean isPlaying() {
        return playing;
    }

    public void startRadio(final String url) {
        for (RadioListener listener : listeners) {
            listener.onRadioLoading();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                read(url);
            }
        }, "radio").start();
    }

    public void stopRadio() {
        stopReading();
        for (RadioListener listener : listeners) {
            listener.onRadioStopped();
        }
    }

    private void stopReading() {
        HttpURLConnection current = connection;
        connection = null;
        playing = false;
        if (current != null) {
            current.disconnect();
        }
    }

    private void read(String url) {
        HttpURLConnection current = null;
        try {
            current = (HttpURLConnection) new URL(url).openConnection();
            connection = current;
            InputStream in = current.getInputStream();
            byte[] buffer = new byte[8192];
            if (in.read(buffer) < 0) {
                throw new IOException("The stream is empty");
            }
            playing = true;
            for (RadioListener listener : listeners) {
                listener.onRadioStarted();
            }
            while (connection == current && in.read(buffer) >= 0) {
                // Read and dropped: nothing plays sound here.
            }
            if (connection == current) {
                stopRadio();
            }
        } catch (IOException e) {
            if (current == null || connection == current) {
                connection = null;
                playing = false;
                for (RadioListener listener : listeners) {
                    listener.onError();
                }
            }
        }
    }
}
