/*
 * Rebuilds KWPayParams from a Parcel and allocates typed arrays for Android's Parcelable
 * machinery; the two overridden methods just delegate to fromParcel and newParamsArray.
 */
package com.ralredex.abstractsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

class KWPayParamsCreator implements Parcelable.Creator<KWPayParams> {
	public KWPayParams fromParcel(Parcel in) {
		return new KWPayParams(in);
	}

	public KWPayParams[] newParamsArray(int size) {
		return new KWPayParams[size];
	}

	@Override
	public KWPayParams createFromParcel(Parcel in) {
		return fromParcel(in);
	}

	@Override
	public KWPayParams[] newArray(int size) {
		return newParamsArray(size);
	}
}
