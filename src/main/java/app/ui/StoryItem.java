package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Story entry passed between screens. Parcel order is title, children, position, and both sides
 * must keep it.
 */
public class StoryItem implements Parcelable {
    public static final Parcelable.Creator<StoryItem> CREATOR = new Parcelable.Creator<StoryItem>() {
        @Override // android.os.Parcelable.Creator
        public StoryItem createFromParcel(Parcel parcel) {
            return new StoryItem(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public StoryItem[] newArray(int i) {
            return new StoryItem[i];
        }
    };
    public int position;
    public ArrayList<String> children;
    public String title;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public StoryItem(Parcel parcel) {
        this.title = parcel.readString();
        this.children = parcel.createStringArrayList();
        this.position = parcel.readInt();
    }

    /**
     * This constructor leaves children null and position 0.
     */
    public StoryItem(String title) {
        this.title = title;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.title);
        // A null children list survives the trip: it is read back as null.
        parcel.writeStringList(this.children);
        parcel.writeInt(this.position);
    }
}
