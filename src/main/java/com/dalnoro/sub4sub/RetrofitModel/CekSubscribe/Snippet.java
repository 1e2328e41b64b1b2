/*
 * Gson model for a JSON object whose one mapped key, "resourceId", holds a nested object, kept in
 * a field with a getter and setter.
 */
package com.dalnoro.sub4sub.RetrofitModel.CekSubscribe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Snippet {

    /**
     * Gson fills this from the "resourceId" key and leaves it null when that key is missing.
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
