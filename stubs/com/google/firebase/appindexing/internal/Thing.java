package com.google.firebase.appindexing.internal;

import android.os.Bundle;

import d.b.d.m.g.c_2;

/** Stand-in for the app indexing service's indexable: it keeps its properties and address. */
public class Thing {
    public final Bundle properties;
    public final String url;

    public Thing(Bundle properties, c_2 metadata, String url, String type) {
        this.properties = properties;
        this.url = url;
    }
}
