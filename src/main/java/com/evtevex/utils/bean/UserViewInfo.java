package com.evtevex.utils.bean;

import android.graphics.Rect;

import com.previewlibrary.enitity.IThumbViewInfo;

/** One image of the preview viewer: its URL and the on-screen bounds it opens from. */
public class UserViewInfo implements IThumbViewInfo {
    private String url;
    private Rect bounds;

    /**
     * Leaves url and bounds null until they are set.
     */
    public UserViewInfo() {
    }

    public UserViewInfo(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Null until setBounds has run.
     */
    public Rect getBounds() {
        return bounds;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }
}
