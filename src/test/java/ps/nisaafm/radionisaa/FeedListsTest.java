/*
 * Checks, under Robolectric and against the LocalServer feeds, that the news and programs lists
 * load two rows and that tapping the first row opens the details screen with the right extra. It
 * also checks that the cached list is shown when the feed fails or the device is offline, and that
 * a body that is not a JSON list reaches onFail. The helpers open a list screen, wait on the main
 * looper until its adapter holds two items, then lay it out so view holders exist.
 */
package ps.nisaafm.radionisaa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import ps.nisaafm.radionisaa.Model.OnListQuery;
import ps.nisaafm.radionisaa.Request.NisaaRestClientUsage;

@RunWith(RobolectricTestRunner.class)
public class FeedListsTest {

    /**
     * Two news items, of which only the first has a date and a body; the body's two image tags,
     * quoted in different styles, must vanish from the details text, leaving "One two".
     */
    private static final String NEWS = "[{\"title\":\"First\",\"date\":\"2026-12-01\","
            + "\"body\":\"<p>One<img src=\\\"a.png\\\"> two<img src='b.png'/></p>\"},{\"title\":\"Second\"}]";
    private static final String PROGRAMS = "[{\"title\":\"Morning\",\"description\":\"Daily<img src=\\\"m.png\\\">\"},"
            + "{\"title\":\"Evening\"}]";

    @Rule
    public final LocalServer server = new LocalServer();

    @Test
    public void newsRowOpensItsDetails() throws Exception {
        server.feed = NEWS;
        Activity details = openDetailsOfFirstRow(NewsActivity.class, "news", "First");
        assertEquals("First", text(details, R.id.textViewTitle));
        assertEquals("2026-12-01", text(details, R.id.textViewDate));
        assertEquals("One two", text(details, R.id.textViewDetail).trim());

        ((DetailsNewsActivity) details).onSupportNavigateUp();
        assertTrue(details.isFinishing());
    }

    @Test
    public void programRowOpensItsDetails() throws Exception {
        server.feed = PROGRAMS;
        Activity details = openDetailsOfFirstRow(ProgramsActivity.class, "program", "Morning");
        // Program details show the programs screen title and an empty date, because programs carry
        // no date.
        assertEquals("البرامج", details.getTitle().toString());
        assertEquals("", text(details, R.id.textViewDate));
        assertEquals("Daily", text(details, R.id.textViewDetail).trim());
    }

    @Test
    public void cachedListIsShownWhenTheFeedFailsOrOffline() throws Exception {
        server.feed = NEWS;
        // This load, with a working feed, fills the cache that the next two loads fall back on.
        loadedRows(NewsActivity.class);

        // From here the feed answers 500, so the two rows can only come from the cache.
        server.status = 500;
        assertEquals("First", firstRowTitle(loadedRows(NewsActivity.class)));

        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network isOnline is false, so the screen must show the cached rows
        // without the feed.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("First", firstRowTitle(loadedRows(NewsActivity.class)));
    }

    @Test
    public void bodyThatIsNoListReportsFailure() throws Exception {
        // A truncated JSON object fails to parse, and for an empty body Gson returns null, so both
        // bodies must reach onFail exactly once.
        for (String body : new String[] {"{\"title\":", ""}) {
            server.feed = body;
            AtomicInteger fails = new AtomicInteger();
            new NisaaRestClientUsage().getProgramsFeed(new OnListQuery() {
                @Override
                public void onListReady(ArrayList<?> list) {
                }

                @Override
                public void onFail() {
                    fails.incrementAndGet();
                }
            });
            LocalServer.waitFor(() -> fails.get() == 1);
        }
    }

    private Activity openDetailsOfFirstRow(Class<? extends Activity> list, String key, String title) throws Exception {
        RecyclerView rows = loadedRows(list);
        assertEquals(title, firstRowTitle(rows));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailsNewsActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.hasExtra(key));
        return Robolectric.buildActivity(DetailsNewsActivity.class, intent).setup().get();
    }

    /** Opens the list screen and waits until it shows the two items of the feed or the cache. */
    private RecyclerView loadedRows(Class<? extends Activity> list) throws Exception {
        RecyclerView rows = Robolectric.buildActivity(list).setup().get().findViewById(R.id.recyclerview);
        LocalServer.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // A measure and a layout at a fixed size make RecyclerView create its holders; without
        // them findViewHolderForAdapterPosition(0) would be null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        return rows;
    }

    private static String firstRowTitle(RecyclerView rows) {
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        return ((TextView) row.findViewById(R.id.rowTitle)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
