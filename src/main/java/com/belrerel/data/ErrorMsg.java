/*
 * Value object for the localized error and purchase messages, read from JSON by
 * ErrorMsgJsonAdapter. It has seven required texts fixed at construction and two optional ones
 * assigned afterward. equals, hashCode and toString use only the seven required texts, so the
 * optional ones never affect comparison or the logged form.
 */
package com.belrerel.data;

import com.squareup.moshi.JsonClass;

import java.util.Objects;

@JsonClass(generateAdapter = true)
public final class ErrorMsg {
    /**
     * Set once by the constructor; ErrorMsgJsonAdapter refuses to build an ErrorMsg if any of
     * these is null or absent.
     */
    public final String err_localize;
    public final String err_versionInfo;
    public final String err_userInfo;
    public final String err_purchaseFail;
    public final String err_productNull;
    public final String err_purchaseRetry;
    public final String err_purchasePending;
    /** Optional: the text when a permission is denied, and the one asking to allow notifications. */
    public String permissionDenied;
    public String allowNotification;

    /**
     * Takes the required texts in field order; the optional ones stay null until assigned.
     */
    public ErrorMsg(String err_localize, String err_versionInfo, String err_userInfo, String err_purchaseFail,
            String err_productNull, String err_purchaseRetry, String err_purchasePending) {
        this.err_localize = err_localize;
        this.err_versionInfo = err_versionInfo;
        this.err_userInfo = err_userInfo;
        this.err_purchaseFail = err_purchaseFail;
        this.err_productNull = err_productNull;
        this.err_purchaseRetry = err_purchaseRetry;
        this.err_purchasePending = err_purchasePending;
    }

    /**
     * Checks the required fields in declaration order and returns false at the first mismatch.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ErrorMsg)) {
            return false;
        }
        ErrorMsg msg = (ErrorMsg) o;
        if (!Objects.equals(err_localize, msg.err_localize)) {
            return false;
        }
        if (!Objects.equals(err_versionInfo, msg.err_versionInfo)) {
            return false;
        }
        if (!Objects.equals(err_userInfo, msg.err_userInfo)) {
            return false;
        }
        if (!Objects.equals(err_purchaseFail, msg.err_purchaseFail)) {
            return false;
        }
        if (!Objects.equals(err_productNull, msg.err_productNull)) {
            return false;
        }
        if (!Objects.equals(err_purchaseRetry, msg.err_purchaseRetry)) {
            return false;
        }
        if (!Objects.equals(err_purchasePending, msg.err_purchasePending)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the seven texts as ((((((a*31+b)*31+c)*31+d)*31+e)*31+f)*31)+g in field order. The
        // int arithmetic wraps on overflow as Java defines, so the result stays deterministic.
        int result = err_localize.hashCode() * 31;
        result = (result + err_versionInfo.hashCode()) * 31;
        result = (result + err_userInfo.hashCode()) * 31;
        result = (result + err_purchaseFail.hashCode()) * 31;
        result = (result + err_productNull.hashCode()) * 31;
        result = (result + err_purchaseRetry.hashCode()) * 31;
        return err_purchasePending.hashCode() + result;
    }

    @Override
    public String toString() {
        // Lists the seven required texts only; permissionDenied and allowNotification are left
        // out.
        return new StringBuilder("ErrorMsg(err_localize=").append(err_localize).append(", err_versionInfo=")
                .append(err_versionInfo).append(", err_userInfo=").append(err_userInfo)
                .append(", err_purchaseFail=").append(err_purchaseFail).append(", err_productNull=")
                .append(err_productNull).append(", err_purchaseRetry=").append(err_purchaseRetry)
                .append(", err_purchasePending=").append(err_purchasePending).append(')').toString();
    }
}
