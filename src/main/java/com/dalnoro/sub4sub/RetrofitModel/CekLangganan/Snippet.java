/*
 * Gson model for a JSON object whose only mapped key is "resourceId", a nested object read and
 * replaced through a plain getter and setter.
 */
package com.dalnoro.sub4sub.RetrofitModel.CekLangganan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Snippet {

    /**
     * Stays null when the JSON has no "resourceId" key, so callers must check before reading into
     * it.
     */
    @SerializedName("resourceId")
    @Expose
    private ResourceId resourceId;

    public ResourceId getResourceId() {
        return resourceId;
    }

    public void setResourceId(ResourceId resourceId) {
        this.resourceId = resourceId;
    }

}
