package ps.nisaafm.radionisaa.Model;

import android.content.Context;

import java.util.ArrayList;

/**
 * Rows of the programs list: image and title; programs carry no date.
 */
public class ProgramsAdapter extends FeedAdapter<ProgramsModel> {

    public ProgramsAdapter(Context context, ArrayList<ProgramsModel> list) {
        super(context, list, "program");
    }

    @Override
    String getImage(ProgramsModel item) {
        return item.getImage();
    }

    @Override
    String getTitle(ProgramsModel item) {
        return item.getTitle();
    }

    @Override
    String getDate(ProgramsModel item) {
        return "";
    }
}
