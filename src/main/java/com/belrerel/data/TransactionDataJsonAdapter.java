/*
 * Converts between a flat JSON object of sixteen transaction properties and an immutable
 * TransactionData, using Moshi. The constructor fixes the order of the key table, which sets the
 * index each key maps to in fromJson. It also asks the Moshi instance for three value adapters
 * (long, string, float) that every property of the same type reuses. fromJson fills one boxed
 * local per property in a single pass over the object, then checks all of them in table order and
 * builds the result. toJson writes the properties back in that same order, and the adapter holds
 * no mutable state after construction.
 */
package com.belrerel.data;

import checks.NullChecks;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import errors.JsonErrors;

import java.io.IOException;
import java.util.Objects;

import sets.EmptyAnnotationSet;

import writers.AdapterWrites;

public final class TransactionDataJsonAdapter extends JsonAdapter<TransactionData> {
    /**
     * Key names in the order the switch in fromJson expects: index 0 is userId and index 15 is
     * serviceId, so inserting or reordering a name here shifts the meaning of every case below.
     */
    public final JsonReader.Options options;
    /**
     * Adapter for primitive long, shared by userId, chargeCoin, chargeBonusCoin, chargeMileage and
     * the three ...ExpiredAt properties.
     */
    public final JsonAdapter<Long> longAdapter;
    /**
     * Shared by the eight text properties, from redirectUrl to serviceId.
     */
    public final JsonAdapter<String> stringAdapter;
    /**
     * Adapter for primitive float, used only by amount.
     */
    public final JsonAdapter<Float> floatAdapter;

    /**
     * Rejects a null Moshi before any lookup; the same annotation set instance is passed to all
     * three adapter lookups.
     */
    public TransactionDataJsonAdapter(Moshi moshi) {
        NullChecks.checkParameterNotNull(moshi, "moshi");
        this.options = JsonReader.Options.of("userId", "redirectUrl", "amount", "currency", "tradeId", "tradeSeq", "paymentProviderName", "transactionId", "paymentMenu", "chargeCoin", "chargeBonusCoin", "chargeMileage", "coinExpiredAt", "bonusCoinExpiredAt", "mileageExpiredAt", "serviceId");
        EmptyAnnotationSet emptySet = EmptyAnnotationSet.INSTANCE;
        this.longAdapter = moshi.adapter(Long.TYPE, emptySet, "userId");
        this.stringAdapter = moshi.adapter(String.class, emptySet, "redirectUrl");
        this.floatAdapter = moshi.adapter(Float.TYPE, emptySet, "amount");
    }

