/*
 * Holds a set of String values and one list of strings as a serializable bean whose String fields
 * start as empty text, so a fresh object can be read without null checks on them. The list field
 * mImage is the exception and reads null until a list is set. Setters store their argument as
 * given, so passing null replaces an empty default with null.
 */
package com.ixrotra.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class PromotionDetailModel implements Serializable {

	private static final long serialVersionUID = 3871753249767874218L;
	/**
	 * As a worked case, on a new object getmTitle() returns empty text rather than null, so
	 * calling a String method on the result does not throw. The same unset read on
	 * PromotionDetailInfo would return null.
	 */
	private String mTitle = "";
	private String mIcon = "";
	private String mType = "";
	private String mYj = "";
	private String mJg = "";
	private String mXj = "";
	private String mDgTimes = "";
	private String mUpDate = "";
	private String mTimeSpace = "";
	private String mDescription = "";
	private String mBqCode = "";
	/**
	 * mImage has no initializer. setmImage keeps the caller's list reference and getmImage returns
	 * it, so later edits to that list show through, and on a fresh object iteration needs a null
	 * check first.
	 */
	private ArrayList<String> mImage;
	private String mOrgid = "";
	private String mActionType = "";
	private String mIsClear = "";
	private String mProid = "";
	private String mOffid = "";

	public String getmBqCode() {
		return mBqCode;
	}

	public void setmBqCode(String mBqCode) {
		this.mBqCode = mBqCode;
	}

	public String getmTitle() {
		return mTitle;
	}

	public void setmTitle(String mTitle) {
		this.mTitle = mTitle;
	}

	public String getmJg() {
		return mJg;
	}

	public void setmJg(String mJg) {
		this.mJg = mJg;
	}

	public String getmIcon() {
		return mIcon;
	}

	public void setmIcon(String mIcon) {
		this.mIcon = mIcon;
	}

	public String getmType() {
		return mType;
	}

	public void setmType(String mType) {
		this.mType = mType;
	}

	public String getmOrgid() {
		return mOrgid;
	}

	public void setmOrgid(String mOrgid) {
		this.mOrgid = mOrgid;
	}

	public String getmActionType() {
		return mActionType;
	}

	public void setmActionType(String mActionType) {
		this.mActionType = mActionType;
	}

	public String getmProid() {
		return mProid;
	}

	/**
	 * Accessor order does not follow field order, since the mIsClear pair sits between the mProid
	 * getter and setter; this has no effect on behaviour.
	 */
	public String getmIsClear() {
		return mIsClear;
	}

	public void setmIsClear(String mIsClear) {
		this.mIsClear = mIsClear;
	}

	public void setmProid(String mProid) {
		this.mProid = mProid;
	}

	public String getmOffid() {
		return mOffid;
	}

	public void setmOffid(String mOffid) {
		this.mOffid = mOffid;
	}

	public String getmYj() {
		return mYj;
	}

	public void setmYj(String mYj) {
		this.mYj = mYj;
	}

	public String getmXj() {
		return mXj;
	}

	public void setmXj(String mXj) {
		this.mXj = mXj;
	}

	public String getmDgTimes() {
		return mDgTimes;
	}

	public void setmDgTimes(String mDgTimes) {
		this.mDgTimes = mDgTimes;
	}

	public String getmUpDate() {
		return mUpDate;
	}

	public void setmUpDate(String mUpDate) {
		this.mUpDate = mUpDate;
	}

	public String getmTimeSpace() {
		return mTimeSpace;
	}

	public void setmTimeSpace(String mTimeSpace) {
		this.mTimeSpace = mTimeSpace;
	}

	public String getmDescription() {
		return mDescription;
	}

	public void setmDescription(String mDescription) {
		this.mDescription = mDescription;
	}

	public ArrayList<String> getmImage() {
		return mImage;
	}

	public void setmImage(ArrayList<String> mImage) {
		this.mImage = mImage;
	}

}
