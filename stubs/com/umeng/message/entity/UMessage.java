// Stand-in for the Umeng push SDK's message entity; not served by any registry.
package com.umeng.message.entity;

/**
 * Only five of the Umeng message fields exist here.
 */
public class UMessage {
    public String title;
    public String text;
    public String custom;
    public String url;
    public String activity;
}
