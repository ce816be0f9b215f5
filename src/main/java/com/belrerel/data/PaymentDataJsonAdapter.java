/*
 * Converts between PaymentData and a JSON object with eleven keys: ten are required and non-null,
 * and one, "paymentProviderMethodCode", is optional and nullable. fromJson collects each value
 * into a local while scanning keys, then picks one of two construction paths from a bit mask. When
 * the optional key was present it calls the public constructor directly; otherwise it uses a
 * reflectively found constructor that also takes the mask and a marker, so the missing parameter
 * receives its default. toJson writes all eleven keys in a fixed order, and the reflective
 * constructor is looked up once and cached.
 */
package com.belrerel.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

import adaptersupport.AdapterUtil;

import collectionsupport.EmptyValueSet;

import runtimechecks.Checks;

public final class PaymentDataJsonAdapter extends JsonAdapter<PaymentData> {
    /**
     * The index in this table is what selectName returns and what the switch below branches on, so
     * reordering names would misroute values; index 10 is also the bit position cleared in mask0.
     */
    public final JsonReader.Options options = JsonReader.Options.of("tradeId", "productId", "productName", "productCode", "amount", "userId", "userEmail", "currency", "paymentProviderName", "paymentProviderMethod", "paymentProviderMethodCode");
    /**
     * Used for every required String property, not only tradeId, since all of them are plain
     * Strings without qualifiers.
     */
    public final JsonAdapter<String> tradeIdAdapter;
    /**
     * Also serves userId, which has the same int type.
     */
    public final JsonAdapter<Integer> productIdAdapter;
    public final JsonAdapter<Float> amountAdapter;
    /**
     * Kept separate from tradeIdAdapter, and unlike with that adapter its null results are
     * accepted, because this property may be null.
     */
    public final JsonAdapter<String> paymentProviderMethodCodeAdapter;
    /**
     * Caches the reflective constructor after its first lookup; volatile so other threads see the
     * stored reference, and two threads racing on the first call both store an equivalent
     * constructor.
     */
    public volatile Constructor<PaymentData> constructorRef;

    public PaymentDataJsonAdapter(Moshi moshi) {
        Checks.checkParameterNotNull(moshi, "moshi");
        this.tradeIdAdapter = moshi.adapter(String.class, EmptyValueSet.INSTANCE, "tradeId");
        // Integer.TYPE requests the adapter for primitive int; its boxed result is still checked
        // for null below.
        this.productIdAdapter = moshi.adapter(Integer.TYPE, EmptyValueSet.INSTANCE, "productId");
        this.amountAdapter = moshi.adapter(Float.TYPE, EmptyValueSet.INSTANCE, "amount");
        this.paymentProviderMethodCodeAdapter = moshi.adapter(String.class, EmptyValueSet.INSTANCE, "paymentProviderMethodCode");
    }

