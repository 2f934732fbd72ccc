/*
 * Reads values from an optional Bundle by key through an unchecked generic cast, and returns null
 * or a given default instead of failing when there is no bundle.
 */
package com.norvatec.college.ui.base;

import android.content.Intent;
import android.os.Bundle;

import app.file.LogUtils;

/**
 * Intent extra.
 *
 */
public class Extras {
    private Bundle bundle;

    public Extras(Bundle bundle) {
        this.bundle = bundle;
    }

    public Extras(Intent intent) {
        // Intent.getExtras returns null when the intent has no extras, which the getters below
        // treat as empty.
        this.bundle = intent.getExtras();
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String name) {
        if (bundle == null) {
            return null;
        } else {
            try {
                return (T) bundle.get(name);
            } catch (ClassCastException e) {
                LogUtils.e(e.getMessage(), e);
                return null;
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String name, T defaultValue) {
        if (bundle == null) {
            return defaultValue;
        } else {
            try {
                // A key that is present but holds null yields null, not the default. For example,
                // get("UID", -1) on a bundle without UID returns -1.
                if (bundle != null && bundle.containsKey(name)) {
                    return (T) bundle.get(name);
                }
            } catch (Exception e) {
                LogUtils.e(e.getMessage(), e);
            }

            return defaultValue;
        }
    }

    public boolean containsKey(String name) {
        return (bundle != null && bundle.containsKey(name));
    }
}
