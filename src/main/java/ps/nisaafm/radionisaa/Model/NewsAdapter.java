/*
 * Binds news items to the shared feed rows, reading image, title and date from NewsModel and
 * sending a tapped item under the key "news".
 */
package ps.nisaafm.radionisaa.Model;

import android.content.Context;

import java.util.ArrayList;

/**
 * Rows of the news list: image, title and date.
 */
public class NewsAdapter extends FeedAdapter<NewsModel> {

    public NewsAdapter(Context context, ArrayList<NewsModel> list) {
        super(context, list, "news");
    }

    @Override
    String getImage(NewsModel item) {
        return item.getImage();
    }

    @Override
    String getTitle(NewsModel item) {
        return item.getTitle();
    }

    @Override
    String getDate(NewsModel item) {
        return item.getDate();
    }
}
