/*
 * Pairs a result string with a PaymentData payload as an immutable value; equals, hashCode and
 * toString use both fields, result before data.
 */
package com.belrerel.data;

import com.squareup.moshi.JsonClass;

import runtimechecks.Checks;

@JsonClass(generateAdapter = true)
public final class PaymentVO {
    public final PaymentData data;
    public final String result;

    /**
     * Takes result first even though data is declared first; PaymentVOJsonAdapter calls it in this
     * order.
     */
    public PaymentVO(String result, PaymentData data) {
        this.result = result;
        this.data = data;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaymentVO)) {
            return false;
        }
        PaymentVO paymentVO = (PaymentVO) other;
        if (!Checks.areEqual(this.result, paymentVO.result)) {
            return false;
        }
        if (!Checks.areEqual(this.data, paymentVO.data)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Same as 31 * result.hashCode() + data.hashCode(); both fields are dereferenced, so both
        // must be non-null, which PaymentVOJsonAdapter ensures for decoded values.
        return this.data.hashCode() + (this.result.hashCode() * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb2 = new StringBuilder();
        sb2.append("PaymentVO(");
        sb2.append("result=");
        sb2.append(this.result);
        sb2.append(", ");
        sb2.append("data=");
        sb2.append(this.data);
        sb2.append(')');
        return sb2.toString();
    }
}
