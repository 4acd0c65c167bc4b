package com.chad.library.a.a.g;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class a {

    // Inflates the layout with the given parent, without attaching it
    public static final View a(ViewGroup parent, int id) {
        // Passing false for attachToRoot means the parent only supplies layout params, so the
        // caller must add the returned view.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(id, parent, false);
        return inflate;
    }
}
