/*
 * Holds one program as four strings, with no date, and carries it between screens as a Parcelable
 * rebuilt by CREATOR.
 */
package ps.nisaafm.radionisaa.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One program of the feed; its fields are the feed's keys.
 */
public class ProgramsModel implements Parcelable {

    private String title;
    private String description;
    private String image;
    private String link;

    /**
     * Must read in the order writeToParcel writes: title, description, image, link. A mismatch
     * swaps the strings without any error.
     */
    protected ProgramsModel(Parcel in) {
        title = in.readString();
        description = in.readString();
        image = in.readString();
        link = in.readString();
    }

    /**
     * Looked up by name when the "program" extra is read back, so it must stay public static and
     * be called CREATOR.
     */
    public static final Creator<ProgramsModel> CREATOR = new Creator<ProgramsModel>() {
        @Override
        public ProgramsModel createFromParcel(Parcel in) {
            return new ProgramsModel(in);
        }

        @Override
        public ProgramsModel[] newArray(int size) {
            return new ProgramsModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(image);
        dest.writeString(link);
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
