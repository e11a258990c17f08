package com.quexin.pickmedialib;

import java.util.ArrayList;

/**
 * Part of the pickmedialib replacement (not served): the files of a pick.
 */
public class PickerMediaResult {
    private final boolean picked;
    private final ArrayList<MediaFile> resultData;
    private final int requestType;

    public PickerMediaResult(boolean picked, ArrayList<MediaFile> resultData, int requestType) {
        this.picked = picked;
        this.resultData = resultData;
        this.requestType = requestType;
    }

    public boolean isPicked() {
        return picked;
    }

    public ArrayList<MediaFile> getResultData() {
        return resultData;
    }

    public int getRequestType() {
        return requestType;
    }
}
