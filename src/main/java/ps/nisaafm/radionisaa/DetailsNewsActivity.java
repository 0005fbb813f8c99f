/*
 * Shows the detail screen for one item passed in the launching intent's extras, either a program
 * record under "program" or a news record under "news". onCreate binds the header image, title,
 * date and body views first, because both initializer methods write into those fields, and then
 * picks one initializer by key. Each initializer reads its parcelable back out of the same extras,
 * loads the image with Glide and shows the HTML body as text.
 */
package ps.nisaafm.radionisaa;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import ps.nisaafm.radionisaa.Model.NewsModel;
import ps.nisaafm.radionisaa.Model.ProgramsModel;

public class DetailsNewsActivity extends BaseActivity {

    private ImageView img;
    private TextView txtTitle;
    private TextView txtBody;
    private TextView txtDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_news);
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        } catch (Exception e) {
        }

        img = findViewById(R.id.imageViewHeaderDetail);
        txtTitle = findViewById(R.id.textViewTitle);
        txtDate = findViewById(R.id.textViewDate);
        txtBody = findViewById(R.id.textViewDetail);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // The program key is checked first, so extras holding both keys show the program; with
            // neither key, or with no extras at all, the views keep what the layout gave them.
            if (b.containsKey("program")) {
                setTitle("البرامج");
                initializeProgramViews();

            } else if (b.containsKey("news")) {
                initializeNewsViews();
            }
        }


    }

    private void initializeNewsViews() {
        NewsModel newsRecord = getIntent().getExtras().getParcelable("news");
        Log.d("newss", "onCreate: " + newsRecord.getLink());
        Glide.with(this).load("" + newsRecord.getImage()).into(img);
        txtTitle.setText(newsRecord.getTitle());
        txtDate.setText(newsRecord.getDate());
        // The lazy pattern removes each image tag on its own, e.g. "a<img src=x>b<img src=y>c"
        // becomes "abc"; the string concatenation on the next line turns the Spanned from
        // Html.fromHtml into plain text.
        String body = newsRecord.getBody().replaceAll("<img.+?>", "");
        txtBody.setText("" + Html.fromHtml(body));
    }

    private void initializeProgramViews() {
        ProgramsModel programRecord = getIntent().getExtras().getParcelable("program");
        Log.d("program", "onCreate: " + programRecord.getLink());
        Glide.with(this).load("" + programRecord.getImage()).into(img);
        txtTitle.setText(programRecord.getTitle());
        // Program records carry no date here, so the date view is emptied.
        txtDate.setText("");
        String body = programRecord.getDescription().replaceAll("<img.+?>", "");
        txtBody.setText("" + Html.fromHtml(body));


    }

    @Override
    public boolean onSupportNavigateUp() {
        // Respond to the action bar's Up/Home button

        finish();
        return super.onSupportNavigateUp();
    }
}