    @Override
    public PaymentData fromJson(JsonReader reader) throws IOException {
        // Catching Throwable lets checked reflection exceptions such as NoSuchMethodException
        // leave through sneakyThrow unchanged, alongside the declared IOException.
        try {
            Checks.checkParameterNotNull(reader, "reader");
            reader.beginObject();
            // A cleared bit marks an optional property that was present in the JSON
            int mask0 = -1;
            // Each local stays null until its key is read, and explicit nulls for required keys
            // throw inside the loop, so a null after the loop means the key never appeared; mask0
            // starts at -1 with all 32 bits set.
            String tradeId = null;
            Integer productId = null;
            Integer userId = null;
            String paymentProviderMethodCode = null;
            String productName = null;
            String productCode = null;
            String userEmail = null;
            String currency = null;
            String paymentProviderName = null;
            String paymentProviderMethod = null;
            Float amount = null;
            // Keys may come in any order, and a repeated key overwrites the earlier value, so the
            // last occurrence wins.
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // Unknown key: both the name and the value are skipped so the reader stays
                    // aligned on the next key.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        continue;
                    case 0:
                        tradeId = this.tradeIdAdapter.fromJson(reader);
                        if (tradeId == null) {
                            // Reached for an explicit JSON null; a missing key is reported
                            // separately after the loop as a missing property.
                            throw AdapterUtil.unexpectedNull("tradeId", "tradeId", reader);
                        }
                        continue;
                    case 1:
                        Integer value = this.productIdAdapter.fromJson(reader);
                        if (value == null) {
                            throw AdapterUtil.unexpectedNull("productId", "productId", reader);
                        }
                        productId = value;
                        continue;
                    case 2:
                        productName = this.tradeIdAdapter.fromJson(reader);
                        if (productName == null) {
                            throw AdapterUtil.unexpectedNull("productName", "productName", reader);
                        }
                        continue;
                    case 3:
                        productCode = this.tradeIdAdapter.fromJson(reader);
                        if (productCode == null) {
                            throw AdapterUtil.unexpectedNull("productCode", "productCode", reader);
                        }
                        continue;
                    case 4:
                        amount = this.amountAdapter.fromJson(reader);
                        if (amount == null) {
                            throw AdapterUtil.unexpectedNull("amount", "amount", reader);
                        }
                        continue;
                    case 5:
                        Integer value2 = this.productIdAdapter.fromJson(reader);
                        if (value2 == null) {
                            throw AdapterUtil.unexpectedNull("userId", "userId", reader);
                        }
                        userId = value2;
                        continue;
                    case 6:
                        userEmail = this.tradeIdAdapter.fromJson(reader);
                        if (userEmail == null) {
                            throw AdapterUtil.unexpectedNull("userEmail", "userEmail", reader);
                        }
                        continue;
                    case 7:
                        currency = this.tradeIdAdapter.fromJson(reader);
                        if (currency == null) {
                            throw AdapterUtil.unexpectedNull("currency", "currency", reader);
                        }
                        continue;
                    case 8:
                        paymentProviderName = this.tradeIdAdapter.fromJson(reader);
                        if (paymentProviderName == null) {
                            throw AdapterUtil.unexpectedNull("paymentProviderName", "paymentProviderName", reader);
                        }
                        continue;
                    case 9:
                        paymentProviderMethod = this.tradeIdAdapter.fromJson(reader);
                        if (paymentProviderMethod == null) {
                            throw AdapterUtil.unexpectedNull("paymentProviderMethod", "paymentProviderMethod", reader);
                        }
                        continue;
                    case 10:
                        paymentProviderMethodCode = this.paymentProviderMethodCodeAdapter.fromJson(reader);
                        // -1025 is ~1024, i.e. bit 10 cleared, matching this key's option index;
                        // the bit is cleared even when the value read is null, so an explicit null
                        // is kept rather than replaced by the default.
                        mask0 &= -1025;
                        continue;
                    // selectName returns only -1 through 10 for this table, so this branch is not
                    // taken.
                    default:
                        continue;
                }
            }
            reader.endObject();
            // Equals -1025 only when bit 10 alone was cleared, i.e. the optional key was present,
            // so every argument is known and the public constructor is called directly. Example:
            // with "paymentProviderMethodCode":"X", -1 & -1025 = -1025; without that key mask0
            // stays -1 and control falls through.
            if (mask0 == -1025) {
                // Required keys are checked in constructor order, so with several absent the error
                // names the first of them, e.g. tradeId before productId.
                if (tradeId == null) {
                    throw AdapterUtil.missingProperty("tradeId", "tradeId", reader);
                }
                String str = tradeId;
                if (productId == null) {
                    throw AdapterUtil.missingProperty("productId", "productId", reader);
                }
                // Unboxing is safe only because of the null check just above.
                int intValue = productId;
                if (productName == null) {
                    throw AdapterUtil.missingProperty("productName", "productName", reader);
                }
                String str2 = productName;
                if (productCode == null) {
                    throw AdapterUtil.missingProperty("productCode", "productCode", reader);
                }
                String str3 = productCode;
                if (amount == null) {
                    throw AdapterUtil.missingProperty("amount", "amount", reader);
                }
                float floatValue = amount.floatValue();
                if (userId == null) {
                    throw AdapterUtil.missingProperty("userId", "userId", reader);
                }
                int intValue2 = userId;
                if (userEmail == null) {
                    throw AdapterUtil.missingProperty("userEmail", "userEmail", reader);
                }
                String str4 = userEmail;
                if (currency == null) {
                    throw AdapterUtil.missingProperty("currency", "currency", reader);
                }
                String str5 = currency;
                if (paymentProviderName == null) {
                    throw AdapterUtil.missingProperty("paymentProviderName", "paymentProviderName", reader);
                }
                String str6 = paymentProviderName;
                if (paymentProviderMethod == null) {
                    throw AdapterUtil.missingProperty("paymentProviderMethod", "paymentProviderMethod", reader);
                }
                return new PaymentData(str, intValue, str2, str3, floatValue, intValue2, str4, str5, str6, paymentProviderMethod, paymentProviderMethodCode);
            }
            // Slow path: the optional key was absent, so a constructor that also receives the mask
            // is used, letting PaymentData supply that parameter's default.
            Constructor<PaymentData> constructor = this.constructorRef;
            if (constructor == null) {
                // The parameter list is the eleven property types in constructor order, then an
                // int mask and a marker type; it must match PaymentData's declared constructor, or
                // the lookup throws NoSuchMethodException.
                constructor = PaymentData.class.getDeclaredConstructor(String.class, Integer.TYPE, String.class, String.class, Float.TYPE, Integer.TYPE, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, AdapterUtil.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Checks.checkValueNotNull(constructor, "PaymentData::class.java.getDeclaredConstructor(String::class.java,\n          Int::class.javaPrimitiveType, String::class.java, String::class.java,\n          Float::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,\n          String::class.java, String::class.java, String::class.java, String::class.java,\n          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {\n          this.constructorRef = it }");
            }
            // Thirteen slots: eleven properties, the mask at index 11 and the marker at index 12,
            // which is passed as null.
            Object[] objArr = new Object[13];
            // Nested checks fill the array in parameter order; the first null required local
            // throws missingProperty from its matching else, naming tradeId first, then productId,
            // and so on.
            if (tradeId != null) {
                objArr[0] = tradeId;
                if (productId != null) {
                    objArr[1] = Integer.valueOf(productId);
                    if (productName != null) {
                        objArr[2] = productName;
                        if (productCode != null) {
                            objArr[3] = productCode;
                            if (amount != null) {
                                objArr[4] = amount;
                                if (userId != null) {
                                    objArr[5] = Integer.valueOf(userId);
                                    if (userEmail != null) {
                                        objArr[6] = userEmail;
                                        if (currency != null) {
                                            objArr[7] = currency;
                                            if (paymentProviderName != null) {
                                                objArr[8] = paymentProviderName;
                                                if (paymentProviderMethod != null) {
                                                    objArr[9] = paymentProviderMethod;
                                                    // May be null on this path; the set bit 10 in the
                                                    // mask tells the constructor to use the default
                                                    // instead.
                                                    objArr[10] = paymentProviderMethodCode;
                                                    // On this path mask0 is -1, because its only
                                                    // clearable bit was never cleared.
                                                    objArr[11] = Integer.valueOf(mask0);
                                                    objArr[12] = null;
                                                    // Exceptions thrown inside the constructor arrive
                                                    // wrapped in InvocationTargetException and are
                                                    // rethrown as they are by the catch below.
                                                    PaymentData newInstance = constructor.newInstance(objArr);
                                                    Checks.checkValueNotNull(newInstance, "localConstructor.newInstance(\n          tradeId ?: throw Util.missingProperty(\"tradeId\", \"tradeId\", reader),\n          productId ?: throw Util.missingProperty(\"productId\", \"productId\", reader),\n          productName ?: throw Util.missingProperty(\"productName\", \"productName\", reader),\n          productCode ?: throw Util.missingProperty(\"productCode\", \"productCode\", reader),\n          amount ?: throw Util.missingProperty(\"amount\", \"amount\", reader),\n          userId ?: throw Util.missingProperty(\"userId\", \"userId\", reader),\n          userEmail ?: throw Util.missingProperty(\"userEmail\", \"userEmail\", reader),\n          currency ?: throw Util.missingProperty(\"currency\", \"currency\", reader),\n          paymentProviderName ?: throw Util.missingProperty(\"paymentProviderName\",\n              \"paymentProviderName\", reader),\n          paymentProviderMethod ?: throw Util.missingProperty(\"paymentProviderMethod\",\n              \"paymentProviderMethod\", reader),\n          paymentProviderMethodCode,\n          mask0,\n          /* DefaultConstructorMarker */ null\n      )");
                                                    return newInstance;
                                                }
                                                throw AdapterUtil.missingProperty("paymentProviderMethod", "paymentProviderMethod", reader);
                                            }
                                            throw AdapterUtil.missingProperty("paymentProviderName", "paymentProviderName", reader);
                                        }
                                        throw AdapterUtil.missingProperty("currency", "currency", reader);
                                    }
                                    throw AdapterUtil.missingProperty("userEmail", "userEmail", reader);
                                }
                                throw AdapterUtil.missingProperty("userId", "userId", reader);
                            }
                            throw AdapterUtil.missingProperty("amount", "amount", reader);
                        }
                        throw AdapterUtil.missingProperty("productCode", "productCode", reader);
                    }
                    throw AdapterUtil.missingProperty("productName", "productName", reader);
                }
                throw AdapterUtil.missingProperty("productId", "productId", reader);
            }
            throw AdapterUtil.missingProperty("tradeId", "tradeId", reader);
        } catch (Throwable thrown) {
            // The RuntimeException return type lets this be written as a throw statement;
            // sneakyThrow itself never returns.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, PaymentData value_) throws IOException {
        PaymentData paymentData = value_;
        Checks.checkParameterNotNull(writer, "writer");
        // A null PaymentData is refused outright; handling null is left to a nullSafe() wrapper.
        Objects.requireNonNull(paymentData, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        // Writes the keys in options-table order; primitive fields are boxed so they can pass
        // through the shared adapters.
        writer.beginObject();
        writer.name("tradeId");
        this.tradeIdAdapter.toJson(writer, paymentData.tradeId);
        writer.name("productId");
        this.productIdAdapter.toJson(writer, Integer.valueOf(paymentData.productId));
        writer.name("productName");
        this.tradeIdAdapter.toJson(writer, paymentData.productName);
        writer.name("productCode");
        this.tradeIdAdapter.toJson(writer, paymentData.productCode);
        writer.name("amount");
        this.amountAdapter.toJson(writer, Float.valueOf(paymentData.amount));
        writer.name("userId");
        this.productIdAdapter.toJson(writer, Integer.valueOf(paymentData.userId));
        writer.name("userEmail");
        this.tradeIdAdapter.toJson(writer, paymentData.userEmail);
        writer.name("currency");
        this.tradeIdAdapter.toJson(writer, paymentData.currency);
        writer.name("paymentProviderName");
        this.tradeIdAdapter.toJson(writer, paymentData.paymentProviderName);
        writer.name("paymentProviderMethod");
        this.tradeIdAdapter.toJson(writer, paymentData.paymentProviderMethod);
        writer.name("paymentProviderMethodCode");
        // This is the only value here that may be null; how a null is written depends on the
        // writer's settings.
        this.paymentProviderMethodCodeAdapter.toJson(writer, paymentData.paymentProviderMethodCode);
        writer.endObject();
    }

    @Override
    public String toString() {
        // Returns a fixed label naming the target type, not any state of the adapter.
        StringBuilder sb2 = new StringBuilder();
        sb2.append("GeneratedJsonAdapter(");
        sb2.append("PaymentData");
        sb2.append(')');
        String text = sb2.toString();
        Checks.checkValueNotNull(text, "StringBuilder(capacity).\u2026builderAction).toString()");
        return text;
    }

    // Rethrows any throwable, checked reflection exceptions included, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is rethrown unwrapped
        // while the compiler treats the throw as unchecked.
        throw (T) thrown;
    }
}
