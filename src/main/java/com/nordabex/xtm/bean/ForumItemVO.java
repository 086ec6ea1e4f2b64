/*
 * Holds one moment for list screens and data binding. It extends BaseObservable so layouts can
 * observe it, although none of the setters here send change notifications. The server keys map
 * onto the private fields. The transient fields are skipped by Java serialization and by JSON
 * libraries that honour transient, so the parsed content, the icon flag, the row type and the
 * sticky header text exist only on the client. The history list calls getItemType to choose
 * between a header row and a data row.
 */
package com.nordabex.xtm.bean;

import androidx.databinding.BaseObservable;

import java.util.List;

/**
 * A moment. Fields carry the server's JSON keys; forum_content_json is a JSON array text of
 * {content_type, content_detail} entries. Counts are numeric strings, create_time epoch seconds.
 * flags: agree_flag 1 agreed, collection_flag 1 followed / 2 not, pin_type 1 pinned; privacy_type
 * "1" public, "2" public read-only, "3" private. The rest is kept on the client: the parsed content,
 * whether it holds a picture, and the row type and header text of the history list.
 */
public class ForumItemVO extends BaseObservable {

    /**
     * These are the row kinds that getItemType returns for the history list. A header row shows
     * stickyHeadName, and a data row shows the moment.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_DATA = 2;

    private String id;
    private String user_id;
    private String forum_nike_name;
    private String user_sex;
    /**
     * block_type, agree_flag, collection_flag and pin_type are ints, so they read 0 when absent.
     * Zero matches none of the flag values listed above.
     */
    private int block_type;
    private String last_login_time;
    private String date_time;
    private String create_time;
    private String forum_content;
    private String forum_content_json;
    private int agree_flag;
    private String agree_count;
    private String comment_count;
    private int collection_flag;
    /**
     * The counts are strings, so any arithmetic on them needs parsing and a fallback for null.
     */
    private String collection_count;
    private int pin_type;
    /**
     * privacy_type is a string code, so comparisons must use string equality with "1", "2" or "3",
     * not int values.
     */
    private String privacy_type;
    private String zone;
    private int year;

    /**
     * Stays null until something parses forum_content_json into it. Nothing in this class keeps
     * the two in step.
     */
    private transient List<ForumContentBean> forumContentList;
    /**
     * This field is public and is also read through isIcon, so it can be set directly without a
     * setter.
     */
    public transient boolean icon;
    /**
     * Starts as TYPE_DATA, so every moment read from the server is a data row until
     * setItemDataType marks it as a header.
     */
    private transient int itemDataType = TYPE_DATA;
    private transient String stickyHeadName;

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

    public String getLast_login_time() {
        return last_login_time;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getForum_content() {
        return forum_content;
    }

    public void setForum_content(String forum_content) {
        this.forum_content = forum_content;
    }

    public String getForum_content_json() {
        return forum_content_json;
    }

    public void setForum_content_json(String forum_content_json) {
        this.forum_content_json = forum_content_json;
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

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public int getCollection_flag() {
        return collection_flag;
    }

    public void setCollection_flag(int collection_flag) {
        this.collection_flag = collection_flag;
    }

    public String getCollection_count() {
        return collection_count;
    }

    public void setCollection_count(String collection_count) {
        this.collection_count = collection_count;
    }

    public int getPin_type() {
        return pin_type;
    }

    public void setPin_type(int pin_type) {
        this.pin_type = pin_type;
    }

    public String getPrivacy_type() {
        return privacy_type;
    }

    public void setPrivacy_type(String privacy_type) {
        this.privacy_type = privacy_type;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public List<ForumContentBean> getForumContentList() {
        return forumContentList;
    }

    public void setForumContentList(List<ForumContentBean> forumContentList) {
        this.forumContentList = forumContentList;
    }

    public boolean isIcon() {
        return icon;
    }

    /**
     * Returns the same value as getItemDataType. List adapters that ask for an item's type through
     * getItemType get TYPE_HEADER or TYPE_DATA.
     */
    public int getItemType() {
        return itemDataType;
    }

    public int getItemDataType() {
        return itemDataType;
    }

    public void setItemDataType(int itemDataType) {
        this.itemDataType = itemDataType;
    }

    public String getStickyHeadName() {
        return stickyHeadName;
    }

    public void setStickyHeadName(String stickyHeadName) {
        this.stickyHeadName = stickyHeadName;
    }
}
