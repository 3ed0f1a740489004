/*
 * Holds an immutable article (title, content and asset path) that is passed between screens as a
 * Parcelable extra.
 */
package com.oblafen.chong.wy.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BellesLettresModel implements Parcelable {

	private final String title;
	private final String content;
	private final String path;

	public BellesLettresModel(String title, String content, String path) {
		this.title = title;
		this.content = content;
		this.path = path;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getPath() {
		return path;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.title);
		dest.writeString(this.content);
		dest.writeString(this.path);
	}

	/**
	 * Reads the three strings in the same order that writeToParcel wrote them; reordering either
	 * side would swap the fields on the receiving screen.
	 */
	protected BellesLettresModel(Parcel in) {
		this.title = in.readString();
		this.content = in.readString();
		this.path = in.readString();
	}

	/**
	 * Used by getParcelableExtra to rebuild the model from its parcel.
	 */
	public static final Creator<BellesLettresModel> CREATOR = new Creator<BellesLettresModel>() {
		@Override
		public BellesLettresModel createFromParcel(Parcel source) {
			return new BellesLettresModel(source);
		}

		@Override
		public BellesLettresModel[] newArray(int size) {
			return new BellesLettresModel[size];
		}
	};
}
