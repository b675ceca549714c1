// Stand-in for Glide's RequestBuilder: into() decodes the resource (synchronously here) into the view.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ViewTarget;

public final class RequestBuilder {
    private final Context context;
    private final int resourceId;

    RequestBuilder(Context context, int resourceId) {
        this.context = context;
        this.resourceId = resourceId;
    }

    public ViewTarget into(ImageView view) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false; // keep the image's own pixel size
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId, options);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
        return new ViewTarget(view, bitmap);
    }
}
