package ps.nisaafm.radionisaa.Model;

import android.content.Context;
import android.content.Intent;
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
 * Rows of the news list; a tap opens the item in DetailsNewsActivity.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<NewsModel> list;

    public NewsAdapter(Context context, ArrayList<NewsModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_news, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final NewsModel item = list.get(position);
        Glide.with(context).load("" + item.getImage()).into(holder.image);
        holder.title.setText(item.getTitle());
        holder.date.setText(item.getDate());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, DetailsNewsActivity.class).putExtra("news", item));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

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
