/* Stand-in for xUtils 2 (com.lidroid.xutils, not served): loads images into ImageViews through Picasso, whose own caches stand in for the configured cache path, sizes and expiry. */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class BitmapUtils {

    private final Picasso picasso;
    private Bitmap.Config bitmapConfig;
    private int loadingImage;
    private int loadFailedImage;
    private Animation loadAnimation;
    private boolean memoryCacheEnabled = true;
    private boolean diskCacheEnabled = true;

    public BitmapUtils(Context context) {
        picasso = Picasso.with(context);
    }

    public BitmapUtils(Context context, String diskCachePath, int memoryCacheSize, int diskCacheSize) {
        this(context);
    }

    public void configDefaultBitmapConfig(Bitmap.Config config) {
        bitmapConfig = config;
    }

    public void configDefaultLoadingImage(int resId) {
        loadingImage = resId;
    }

    public void configDefaultLoadFailedImage(int resId) {
        loadFailedImage = resId;
    }

    /**
     * The expiry is dropped here. How long a cached image stays depends on Picasso and the HTTP
     * cache headers the server sends, not on this value.
     */
    public void configDefaultCacheExpiry(long expiry) {
    }

    public void configDefaultImageLoadAnimation(Animation animation) {
        loadAnimation = animation;
    }

    public void configMemoryCacheEnabled(boolean enabled) {
        memoryCacheEnabled = enabled;
    }

    public void configDiskCacheEnabled(boolean enabled) {
        diskCacheEnabled = enabled;
    }

    public void pauseTasks() {
        picasso.pauseTag(this);
    }

    public void resumeTasks() {
        picasso.resumeTag(this);
    }

    public void display(final ImageView container, String uri) {
        if (TextUtils.isEmpty(uri)) {
            picasso.cancelRequest(container);
            if (loadFailedImage != 0) container.setImageResource(loadFailedImage);
            return;
        }
        RequestCreator request = picasso.load(uri).tag(this);
        if (loadingImage != 0) request.placeholder(loadingImage);
        if (loadFailedImage != 0) request.error(loadFailedImage);
        if (bitmapConfig != null) request.config(bitmapConfig);
        if (!memoryCacheEnabled) request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
        if (!diskCacheEnabled) request.networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE);
        if (loadAnimation == null) {
            request.into(container);
            return;
        }
        final Animation animation = loadAnimation;
        request.noFade().into(container, new Callback() {
            @Override
            public void onSuccess() {
                container.startAnimation(animation);
            }

            @Override
            public void onError() {
            }
        });
    }
}
