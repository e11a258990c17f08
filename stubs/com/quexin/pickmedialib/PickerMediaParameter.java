package com.quexin.pickmedialib;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the pickmedialib replacement (not served): what a pick asks for. The request type is
 * handed back unchanged in the result.
 */
public class PickerMediaParameter {
    boolean pictureOnly;
    int maxCount = 1;
    int minCount = 1;
    int requestType;
    final List<MediaFile> selected = new ArrayList<>();

    public PickerMediaParameter picture() {
        pictureOnly = true;
        return this;
    }

    public PickerMediaParameter max(int count) {
        maxCount = count;
        return this;
    }

    public PickerMediaParameter min(int count) {
        minCount = count;
        return this;
    }

    /** Files picked before: they stay in the result, ahead of the new ones. */
    public PickerMediaParameter selectedData(List<MediaFile> data) {
        selected.clear();
        if (data != null) {
            selected.addAll(data);
        }
        return this;
    }

    public PickerMediaParameter requestType(int type) {
        requestType = type;
        return this;
    }
}
