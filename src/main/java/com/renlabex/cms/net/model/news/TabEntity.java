/*
 * Channel tab model that can travel both through Java serialization and through an Android Parcel.
 * The Parcel path carries only id, name and type; everything else falls back to defaults on the
 * receiving side.
 */
package com.renlabex.cms.net.model.news;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TabEntity implements Serializable, Parcelable {
    /**
     * 频道id
     */
    public int id;
    /**
     * 频道名称
     */
    public String name;
    public boolean isSelect;
    public int tabType;
    public int type;
    public String channel;
    public int redPacketNum;

    /**
     * Only id, name and tabType are set; type, channel and redPacketNum start at 0 or null, and
     * isSelect starts false.
     */
    public TabEntity(int id, String name, int tabType) {
        this.id = id;
        this.name = name;
        this.tabType = tabType;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is id, name, type; the private Parcel constructor reads in the same order,
        // so both must change together or values land in the wrong fields.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.type);
    }

    /**
     * A tab rebuilt here has tabType 0, isSelect false, channel null and redPacketNum 0, since
     * none of those were written.
     */
    private TabEntity(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.type= in.readInt();
    }

    /**
     * Required by the Parcelable contract; newArray returns an array of nulls of the requested
     * size.
     */
    public static final Parcelable.Creator<TabEntity> CREATOR = new Parcelable.Creator<TabEntity>() {
        public TabEntity createFromParcel(Parcel source) {
            return new TabEntity(source);
        }

        public TabEntity[] newArray(int size) {
            return new TabEntity[size];
        }
    };
}
