/*
 * Shows the news list with pull-to-refresh. Every refresh, whether a user swipe or the one posted
 * from onCreate, goes through onRefresh, which shows the spinner and calls requestData. When
 * online, getNewsFeed fills the list, the spinner stops and the list is saved to Hawk under
 * "list"; on a failed request or when offline the spinner stops and the last saved list, if any,
 * is shown instead. One ArrayList instance backs NewsAdapter and is only cleared and refilled, so
 * the wrapping animation adapters see the current data.
 */
package ps.nisaafm.radionisaa;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Collection;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import ps.nisaafm.radionisaa.Model.NewsAdapter;
import ps.nisaafm.radionisaa.Model.NewsModel;
import ps.nisaafm.radionisaa.Model.OnListQuery;
import ps.nisaafm.radionisaa.Request.NisaaRestClientUsage;

public class NewsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    private ArrayList<NewsModel> newsRecordArrayList;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private NisaaRestClientUsage nisaaRestClientUsage;
    private NewsAdapter newsAdapter;
    private AlphaInAnimationAdapter alphaAdapter;
    private ScaleInAnimationAdapter scaleAdapter;
    private RecyclerView rv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        } catch (Exception e) {
        }
        nisaaRestClientUsage = new NisaaRestClientUsage();
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh);
        rv = findViewById(R.id.recyclerview);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        rv.setHasFixedSize(true);
        newsRecordArrayList = new ArrayList<>();
        newsAdapter = new NewsAdapter(this, newsRecordArrayList);
        alphaAdapter = new AlphaInAnimationAdapter(newsAdapter);
        // Adapters are chained news inside alpha inside scale, and the RecyclerView holds the
        // outermost; data changes are notified on both the inner and the outer adapter.
        scaleAdapter = new ScaleInAnimationAdapter(alphaAdapter);
        rv.setAdapter(scaleAdapter);

        mSwipeRefreshLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves every touch unconsumed, so the refresh layout still
                // handles its own swipe gesture.
                return false;
            }
        });

        /////////show refreshing before loading data
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // post defers this until the view is attached and its queue runs, so the spinner
                // is set before the first load begins.
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Respond to the action bar's Up/Home button

        finish();
        return super.onSupportNavigateUp();
    }

    public void requestData() {
        if (isOnline()) {
            nisaaRestClientUsage.getNewsFeed(new OnListQuery() {
                @Override
                public void onListReady(ArrayList<?> list) {
                    Log.d("tag", "onListReady: yeeaaah" + list.size());
                    newsRecordArrayList.clear();
                    // The cast is unchecked; getNewsFeed is expected to deliver NewsModel items
                    // for the list the adapter shows.
                    newsRecordArrayList.addAll((Collection<? extends NewsModel>) list);
                    newsAdapter.notifyDataSetChanged();
                    scaleAdapter.notifyDataSetChanged();
                    mSwipeRefreshLayout.setRefreshing(false);
                    // Saved only after a successful load, so the cache holds the latest list that
                    // reached the screen.
                    Hawk.put("list", newsRecordArrayList);

                }

                @Override
                public void onFail() {
                    Log.d("tag", "onListReady: onFail");
                    mSwipeRefreshLayout.setRefreshing(false);
                    // On failure the spinner stops and the cached list replaces the shown one;
                    // without a cache the current rows stay.
                    getFromCacheIfAvailable();
                }
            });

        } else {
            Log.d("status", "SetUpRecordDataProcess: get cached data");
            // Offline, no request is made; the spinner stop and the cache load are posted to the
            // refresh layout's queue.
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(false);
                    getFromCacheIfAvailable();
                }
            });

        }
    }

    private void getFromCacheIfAvailable() {

        // With no "list" entry, e.g. a first start while offline, nothing changes and the list
        // stays empty.
        if (Hawk.contains("list")) {
            newsRecordArrayList.clear();
            newsRecordArrayList.addAll((Collection<? extends NewsModel>) Hawk.get("list"));
            newsAdapter.notifyDataSetChanged();
            scaleAdapter.notifyDataSetChanged();

        }
    }


    @Override
    public void onRefresh() {
        Log.d("ss", "onRefresh: ");

        // Called by a user swipe and once from onCreate; in the onCreate case the spinner is set
        // to true twice before requestData runs.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {

                mSwipeRefreshLayout.setRefreshing(true);
                requestData();
            }
        });

    }
}
