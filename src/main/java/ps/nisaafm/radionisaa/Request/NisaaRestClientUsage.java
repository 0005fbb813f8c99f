package ps.nisaafm.radionisaa.Request;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.Arrays;

import cz.msebera.android.httpclient.Header;
import ps.nisaafm.radionisaa.Model.NewsModel;
import ps.nisaafm.radionisaa.Model.OnListQuery;
import ps.nisaafm.radionisaa.Model.ProgramsModel;

/**
 * Reads the station's feeds: a JSON array of objects whose keys are the model's fields. The
 * answer reaches the OnListQuery on the thread that asked (the main one).
 */
public class NisaaRestClientUsage {

    /**
     * The station's site; the system property "nisaa.base.url" points the feeds elsewhere.
     */
    private static final String BASE_URL = "http://www.radio-station.example";

    private final AsyncHttpClient client = new AsyncHttpClient();

    public void getNewsFeed(OnListQuery query) {
        getFeed("/api/news", NewsModel[].class, query);
    }

    public void getProgramsFeed(OnListQuery query) {
        getFeed("/api/programs", ProgramsModel[].class, query);
    }

    private <T> void getFeed(String path, final Class<T[]> type, final OnListQuery query) {
        client.get(System.getProperty("nisaa.base.url", BASE_URL) + path, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String body) {
                T[] items;
                try {
                    items = new Gson().fromJson(body, type);
                } catch (JsonParseException e) {
                    items = null;
                }
                if (items == null) {
                    query.onFail();
                } else {
                    query.onListReady(new ArrayList<>(Arrays.asList(items)));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
                query.onFail();
            }
        });
    }
}
