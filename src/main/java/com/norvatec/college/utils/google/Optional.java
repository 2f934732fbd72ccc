/*
 * Immutable holder for a possibly null value; only construction and or-default lookup are
 * provided.
 */
package com.norvatec.college.utils.google;

/**
 * 可能为空的值(仿 Guava Optional)
 */
public final class Optional<T> {
    private final T reference;

    private Optional(T reference) {
        this.reference = reference;
    }

    /**
     * Accepts null, in which case or() returns its default.
     */
    public static <T> Optional<T> fromNullable(T nullableReference) {
        return new Optional<>(nullableReference);
    }

    /**
     * Rejects null at once with a NullPointerException.
     */
    public static <T> Optional<T> of(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return new Optional<>(reference);
    }

    public T or(T defaultValue) {
        return reference != null ? reference : defaultValue;
    }
}
