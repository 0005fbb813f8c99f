/*
 * Drives the RecyclerView rows of a feed list for any Parcelable item type. Subclasses only say
 * how to read an item's image, title and date, while the shared code inflates row_feed, fills its
 * three views and wires the tap. A tap starts DetailsNewsActivity with the whole item parcelled
 * under the subclass's key, so the details screen must read that same key.
 */
package ps.nisaafm.radionisaa.Model;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import ps.nisaafm.radionisaa.DetailsNewsActivity;
import ps.nisaafm.radionisaa.R;

/**
 * Rows of a feed list, over the list that the screen holds; a tap opens the item in
 * DetailsNewsActivity as the extra named by key.
 */
abstract class FeedAdapter<T extends Parcelable> extends RecyclerView.Adapter<FeedAdapter.ViewHolder> {

    private final Context context;
    /**
     * The same list object the screen passed in, so getItemCount follows the screen's changes once
     * the adapter is notified of them.
     */
    private final ArrayList<T> list;
    private final String key;

    FeedAdapter(Context context, ArrayList<T> list, String key) {
        this.context = context;
        this.list = list;
        this.key = key;
    }

    abstract String getImage(T item);

    abstract String getTitle(T item);

    abstract String getDate(T item);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_feed, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final T item = list.get(position);
        Glide.with(context).load("" + getImage(item)).into(holder.image);
        holder.title.setText(getTitle(item));
        holder.date.setText(getDate(item));
        // The listener is set on every bind because holders are reused for other positions; the
        // final item is captured, so each tap sends the item bound at that moment.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, DetailsNewsActivity.class).putExtra(key, item));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the three row views once per inflated row, so binding does not search the view tree
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final TextView title;
        private final TextView date;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.rowImage);
            title = view.findViewById(R.id.rowTitle);
            date = view.findViewById(R.id.rowDate);
        }
    }
}
