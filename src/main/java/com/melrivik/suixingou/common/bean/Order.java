/*
 * Extends BaseOrder with the commodity an order refers to, its source value and a related user,
 * and makes the whole object Parcelable. writeToParcel lets BaseOrder store its part first and
 * then appends these three fields. The Parcel constructor reads them in the same sequence after
 * super(in), and CREATOR connects the two.
 */
package com.melrivik.suixingou.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.melrivik.suixingou.common.bean.source.ASource;

public class Order extends BaseOrder {
    //商品实体
    private Commodity commodity;
    @ASource
    private int source;
    private User relationUser;



    public User getRelationUser() {
        return relationUser;
    }

    public void setRelationUser(User relationUser) {
        this.relationUser = relationUser;
    }

    public Commodity getCommodity() {
        return commodity;
    }

    public void setCommodity(Commodity commodity) {
        this.commodity = commodity;
    }

    public int getSource() {
        return source;
    }

    public void setSource(@ASource int source) {
        this.source = source;
    }

    public Order() {
    }

    public Order(Parcel in) {
        // BaseOrder's fields come first in the parcel, so they must be read before commodity.
        super(in);
        commodity = in.readParcelable(Commodity.class.getClassLoader());
        source = in.readInt();
        relationUser = in.readParcelable(User.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Nested beans are written with a fixed flag value of 1. A null commodity or user is
        // written as a null marker and read back as null.
        dest.writeParcelable(this.commodity, 1);
        dest.writeInt(this.source);
        dest.writeParcelable(this.relationUser, 1);
    }

    public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    @Override
    public String toString() {
        // Prints only the three fields declared here, without BaseOrder's fields.
        return "Order{" +
                "commodity=" + commodity +
                ", source=" + source +
                ", relationUser=" + relationUser +
                '}';
    }

}
