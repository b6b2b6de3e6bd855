/*
 * Carries one entry of the order list as ten strings, from a header type and date to an order id,
 * post code and status, and implements Parcelable so entries can be passed between components in
 * an Intent or Bundle. Getters and setters store and return the references as given, with no
 * checks or conversion. The Parcel constructor and writeToParcel share one fixed field order,
 * which is the only link between writing and reading.
 */
package com.zalrivik.onetwoonedrycleanersdriver.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This POJO class is for set and get the order list.
 */
public class LDOrderListPojo implements Parcelable {
    /**
     * Every field starts as "", so a default-built entry never returns null from a getter unless
     * null is set or read from a parcel.
     */
    private String myHeaderTypeSTR = "";
    private String myDateSTR = "";
    private String myTodaysInactivePickupSTR = "";
    private String myTodaysInactiveDeliverySTR = "";
    private String myOrderListTypeSTR = "";
    private String myTimeSlotSTR = "";
    private String myListIdSTR = "";
    private String myOrderIDSTR = "";
    private String myPostCodeSTR = "";
    private String myStatusSTR = "";

    /**
     * Reads the ten strings by position: the seventh readString fills myListIdSTR because
     * writeToParcel writes it seventh, so both lists must change together.
     */
    public LDOrderListPojo(Parcel in) {
        this.myHeaderTypeSTR = in.readString();
        this.myDateSTR = in.readString();
        this.myTodaysInactivePickupSTR = in.readString();
        this.myTodaysInactiveDeliverySTR = in.readString();
        this.myOrderListTypeSTR = in.readString();
        this.myTimeSlotSTR = in.readString();
        this.myListIdSTR = in.readString();
        this.myOrderIDSTR = in.readString();
        this.myPostCodeSTR = in.readString();
        this.myStatusSTR = in.readString();
    }

    /**
     * Leaves all ten fields as "" for callers that fill the entry through setters.
     */
    public LDOrderListPojo() {
    }

    public String getMyHeaderTypeSTR() {
        return myHeaderTypeSTR;
    }

    public void setMyHeaderTypeSTR(String myHeaderTypeSTR) {
        this.myHeaderTypeSTR = myHeaderTypeSTR;
    }

    public String getMyDateSTR() {
        return myDateSTR;
    }

    public void setMyDateSTR(String myDateSTR) {
        this.myDateSTR = myDateSTR;
    }

    public String getMyTodaysInactivePickupSTR() {
        return myTodaysInactivePickupSTR;
    }

    public void setMyTodaysInactivePickupSTR(String myTodaysInactivePickupSTR) {
        this.myTodaysInactivePickupSTR = myTodaysInactivePickupSTR;
    }

    public String getMyTodaysInactiveDeliverySTR() {
        return myTodaysInactiveDeliverySTR;
    }

    public void setMyTodaysInactiveDeliverySTR(String myTodaysInactiveDeliverySTR) {
        this.myTodaysInactiveDeliverySTR = myTodaysInactiveDeliverySTR;
    }

    public String getMyOrderListTypeSTR() {
        return myOrderListTypeSTR;
    }

    public void setMyOrderListTypeSTR(String myOrderListTypeSTR) {
        this.myOrderListTypeSTR = myOrderListTypeSTR;
    }

    public String getMyTimeSlotSTR() {
        return myTimeSlotSTR;
    }

    public void setMyTimeSlotSTR(String myTimeSlotSTR) {
        this.myTimeSlotSTR = myTimeSlotSTR;
    }

    public String getMyListIdSTR() {
        return myListIdSTR;
    }

    public void setMyListIdSTR(String myListIdSTR) {
        this.myListIdSTR = myListIdSTR;
    }

    public String getMyOrderIDSTR() {
        return myOrderIDSTR;
    }

    public void setMyOrderIDSTR(String myOrderIDSTR) {
        this.myOrderIDSTR = myOrderIDSTR;
    }

    public String getMyPostCodeSTR() {
        return myPostCodeSTR;
    }

    public void setMyPostCodeSTR(String myPostCodeSTR) {
        this.myPostCodeSTR = myPostCodeSTR;
    }

    public String getMyStatusSTR() {
        return myStatusSTR;
    }

    public void setMyStatusSTR(String myStatusSTR) {
        this.myStatusSTR = myStatusSTR;
    }

    /**
     * Zero because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not read, since strings are written the same way in every case; a null field is
     * written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.myHeaderTypeSTR);
        dest.writeString(this.myDateSTR);
        dest.writeString(this.myTodaysInactivePickupSTR);
        dest.writeString(this.myTodaysInactiveDeliverySTR);
        dest.writeString(this.myOrderListTypeSTR);
        dest.writeString(this.myTimeSlotSTR);
        dest.writeString(this.myListIdSTR);
        dest.writeString(this.myOrderIDSTR);
        dest.writeString(this.myPostCodeSTR);
        dest.writeString(this.myStatusSTR);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild entries from a Parcel;
     * newArray makes typed arrays of them.
     */
    public static final Creator<LDOrderListPojo> CREATOR = new Creator<LDOrderListPojo>() {
        @Override
        public LDOrderListPojo createFromParcel(Parcel source) {
            return new LDOrderListPojo(source);
        }

        @Override
        public LDOrderListPojo[] newArray(int size) {
            return new LDOrderListPojo[size];
        }
    };
}
