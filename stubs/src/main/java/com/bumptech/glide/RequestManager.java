// Stand-in for Glide's RequestManager: starts image requests for its context.
package com.bumptech.glide;

import android.content.Context;

public final class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder load(int resourceId) {
        return new RequestBuilder(context, resourceId);
    }
}
