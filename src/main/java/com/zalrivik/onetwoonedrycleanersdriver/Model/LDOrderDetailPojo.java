/*
 * Carries one row of an order's detail list as five strings and implements Parcelable so the row
 * can be placed in an Intent or Bundle and rebuilt on the other side. writeToParcel and the Parcel
 * constructor must list the fields in the same order, because a Parcel is read back by position,
 * not by name. Fields start as empty strings, so a fresh object's getters return "" until a setter
 * or parcel stores something else.
 */
package com.zalrivik.onetwoonedrycleanersdriver.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This POJO class is for set and get the order detail list.
 */
public class LDOrderDetailPojo implements Parcelable {
    private String myMainCategory = "";
    private String myMainCategoryProfileImageUrl = "";
    private String mySubCategory = "";
    private String mySubCtegoryCount = "";
    private String HeaderType = "";

    /**
     * Reads back the five strings in writeToParcel's order; a new field must be added at the same
     * position in both or every later field shifts.
     */
    public LDOrderDetailPojo(Parcel in) {
        this.myMainCategory = in.readString();
        this.myMainCategoryProfileImageUrl = in.readString();
        this.mySubCategory = in.readString();
        this.mySubCtegoryCount = in.readString();
        this.HeaderType = in.readString();
    }

    public LDOrderDetailPojo() {
    }

    public String getMyMainCategory() {
        return myMainCategory;
    }

    public void setMyMainCategory(String myMainCategory) {
        this.myMainCategory = myMainCategory;
    }

    public String getMyMainCategoryProfileImageUrl() {
        return myMainCategoryProfileImageUrl;
    }

    public void setMyMainCategoryProfileImageUrl(String myMainCategoryProfileImageUrl) {
        this.myMainCategoryProfileImageUrl = myMainCategoryProfileImageUrl;
    }

    public String getMySubCategory() {
        return mySubCategory;
    }

    public void setMySubCategory(String mySubCategory) {
        this.mySubCategory = mySubCategory;
    }

    public String getMySubCtegoryCount() {
        return mySubCtegoryCount;
    }

    public void setMySubCtegoryCount(String mySubCtegoryCount) {
        this.mySubCtegoryCount = mySubCtegoryCount;
    }

    public String getHeaderType() {
        return HeaderType;
    }

    public void setHeaderType(String headerType) {
        HeaderType = headerType;
    }

    /**
     * Zero because only strings are written, no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.myMainCategory);
        dest.writeString(this.myMainCategoryProfileImageUrl);
        dest.writeString(this.mySubCategory);
        dest.writeString(this.mySubCtegoryCount);
        dest.writeString(this.HeaderType);
    }

    /**
     * Android finds this static field by its name CREATOR to rebuild objects, and uses newArray to
     * make typed arrays of them.
     */
    public static final Creator<LDOrderDetailPojo> CREATOR = new Creator<LDOrderDetailPojo>() {
        @Override
        public LDOrderDetailPojo createFromParcel(Parcel source) {
            return new LDOrderDetailPojo(source);
        }

        @Override
        public LDOrderDetailPojo[] newArray(int size) {
            return new LDOrderDetailPojo[size];
        }
    };
}
