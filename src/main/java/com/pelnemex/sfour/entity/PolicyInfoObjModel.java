/*
 * Plain holder for policy details: the content, a uid, channel id, name and type, a page URL, a
 * creation date string and a numeric id. Values are stored and returned as they are, with no
 * parsing or checks.
 */
package com.pelnemex.sfour.entity;

public final class PolicyInfoObjModel {

    /**
     * The channel id is kept as a String here, unlike the Integer from ChannelIdConfig, so
     * comparing the two needs a conversion.
     */
    private String channelId;

    private String channelName;

    private String channelType;

    private String createDate;

    private int id;

    private String pageUrl;

    private String privContent;

    private String privUid;

    /**
     * Every String field starts empty rather than null and id stays 0, so an object with nothing
     * set returns empty strings and 0.
     */
    public PolicyInfoObjModel() {
        this.privUid = "";
        this.privContent = "";
        this.channelId = "";
        this.channelName = "";
        this.channelType = "";
        this.pageUrl = "";
        this.createDate = "";
    }

    public final String getChannelId() {
        return this.channelId;
    }

    public final String getChannelName() {
        return this.channelName;
    }

    public final String getChannelType() {
        return this.channelType;
    }

    public final String getCreateDate() {
        return this.createDate;
    }

    public final int getId() {
        return this.id;
    }

    public final String getPageUrl() {
        return this.pageUrl;
    }

    public final String getPrivContent() {
        return this.privContent;
    }

    public final String getPrivUid() {
        return this.privUid;
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public final void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public final void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public final void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public final void setPrivContent(String privContent) {
        this.privContent = privContent;
    }

    public final void setPrivUid(String privUid) {
        this.privUid = privUid;
    }

    @Override
    public String toString() {
        // Only pageUrl is printed, so logging this object leaves out the policy text and all other
        // fields.
        return "PolicyInfoObjModel(pageUrl='" + this.pageUrl + "')";
    }
}
