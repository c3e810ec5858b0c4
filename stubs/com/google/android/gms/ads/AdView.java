package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import d.b.b.b.a.c_2;
import d.b.b.b.a.e_2;

/**
 * Stand-in for the ads service's banner (the service is not rebuilt): a load always succeeds,
 * later on the main thread, and tells the listener set by then. It draws nothing.
 */
public class AdView extends View {
    private c_2 listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner for the request. */
    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.e();
            }
        });
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }
}
