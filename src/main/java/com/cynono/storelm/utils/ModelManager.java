package com.cynono.storelm.utils;

import com.cynono.storelm.entity.StoreEntity;

/**
 * Holds the store that is open, a model too large for an intent's extras.
 */
public class ModelManager {
    private static final ModelManager instance = new ModelManager();
    private StoreEntity largeModel;

    public static ModelManager getInstance() {
        return instance;
    }

    public void setLargeModel(StoreEntity largeModel) {
        this.largeModel = largeModel;
    }

    public void clearModel() {
        largeModel = null;
    }
}
