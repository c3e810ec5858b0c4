/*
 * Carries a saved place in a story (name, path, id and line number, all as strings) between
 * screens inside an Intent as a Parcelable. The parcel constructor reads the four fields in the
 * same order writeToParcel writes them.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class BookmarkItem implements Parcelable {
    /**
     * Android uses this to rebuild instances from a Parcel; newArray only allocates an empty array
     * of the requested size.
     */
    public static final Parcelable.Creator<BookmarkItem> CREATOR = new Parcelable.Creator<BookmarkItem>() {
        @Override // android.os.Parcelable.Creator
        public BookmarkItem createFromParcel(Parcel parcel) {
            return new BookmarkItem(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public BookmarkItem[] newArray(int i) {
            return new BookmarkItem[i];
        }
    };
    public String lineNumber;
    public String storyId;
    public String storyName;
    public String storyPath;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public BookmarkItem(String storyName, String storyPath, String storyId, String lineNumber) {
        this.storyName = storyName;
        this.storyPath = storyPath;
        this.storyId = storyId;
        this.lineNumber = lineNumber;
    }

    /**
     * Reads must follow the write order exactly; swapping two of them would silently exchange
     * those fields.
     */
    public BookmarkItem(Parcel parcel) {
        this.storyName = parcel.readString();
        this.storyPath = parcel.readString();
        this.storyId = parcel.readString();
        this.lineNumber = parcel.readString();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.storyName);
        parcel.writeString(this.storyPath);
        parcel.writeString(this.storyId);
        parcel.writeString(this.lineNumber);
    }
}
