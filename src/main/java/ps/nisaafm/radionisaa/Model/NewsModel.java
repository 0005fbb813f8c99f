/*
 * Holds one news item as five strings and carries it between screens as a Parcelable; CREATOR
 * rebuilds it through the Parcel constructor.
 */
package ps.nisaafm.radionisaa.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One news item of the feed; its fields are the feed's keys.
 */
public class NewsModel implements Parcelable {

    private String title;
    private String date;
    private String body;
    private String image;
    private String link;

    /**
     * Reads in exactly the order writeToParcel writes: title, date, body, image, link. Changing
     * the order on one side alone swaps fields when the item is read back.
     */
    protected NewsModel(Parcel in) {
        title = in.readString();
        date = in.readString();
        body = in.readString();
        image = in.readString();
        link = in.readString();
    }

    /**
     * Android looks this up by the name CREATOR when an extra such as "news" is read back, so it
     * must stay public static.
     */
    public static final Creator<NewsModel> CREATOR = new Creator<NewsModel>() {
        @Override
        public NewsModel createFromParcel(Parcel in) {
            return new NewsModel(in);
        }

        @Override
        public NewsModel[] newArray(int size) {
            return new NewsModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(date);
        dest.writeString(body);
        dest.writeString(image);
        dest.writeString(link);
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getBody() {
        return body;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
