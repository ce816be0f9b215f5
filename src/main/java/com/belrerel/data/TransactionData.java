/*
 * Immutable value holding sixteen transaction fields, set through one constructor whose parameter
 * order, userId first and serviceId last, differs from the field declaration order. equals,
 * hashCode and toString all walk the fields in that constructor order. Comparisons use == for the
 * long fields and Checks.areEqual for the rest, with amount boxed to Float first. A new field has
 * to be added to the constructor and to all three methods so that equal objects keep hashing
 * alike.
 */
package com.belrerel.data;

import com.squareup.moshi.JsonClass;

import runtimechecks.Checks;

@JsonClass(generateAdapter = true)
public final class TransactionData {
    /**
     * Fields are declared alphabetically; positional callers must follow the constructor's order
     * instead.
     */
    public final float amount;
    public final long bonusCoinExpiredAt;
    public final long chargeBonusCoin;
    public final long chargeCoin;
    public final long chargeMileage;
    public final long coinExpiredAt;
    public final String currency;
    public final long mileageExpiredAt;
    public final String paymentMenu;
    public final String paymentProviderName;
    public final String redirectUrl;
    public final String serviceId;
    public final String tradeId;
    public final String tradeSeq;
    public final String transactionId;
    public final long userId;

    /**
     * Six long parameters follow paymentMenu in a row, so swapping two of them compiles without
     * error, and the same holds for the neighbouring String parameters.
     */
    public TransactionData(long userId, String redirectUrl, float amount, String currency, String tradeId, String tradeSeq, String paymentProviderName, String transactionId, String paymentMenu, long chargeCoin, long chargeBonusCoin, long chargeMileage, long coinExpiredAt, long bonusCoinExpiredAt, long mileageExpiredAt, String serviceId) {
        this.userId = userId;
        this.redirectUrl = redirectUrl;
        this.amount = amount;
        this.currency = currency;
        this.tradeId = tradeId;
        this.tradeSeq = tradeSeq;
        this.paymentProviderName = paymentProviderName;
        this.transactionId = transactionId;
        this.paymentMenu = paymentMenu;
        this.chargeCoin = chargeCoin;
        this.chargeBonusCoin = chargeBonusCoin;
        this.chargeMileage = chargeMileage;
        this.coinExpiredAt = coinExpiredAt;
        this.bonusCoinExpiredAt = bonusCoinExpiredAt;
        this.mileageExpiredAt = mileageExpiredAt;
        this.serviceId = serviceId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TransactionData)) {
            return false;
        }
        TransactionData transactionData = (TransactionData) other;
        // Fields are compared in constructor order, and the first difference ends the comparison.
        if (this.userId != transactionData.userId) {
            return false;
        }
        if (!Checks.areEqual(this.redirectUrl, transactionData.redirectUrl)) {
            return false;
        }
        // amount is boxed so that the same helper used for objects can compare it.
        if (!Checks.areEqual(Float.valueOf(this.amount), Float.valueOf(transactionData.amount))) {
            return false;
        }
        if (!Checks.areEqual(this.currency, transactionData.currency)) {
            return false;
        }
        if (!Checks.areEqual(this.tradeId, transactionData.tradeId)) {
            return false;
        }
        if (!Checks.areEqual(this.tradeSeq, transactionData.tradeSeq)) {
            return false;
        }
        if (!Checks.areEqual(this.paymentProviderName, transactionData.paymentProviderName)) {
            return false;
        }
        if (!Checks.areEqual(this.transactionId, transactionData.transactionId)) {
            return false;
        }
        if (!Checks.areEqual(this.paymentMenu, transactionData.paymentMenu)) {
            return false;
        }
        // The six long fields are compared with ==, which is exact value equality.
        if (this.chargeCoin != transactionData.chargeCoin) {
            return false;
        }
        if (this.chargeBonusCoin != transactionData.chargeBonusCoin) {
            return false;
        }
        if (this.chargeMileage != transactionData.chargeMileage) {
            return false;
        }
        if (this.coinExpiredAt != transactionData.coinExpiredAt) {
            return false;
        }
        if (this.bonusCoinExpiredAt != transactionData.bonusCoinExpiredAt) {
            return false;
        }
        if (this.mileageExpiredAt != transactionData.mileageExpiredAt) {
            return false;
        }
        if (!Checks.areEqual(this.serviceId, transactionData.serviceId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each String field's hashCode is called directly, so each must be non-null when hashing.
        int hashCode = this.paymentMenu.hashCode();
        int hashCode2 = this.transactionId.hashCode();
        int hashCode3 = this.paymentProviderName.hashCode();
        int hashCode4 = this.tradeSeq.hashCode();
        int hashCode5 = this.tradeId.hashCode();
        int hashCode6 = this.currency.hashCode();
        // amount contributes its raw bit pattern, so 0.0f and -0.0f hash differently.
        int floatToIntBits = Float.floatToIntBits(this.amount);
        int hashCode7 = this.redirectUrl.hashCode();
        // Long.hashCode XORs the two 32-bit halves of the value; for userId 5 the result is 5.
        int hashCode8 = Long.valueOf(this.userId).hashCode();
        // Unrolls h = 31 * h + next over the constructor order, from userId to serviceId, and int
        // overflow wraps. Example with two fields: userId 5 and a redirectUrl hash of 7 give 5 *
        // 31 + 7 = 162 before amount is folded in.
        return this.serviceId.hashCode() + ((Long.valueOf(this.mileageExpiredAt).hashCode() + ((Long.valueOf(this.bonusCoinExpiredAt).hashCode() + ((Long.valueOf(this.coinExpiredAt).hashCode() + ((Long.valueOf(this.chargeMileage).hashCode() + ((Long.valueOf(this.chargeBonusCoin).hashCode() + ((Long.valueOf(this.chargeCoin).hashCode() + ((hashCode + ((hashCode2 + ((hashCode3 + ((hashCode4 + ((hashCode5 + ((hashCode6 + ((floatToIntBits + ((hashCode7 + (hashCode8 * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public String toString() {
        // Builds TransactionData(userId=..., ..., serviceId=...) in constructor order; a null
        // String prints as "null" because StringBuilder.append accepts null.
        StringBuilder sb2 = new StringBuilder();
        sb2.append("TransactionData(");
        sb2.append("userId=");
        sb2.append(this.userId);
        sb2.append(", ");
        sb2.append("redirectUrl=");
        sb2.append(this.redirectUrl);
        sb2.append(", ");
        sb2.append("amount=");
        sb2.append(this.amount);
        sb2.append(", ");
        sb2.append("currency=");
        sb2.append(this.currency);
        sb2.append(", ");
        sb2.append("tradeId=");
        sb2.append(this.tradeId);
        sb2.append(", ");
        sb2.append("tradeSeq=");
        sb2.append(this.tradeSeq);
        sb2.append(", ");
        sb2.append("paymentProviderName=");
        sb2.append(this.paymentProviderName);
        sb2.append(", ");
        sb2.append("transactionId=");
        sb2.append(this.transactionId);
        sb2.append(", ");
        sb2.append("paymentMenu=");
        sb2.append(this.paymentMenu);
        sb2.append(", ");
        sb2.append("chargeCoin=");
        sb2.append(this.chargeCoin);
        sb2.append(", ");
        sb2.append("chargeBonusCoin=");
        sb2.append(this.chargeBonusCoin);
        sb2.append(", ");
        sb2.append("chargeMileage=");
        sb2.append(this.chargeMileage);
        sb2.append(", ");
        sb2.append("coinExpiredAt=");
        sb2.append(this.coinExpiredAt);
        sb2.append(", ");
        sb2.append("bonusCoinExpiredAt=");
        sb2.append(this.bonusCoinExpiredAt);
        sb2.append(", ");
        sb2.append("mileageExpiredAt=");
        sb2.append(this.mileageExpiredAt);
        sb2.append(", ");
        sb2.append("serviceId=");
        sb2.append(this.serviceId);
        sb2.append(')');
        return sb2.toString();
    }
}
