/*
 * Parcelable update description holding a name, release note, download URL, version code, minimum
 * code, a force flag and a dialog flag, so it can travel in fragment arguments. The public
 * constructor leaves isForce at 0. writeToParcel and the Parcel constructor must handle the fields
 * in the same order.
 */
package com.example.xh.toolsdk.update;

import android.os.Parcel;
import android.os.Parcelable;

public class Version implements Parcelable {

  public final String name;
  public final String note;
  public final String URL;
  public final int code;
  public final int minCode;
  /**
   * Not set by the public constructor; UpdateWrapFragment treats 1 as a forced update.
   */
  public int isForce;
  public boolean showDialogFlag;

  public Version( String name, String note, String url, int code,int minCode,boolean showDialogFlag) {
    this.name = name;
    this.note = note;
    this.URL = url;
    this.code = code;
    this.minCode = minCode;
    this.showDialogFlag = showDialogFlag;
  }

  @Override
  public String toString() {
    return "Version{" + "name='" + name + '\'' + ", note='" + note + '\'' + ", URL='" + URL + '\''
        + ", code=" + code + ", minCode=" +minCode+",showDialogFlag"+showDialogFlag+'}';
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.name);
    dest.writeString(this.note);
    dest.writeString(this.URL);
    dest.writeInt(this.code);
    dest.writeInt(this.minCode);
    dest.writeInt(this.isForce);
    // true is written as byte 1 and false as 0; the reader maps any non-zero byte back to true.
    dest.writeByte(this.showDialogFlag ? (byte) 1 : (byte) 0);
  }

  protected Version(Parcel in) {
    this.name = in.readString();
    this.note = in.readString();
    this.URL = in.readString();
    this.code = in.readInt();
    this.minCode = in.readInt();
    this.isForce = in.readInt();
    this.showDialogFlag = in.readByte() != 0;
  }

  public static final Parcelable.Creator<Version> CREATOR = new Parcelable.Creator<Version>() {
    @Override
    public Version createFromParcel(Parcel source) {
      return new Version(source);
    }

    @Override
    public Version[] newArray(int size) {
      return new Version[size];
    }
  };
}
