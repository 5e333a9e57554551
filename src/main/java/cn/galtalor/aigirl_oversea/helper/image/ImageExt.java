/*
 * Carries one media item's URL, thumbnail URL, type string and pixel size, and makes it Parcelable
 * so it can travel in an Intent or Bundle. writeToParcel and the Parcel constructor must keep the
 * same field order, and CREATOR uses that constructor to rebuild each item.
 */
package cn.galtalor.aigirl_oversea.helper.image;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageExt implements Parcelable {
    /**
     * 缩略图链接
     */
    public String thumbnailUrl;

    /**
     * 图片链接
     */
    private String url;
    /**
     * 图片类型，如 gif、video
     */
    private String photo_type;

    /**
     * 图片的宽度
     */
    private int width;
    /**
     * 图片的高度
     */
    private int height;

    /**
     * Leaves width and height at zero, which makes ImageUtils.loadImageExt give the view a
     * wrap-content height.
     */
    public ImageExt() {
    }

    /**
     * Type and thumbnailUrl stay null, which ImageUtils treats as a plain image.
     */
    public ImageExt(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public void setType(String type) {
        photo_type = type;
    }

    public String getType() {
        return photo_type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order is url, type, width, height, then thumbnail URL; changing it here without the
        // constructor below misreads every field after the change.
        parcel.writeString(url);
        parcel.writeString(photo_type);
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeString(thumbnailUrl);
    }

    public static final Creator<ImageExt> CREATOR = new Creator<ImageExt>() {
        @Override
        public ImageExt[] newArray(int size) {
            return new ImageExt[size];
        }

        @Override
        public ImageExt createFromParcel(Parcel parcel) {
            return new ImageExt(parcel);
        }
    };

    public ImageExt(Parcel parcel) {
        url = parcel.readString();
        photo_type = parcel.readString();
        width = parcel.readInt();
        height = parcel.readInt();
        thumbnailUrl = parcel.readString();
    }
}
