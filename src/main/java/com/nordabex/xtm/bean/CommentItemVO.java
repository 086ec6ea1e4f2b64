/*
 * Pairs an idea with the idea it answers and carries both through a Parcel as nested CommentDetail
 * objects. Each is written with writeParcelable and read back with readParcelable, so either one
 * may be null on both sides.
 */
package com.nordabex.xtm.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One idea with the one it answers (at_comment).
 */
public class CommentItemVO implements Parcelable {

    private CommentDetail comment;
    private CommentDetail at_comment;

    public CommentItemVO() {
    }

    /**
     * The class loader lets the nested CREATOR be found. The read order, comment first and then
     * at_comment, mirrors writeToParcel.
     */
    protected CommentItemVO(Parcel in) {
        comment = in.readParcelable(CommentDetail.class.getClassLoader());
        at_comment = in.readParcelable(CommentDetail.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(comment, flags);
        dest.writeParcelable(at_comment, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommentItemVO> CREATOR = new Creator<CommentItemVO>() {
        @Override
        public CommentItemVO createFromParcel(Parcel in) {
            return new CommentItemVO(in);
        }

        @Override
        public CommentItemVO[] newArray(int size) {
            return new CommentItemVO[size];
        }
    };

    public CommentDetail getComment() {
        return comment;
    }

    public void setComment(CommentDetail comment) {
        this.comment = comment;
    }

    public CommentDetail getAt_comment() {
        return at_comment;
    }

    public void setAt_comment(CommentDetail at_comment) {
        this.at_comment = at_comment;
    }
}