    /**
     * Reads one JSON object; a key not in options is skipped with its value, and a repeated key
     * overwrites the earlier value because each case just reassigns its local. A JSON null for a
     * known key fails at once through unexpectedNull, while an absent key fails only after the
     * whole object is read. All sixteen keys are required and none has a default.
     */
    @Override
    public TransactionData fromJson(JsonReader reader) throws IOException {
        NullChecks.checkParameterNotNull(reader, "reader");
        reader.beginObject();
        // Each local stays null until its key is seen, which is how the checks after the loop tell
        // a missing key from a present one.
        Long userId = null;
        Long chargeBonusCoin = null;
        Long chargeMileage = null;
        Long coinExpiredAt = null;
        Long bonusCoinExpiredAt = null;
        Long mileageExpiredAt = null;
        Float amount = null;
        Long chargeCoin = null;
        String redirectUrl = null;
        String currency = null;
        String tradeId = null;
        String tradeSeq = null;
        String paymentProviderName = null;
        String transactionId = null;
        String paymentMenu = null;
        String serviceId = null;
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key is not listed; for
            // -1 both skipName and skipValue are needed so the reader moves past the whole pair
            // before the next hasNext.
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    userId = this.longAdapter.fromJson(reader);
                    if (userId == null) {
                        // Every case repeats this pattern: a present key whose value reads as null
                        // is reported here, with the property name and its JSON key.
                        throw JsonErrors.unexpectedNull("userId", "userId", reader);
                    }
                    break;
                case 1:
                    redirectUrl = this.stringAdapter.fromJson(reader);
                    if (redirectUrl == null) {
                        throw JsonErrors.unexpectedNull("redirectUrl", "redirectUrl", reader);
                    }
                    break;
                case 2:
                    // amount is held as a 32-bit float, so not every whole number above 16777216
                    // is exact; for example, 16777217 in the JSON is read as 16777216.
                    amount = this.floatAdapter.fromJson(reader);
                    if (amount == null) {
                        throw JsonErrors.unexpectedNull("amount", "amount", reader);
                    }
                    break;
                case 3:
                    currency = this.stringAdapter.fromJson(reader);
                    if (currency == null) {
                        throw JsonErrors.unexpectedNull("currency", "currency", reader);
                    }
                    break;
                case 4:
                    tradeId = this.stringAdapter.fromJson(reader);
                    if (tradeId == null) {
                        throw JsonErrors.unexpectedNull("tradeId", "tradeId", reader);
                    }
                    break;
                case 5:
                    tradeSeq = this.stringAdapter.fromJson(reader);
                    if (tradeSeq == null) {
                        throw JsonErrors.unexpectedNull("tradeSeq", "tradeSeq", reader);
                    }
                    break;
                case 6:
                    paymentProviderName = this.stringAdapter.fromJson(reader);
                    if (paymentProviderName == null) {
                        throw JsonErrors.unexpectedNull("paymentProviderName", "paymentProviderName", reader);
                    }
                    break;
                case 7:
                    transactionId = this.stringAdapter.fromJson(reader);
                    if (transactionId == null) {
                        throw JsonErrors.unexpectedNull("transactionId", "transactionId", reader);
                    }
                    break;
                case 8:
                    paymentMenu = this.stringAdapter.fromJson(reader);
                    if (paymentMenu == null) {
                        throw JsonErrors.unexpectedNull("paymentMenu", "paymentMenu", reader);
                    }
                    break;
                case 9:
                    chargeCoin = this.longAdapter.fromJson(reader);
                    if (chargeCoin == null) {
                        throw JsonErrors.unexpectedNull("chargeCoin", "chargeCoin", reader);
                    }
                    break;
                case 10:
                    chargeBonusCoin = this.longAdapter.fromJson(reader);
                    if (chargeBonusCoin == null) {
                        throw JsonErrors.unexpectedNull("chargeBonusCoin", "chargeBonusCoin", reader);
                    }
                    break;
                case 11:
                    chargeMileage = this.longAdapter.fromJson(reader);
                    if (chargeMileage == null) {
                        throw JsonErrors.unexpectedNull("chargeMileage", "chargeMileage", reader);
                    }
                    break;
                case 12:
                    coinExpiredAt = this.longAdapter.fromJson(reader);
                    if (coinExpiredAt == null) {
                        throw JsonErrors.unexpectedNull("coinExpiredAt", "coinExpiredAt", reader);
                    }
                    break;
                case 13:
                    bonusCoinExpiredAt = this.longAdapter.fromJson(reader);
                    if (bonusCoinExpiredAt == null) {
                        throw JsonErrors.unexpectedNull("bonusCoinExpiredAt", "bonusCoinExpiredAt", reader);
                    }
                    break;
                case 14:
                    mileageExpiredAt = this.longAdapter.fromJson(reader);
                    if (mileageExpiredAt == null) {
                        throw JsonErrors.unexpectedNull("mileageExpiredAt", "mileageExpiredAt", reader);
                    }
                    break;
                case 15:
                    serviceId = this.stringAdapter.fromJson(reader);
                    if (serviceId == null) {
                        throw JsonErrors.unexpectedNull("serviceId", "serviceId", reader);
                    }
                    break;
            }
        }
        // endObject closes the object before the checks below run. The checks follow the options
        // order, so the first absent key in that order is the one reported: with both currency and
        // serviceId absent, the error names currency.
        reader.endObject();
        if (userId == null) {
            throw JsonErrors.missingProperty("userId", "userId", reader);
        } else {
            // Each boxed value is unboxed only after its own null check has passed, so no unboxing
            // can meet a null.
            long userIdValue = userId.longValue();
            if (redirectUrl == null) {
                throw JsonErrors.missingProperty("redirectUrl", "redirectUrl", reader);
            } else if (amount == null) {
                throw JsonErrors.missingProperty("amount", "amount", reader);
            } else {
                float amountValue = amount.floatValue();
                if (currency == null) {
                    throw JsonErrors.missingProperty("currency", "currency", reader);
                } else if (tradeId == null) {
                    throw JsonErrors.missingProperty("tradeId", "tradeId", reader);
                } else if (tradeSeq == null) {
                    throw JsonErrors.missingProperty("tradeSeq", "tradeSeq", reader);
                } else if (paymentProviderName == null) {
                    throw JsonErrors.missingProperty("paymentProviderName", "paymentProviderName", reader);
                } else if (transactionId == null) {
                    throw JsonErrors.missingProperty("transactionId", "transactionId", reader);
                } else if (paymentMenu == null) {
                    throw JsonErrors.missingProperty("paymentMenu", "paymentMenu", reader);
                } else if (chargeCoin == null) {
                    throw JsonErrors.missingProperty("chargeCoin", "chargeCoin", reader);
                } else {
                    long chargeCoinValue = chargeCoin.longValue();
                    if (chargeBonusCoin == null) {
                        throw JsonErrors.missingProperty("chargeBonusCoin", "chargeBonusCoin", reader);
                    } else {
                        long chargeBonusCoinValue = chargeBonusCoin.longValue();
                        if (chargeMileage == null) {
                            throw JsonErrors.missingProperty("chargeMileage", "chargeMileage", reader);
                        } else {
                            long chargeMileageValue = chargeMileage.longValue();
                            if (coinExpiredAt == null) {
                                throw JsonErrors.missingProperty("coinExpiredAt", "coinExpiredAt", reader);
                            } else {
                                long coinExpiredAtValue = coinExpiredAt.longValue();
                                if (bonusCoinExpiredAt == null) {
                                    throw JsonErrors.missingProperty("bonusCoinExpiredAt", "bonusCoinExpiredAt", reader);
                                } else {
                                    long bonusCoinExpiredAtValue = bonusCoinExpiredAt.longValue();
                                    if (mileageExpiredAt == null) {
                                        throw JsonErrors.missingProperty("mileageExpiredAt", "mileageExpiredAt", reader);
                                    } else {
                                        long mileageExpiredAtValue = mileageExpiredAt.longValue();
                                        if (serviceId == null) {
                                            throw JsonErrors.missingProperty("serviceId", "serviceId", reader);
                                        }
                                        // Arguments follow the options order, with the long and
                                        // float values already unboxed.
                                        return new TransactionData(userIdValue, redirectUrl, amountValue, currency, tradeId, tradeSeq, paymentProviderName, transactionId, paymentMenu, chargeCoinValue, chargeBonusCoinValue, chargeMileageValue, coinExpiredAtValue, bonusCoinExpiredAtValue, mileageExpiredAtValue, serviceId);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes all sixteen properties in options order; a null TransactionData throws with the
     * nullSafe hint instead of being written as JSON null.
     */
    @Override
    public void toJson(JsonWriter writer, TransactionData value) throws IOException {
        TransactionData data = value;
        NullChecks.checkParameterNotNull(writer, "writer");
        Objects.requireNonNull(data, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("userId");
        // By its name and the line after it, this call writes userId's value and then the key
        // redirectUrl, whose value the next line supplies.
        AdapterWrites.writeValueThenName(data.userId, this.longAdapter, writer, "redirectUrl");
        this.stringAdapter.toJson(writer, data.redirectUrl);
        writer.name("amount");
        // The primitive amount is boxed to match the Float type of the adapter.
        this.floatAdapter.toJson(writer, Float.valueOf(data.amount));
        writer.name("currency");
        this.stringAdapter.toJson(writer, data.currency);
        writer.name("tradeId");
        this.stringAdapter.toJson(writer, data.tradeId);
        writer.name("tradeSeq");
        this.stringAdapter.toJson(writer, data.tradeSeq);
        writer.name("paymentProviderName");
        this.stringAdapter.toJson(writer, data.paymentProviderName);
        writer.name("transactionId");
        this.stringAdapter.toJson(writer, data.transactionId);
        writer.name("paymentMenu");
        this.stringAdapter.toJson(writer, data.paymentMenu);
        writer.name("chargeCoin");
        // From chargeCoin to mileageExpiredAt, each call writes one long value and then names the
        // next property, ending with the key serviceId, whose value the string adapter writes
        // before the object closes.
        AdapterWrites.writeValueThenName(data.chargeCoin, this.longAdapter, writer, "chargeBonusCoin");
        AdapterWrites.writeValueThenName(data.chargeBonusCoin, this.longAdapter, writer, "chargeMileage");
        AdapterWrites.writeValueThenName(data.chargeMileage, this.longAdapter, writer, "coinExpiredAt");
        AdapterWrites.writeValueThenName(data.coinExpiredAt, this.longAdapter, writer, "bonusCoinExpiredAt");
        AdapterWrites.writeValueThenName(data.bonusCoinExpiredAt, this.longAdapter, writer, "mileageExpiredAt");
        AdapterWrites.writeValueThenName(data.mileageExpiredAt, this.longAdapter, writer, "serviceId");
        this.stringAdapter.toJson(writer, data.serviceId);
        writer.endObject();
    }

    /**
     * Builds the fixed text GeneratedJsonAdapter(TransactionData); the capacity of 40 only sizes
     * the buffer, and StringBuilder.toString never returns null, so the check that follows passes.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder(40);
        sb.append("GeneratedJsonAdapter");
        sb.append("(TransactionData)");
        String text = sb.toString();
        NullChecks.checkExpressionNotNull(text, "StringBuilder(capacity).…builderAction).toString()");
        return text;
    }
}
