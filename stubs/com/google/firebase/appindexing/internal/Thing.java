package com.google.firebase.appindexing.internal;

import android.os.Bundle;

import d.b.d.m.g.c_2;

/** Stand-in for the app indexing service's indexable: its properties, metadata, address and type. */
public class Thing {
    public final Bundle properties;
    public final c_2 metadata;
    public final String url;
    public final String type;

    public Thing(Bundle properties, c_2 metadata, String url, String type) {
        this.properties = properties;
        this.metadata = metadata;
        this.url = url;
        this.type = type;
    }
}
