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
 * Rows of the programs list; a tap opens the program in DetailsNewsActivity.
 */
public class ProgramsAdapter extends RecyclerView.Adapter<ProgramsAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<ProgramsModel> list;

    public ProgramsAdapter(Context context, ArrayList<ProgramsModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_program, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ProgramsModel item = list.get(position);
        Glide.with(context).load("" + item.getImage()).into(holder.image);
        holder.title.setText(item.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, DetailsNewsActivity.class).putExtra("program", item));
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

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.rowImage);
            title = view.findViewById(R.id.rowTitle);
        }
    }
}
