/*
 * Carries one idea or reply between screens by flattening its fifteen fields into a Parcel and
 * reading them back. The Parcel constructor and writeToParcel must list the fields in the same
 * order and with the same types. CREATOR calls that constructor when Android rebuilds the object,
 * and CommentItemVO nests two of these objects through readParcelable. The getters and setters
 * keep the underscored field names as they are.
 */
package com.nordabex.xtm.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An idea (comment) or reply as the server sends it. reply_list_id "0": not a reply to a reply.
 * Counts are numeric strings; block_type 1: the author is blocked under this moment.
 */
public class CommentDetail implements Parcelable {

    private String id;
    private String user_id;
    private String forum_id;
    private String forum_user_id;
    private String forum_nike_name;
    private String user_sex;
    private int block_type;
    private String comment_content;
    private String date_time;
    private String zone;
    private int agree_flag;
    private String agree_count;
    private String reply_count;
    private String total;
    private String reply_list_id;

    public CommentDetail() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reading a String where an
     * int was written, or skipping a field, shifts every later value. Any string may come back
     * null, because writeString accepts null.
     */
    protected CommentDetail(Parcel in) {
        id = in.readString();
        user_id = in.readString();
        forum_id = in.readString();
        forum_user_id = in.readString();
        forum_nike_name = in.readString();
        user_sex = in.readString();
        // block_type and agree_flag are the only ints in the Parcel. On an object built with the
        // empty constructor they read 0, while every string field starts as null.
        block_type = in.readInt();
        comment_content = in.readString();
        date_time = in.readString();
        zone = in.readString();
        agree_flag = in.readInt();
        agree_count = in.readString();
        reply_count = in.readString();
        total = in.readString();
        reply_list_id = in.readString();
    }

    /**
     * The write order is the contract with the Parcel constructor. A new field has to be added at
     * the same position in both, or every value after it is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(user_id);
        dest.writeString(forum_id);
        dest.writeString(forum_user_id);
        dest.writeString(forum_nike_name);
        dest.writeString(user_sex);
        dest.writeInt(block_type);
        dest.writeString(comment_content);
        dest.writeString(date_time);
        dest.writeString(zone);
        dest.writeInt(agree_flag);
        dest.writeString(agree_count);
        dest.writeString(reply_count);
        dest.writeString(total);
        dest.writeString(reply_list_id);
    }

    /**
     * Returns 0 because none of the fields carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild instances. CommentItemVO relies on it when it reads its two
     * nested comments.
     */
    public static final Creator<CommentDetail> CREATOR = new Creator<CommentDetail>() {
        @Override
        public CommentDetail createFromParcel(Parcel in) {
            return new CommentDetail(in);
        }

        @Override
        public CommentDetail[] newArray(int size) {
            return new CommentDetail[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getForum_id() {
        return forum_id;
    }

    public void setForum_id(String forum_id) {
        this.forum_id = forum_id;
    }

    public String getForum_user_id() {
        return forum_user_id;
    }

    public void setForum_user_id(String forum_user_id) {
        this.forum_user_id = forum_user_id;
    }

    public String getForum_nike_name() {
        return forum_nike_name;
    }

    public void setForum_nike_name(String forum_nike_name) {
        this.forum_nike_name = forum_nike_name;
    }

    public String getUser_sex() {
        return user_sex;
    }

    public void setUser_sex(String user_sex) {
        this.user_sex = user_sex;
    }

    public int getBlock_type() {
        return block_type;
    }

    public void setBlock_type(int block_type) {
        this.block_type = block_type;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public int getAgree_flag() {
        return agree_flag;
    }

    public void setAgree_flag(int agree_flag) {
        this.agree_flag = agree_flag;
    }

    public String getAgree_count() {
        return agree_count;
    }

    public void setAgree_count(String agree_count) {
        this.agree_count = agree_count;
    }

    public String getReply_count() {
        return reply_count;
    }

    public void setReply_count(String reply_count) {
        this.reply_count = reply_count;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getReply_list_id() {
        return reply_list_id;
    }

    public void setReply_list_id(String reply_list_id) {
        this.reply_list_id = reply_list_id;
    }
}
