/*
 * Shows the list of radio programs with pull-to-refresh. onCreate wires the RecyclerView and posts
 * a first refresh; each refresh shows the spinner and calls requestData, which either asks
 * getProgramsFeed for fresh data or, when offline, falls back to the copy saved in Hawk. A
 * successful load replaces the list contents, stops the spinner and saves the list under
 * KEY_CACHE; a failure stops the spinner and loads that saved copy if one exists. The one
 * programArrayList instance is shared with ProgramsAdapter, which is wrapped by two animation
 * adapters.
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

import ps.nisaafm.radionisaa.Model.OnListQuery;
import ps.nisaafm.radionisaa.Model.ProgramsAdapter;
import ps.nisaafm.radionisaa.Model.ProgramsModel;
import ps.nisaafm.radionisaa.Request.NisaaRestClientUsage;

public class ProgramsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Hawk key for the saved program list; it differs from the "list" key the news screen uses, so
     * the two caches do not overwrite each other.
     */
    private static final String KEY_CACHE = "program";
    /**
     * Backing list handed to ProgramsAdapter; it is cleared and refilled in place, never
     * reassigned, so the adapter keeps seeing it.
     */
    private ArrayList<ProgramsModel> programArrayList;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private NisaaRestClientUsage nisaaRestClientUsage;
    private ProgramsAdapter pAdapter;
    private AlphaInAnimationAdapter alphaAdapter;
    private ScaleInAnimationAdapter scaleAdapter;
    private RecyclerView rv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_programs);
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
        programArrayList = new ArrayList<>();
        pAdapter = new ProgramsAdapter(this, programArrayList);
        alphaAdapter = new AlphaInAnimationAdapter(pAdapter);
        scaleAdapter = new ScaleInAnimationAdapter(alphaAdapter);
        // The RecyclerView gets the outermost adapter, scale over alpha over programs, so both the
        // inner and outer adapters are notified on data changes.
        rv.setAdapter(scaleAdapter);

        mSwipeRefreshLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false consumes no touch, leaving the swipe gesture to the refresh
                // layout.
                return false;
            }
        });

        /////////show refreshing before loading data
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // Posting waits until the layout is attached, so the spinner shows before the
                // first request is made.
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
            nisaaRestClientUsage.getProgramsFeed(new OnListQuery() {
                @Override
                public void onListReady(ArrayList<?> list) {
                    Log.d("tag", "onListReady: yeeaaah" + list.size());
                    programArrayList.clear();
                    // Unchecked cast: the feed callback's list is treated as ProgramsModel items.
                    programArrayList.addAll((Collection<? extends ProgramsModel>) list);
                    pAdapter.notifyDataSetChanged();
                    scaleAdapter.notifyDataSetChanged();
                    mSwipeRefreshLayout.setRefreshing(false);
                    // The cache is written only after a successful load, so offline starts show
                    // the last list that was fetched.
                    Hawk.put(KEY_CACHE, programArrayList);

                }

                @Override
                public void onFail() {
                    Log.d("tag", "onListReady: onFail");
                    // A failed request still leaves the screen usable: the spinner stops and the
                    // saved list, if any, replaces the shown rows.
                    mSwipeRefreshLayout.setRefreshing(false);
                    getFromCacheIfAvailable();
                }
            });

        } else {
            // Offline branch: no request is sent; stopping the spinner and reading the cache are
            // posted to the refresh layout's queue.
            Log.d("status", "SetUpRecordDataProcess: get cached data");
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

        // If nothing was ever saved under KEY_CACHE, the list is left as it was, for example empty
        // on a first offline start.
        if (Hawk.contains(KEY_CACHE)) {
            programArrayList.clear();
            programArrayList.addAll((Collection<? extends ProgramsModel>) Hawk.get(KEY_CACHE));
            pAdapter.notifyDataSetChanged();
            scaleAdapter.notifyDataSetChanged();

        }
    }


    @Override
    public void onRefresh() {
        Log.d("ss", "onRefresh: ");

        // Reached from a user swipe and from the post in onCreate; the spinner is set to true
        // again here before requestData runs.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {

                mSwipeRefreshLayout.setRefreshing(true);
                requestData();
            }
        });

    }
}
