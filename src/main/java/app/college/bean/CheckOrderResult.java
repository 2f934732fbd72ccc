/*
 * Holds the message and status that OrderApi.checkOrder delivers. It has Kotlin-style data-class
 * members: accessors, componentN for destructuring, copy, and value equality over both fields.
 */
package app.college.bean;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CheckOrderResult {
    @NotNull
    public String message;
    public int status;

    public CheckOrderResult(@NotNull String message, int status) {
        this.message = message;
        this.status = status;
    }

    public final void setMessage(@NotNull String message) {
        this.message = message;
    }

    @NotNull
    public final String getMessage() {
        return this.message;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    /**
     * Bit 1 of mask keeps this result's message and bit 2 keeps its status in place of the
     * arguments. For example, mask 1 on a result with status 2, called with status 5, yields the
     * old message with status 5.
     */
    public static CheckOrderResult copy$default(CheckOrderResult result, String message, int status, int mask, Object marker) {
        if ((mask & 1) != 0) {
            message = result.message;
        }
        if ((mask & 2) != 0) {
            status = result.status;
        }
        return result.copy(message, status);
    }

    @NotNull
    public final String component1() {
        return this.message;
    }

    @NotNull
    public final CheckOrderResult copy(@NotNull String message, int status) {
        return new CheckOrderResult(message, status);
    }

    public final int component2() {
        return this.status;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckOrderResult)) {
            return false;
        }
        CheckOrderResult result = (CheckOrderResult) obj;
        // Intrinsics.areEqual compares the messages in a null-safe way and status is compared by
        // value, matching the two fields hashCode uses.
        return Intrinsics.areEqual((Object) this.message, (Object) result.message) && this.status == result.status;
    }

    @Override
    public int hashCode() {
        // Combines both fields in int arithmetic, so large values wrap. For message "ok" (hash
        // 3548) and status 1 this gives 3548 * 31 + 1 = 109989. message must not be null here.
        return this.message.hashCode() * 31 + this.status;
    }

    @Override
    @NotNull
    public String toString() {
        return "CheckOrderBean(message=" + this.message + ", status=" + this.status + ")";
    }
}
