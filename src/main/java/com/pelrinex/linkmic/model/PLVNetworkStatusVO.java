/*
 * Holds one network quality sample for the user named by uid: packet loss in each direction as a
 * percentage, and delay in each direction in milliseconds. Each field is nullable so that an
 * unmeasured value stays absent, and the setters return this so that a sample can be built in one
 * chained expression.
 */
package com.pelrinex.linkmic.model;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

public class PLVNetworkStatusVO {
    @Nullable
    public String uid;
    /**
     * The range annotations are lint hints only. The setters store any value, such as 150f or -1f,
     * without checking it.
     */
    @Nullable
    @FloatRange(from = 0, to = 100)
    public Float upPackageLost;
    @Nullable
    @FloatRange(from = 0, to = 100)
    public Float downPackageLost;
    @Nullable
    @IntRange(from = 0)
    public Integer upDelayMs;
    @Nullable
    @IntRange(from = 0)
    public Integer downDelayMs;

    @Nullable
    public Integer getDownDelayMs() {
        return downDelayMs;
    }

    @Nullable
    public Float getDownPackageLost() {
        return downPackageLost;
    }

    @Nullable
    public String getUid() {
        return uid;
    }

    @Nullable
    public Integer getUpDelayMs() {
        return upDelayMs;
    }

    @Nullable
    public Float getUpPackageLost() {
        return upPackageLost;
    }

    /**
     * Returning this allows chains such as new
     * PLVNetworkStatusVO().setUid(uid).setUpDelayMs(30).setDownDelayMs(45).
     */
    public PLVNetworkStatusVO setDownDelayMs(@Nullable Integer downDelayMs) {
        this.downDelayMs = downDelayMs;
        return this;
    }

    public PLVNetworkStatusVO setDownPackageLost(@Nullable Float downPackageLost) {
        this.downPackageLost = downPackageLost;
        return this;
    }

    public PLVNetworkStatusVO setUid(@Nullable String uid) {
        this.uid = uid;
        return this;
    }

    public PLVNetworkStatusVO setUpDelayMs(@Nullable Integer upDelayMs) {
        this.upDelayMs = upDelayMs;
        return this;
    }

    public PLVNetworkStatusVO setUpPackageLost(@Nullable Float upPackageLost) {
        this.upPackageLost = upPackageLost;
        return this;
    }

    @Override
    public String toString() {
        return "PLVNetworkStatusVO{" +
                "uid='" + uid + '\'' +
                ", upPackageLost=" + upPackageLost +
                ", downPackageLost=" + downPackageLost +
                ", upDelayMs=" + upDelayMs +
                ", downDelayMs=" + downDelayMs +
                '}';
    }
}
