/*
 * Checks the Moshi data models for the app's API bodies: localized texts, version and domain
 * answers, push results, and payment, transaction and inquiry records. Each family is read from a
 * sample body, written back and read again through the same adapter. The result is then
 * spot-checked for values, for defaults where keys are absent, and for optional parts left null. A
 * last test feeds bodies whose required keys are missing or null and expects a JsonDataException
 * for each.
 */
package com.belrerel.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import org.junit.Test;

/** Each model family read from a realistic body and written back through its adapter. */
public class JsonModelsTest {
    /**
     * No adapter factories are added, so each model class is read and written by the adapter Moshi
     * finds for it without extra setup.
     */
    private final Moshi moshi = new Moshi.Builder().build();

    /**
     * Reads the JSON, writes the value back and reads it again; assertEquals compares with equals,
     * so the models must compare by content for two separate reads to match.
     */
    private <T> T roundTrip(Class<T> type, String json) throws Exception {
        JsonAdapter<T> adapter = moshi.adapter(type);
        T value = adapter.fromJson(json);
        assertEquals(value, adapter.fromJson(adapter.toJson(value)));
        return value;
    }

    /**
     * The sample has no permissionDenied key and carries an unknown extra array: the test below
     * shows the first reads as null and the second is skipped without error.
     */
    private static final String LOCALIZED = "{\"common\":{\"yes\":\"OK\",\"no\":\"Cancel\",\"retry\":\"Retry\",\"title\":\"Error\"},"
            + "\"update\":{\"yes\":\"Update\",\"no\":\"Later\"},"
            + "\"errorMsg\":{\"err_localize\":\"a\",\"err_versionInfo\":\"b\",\"err_userInfo\":\"c\",\"err_purchaseFail\":\"d\","
            + "\"err_productNull\":\"e\",\"err_purchaseRetry\":\"f\",\"err_purchasePending\":\"g\",\"allowNotification\":\"h\"},"
            + "\"cache\":{\"message\":\"cleared\"},\"push\":{\"allowMessage\":\"on\",\"denyMessage\":\"off\"},\"extra\":[1]}";

    @Test
    public void localizedTextsWithTheirOptionalParts() throws Exception {
        // The texts sit under a localized key, which the wrapper class unwraps.
        LocalizedVO vo = roundTrip(LocalizedVO.class, "{\"localized\":" + LOCALIZED + "}");
        LocalizedText text = vo.localized;
        assertEquals("Error", text.common.title);
        assertEquals("Later", text.update.no);
        assertEquals("h", text.errorMsg.allowNotification);
        assertNull(text.errorMsg.permissionDenied);
        assertEquals("cleared", text.cache.message);
        assertEquals("off", text.push.denyMessage);
        String written = moshi.adapter(LocalizedText.class).toJson(text);
        assertTrue(written, written.contains("\"denyMessage\":\"off\"") && written.contains("\"title\":\"Error\""));
    }

    @Test
    public void versionDomainAndPush() throws Exception {
        VersionCheckVO version = roundTrip(VersionCheckVO.class, "{\"result\":\"success\",\"data\":{\"hasNewApp\":true,\"version\":\"1.1.0\","
                + "\"title\":\"t\",\"description\":\"d\",\"address\":\"market://x\",\"isCancelable\":false}}");
        assertTrue(version.data.hasNewApp);
        assertFalse(version.data.isCancelable);
        assertEquals("https://api.example/", roundTrip(DomainVO.class, "{\"domain\":\"https://api.example/\"}").domain);
        SendPushVO push = roundTrip(SendPushVO.class, "{\"result\":\"fail\",\"data\":true,\"error\":{\"code\":\"E401\"}}");
        assertEquals("E401", push.error.code);
        // With only result present, data falls back to false and error stays null; the
        // missing-result case further down shows result is the required key.
        SendPushVO defaults = moshi.adapter(SendPushVO.class).fromJson("{\"result\":\"success\"}");
        assertEquals(Boolean.FALSE, defaults.data);
        assertNull(defaults.error);
    }

    @Test
    public void paymentTransactionAndInquiry() throws Exception {
        PaymentVO payment = roundTrip(PaymentVO.class, "{\"result\":\"success\",\"data\":{\"tradeId\":\"T1\",\"productId\":1,"
                + "\"productName\":\"100 coins\",\"productCode\":\"coin_100\",\"amount\":1.99,\"userId\":1001,\"userEmail\":\"a@b.example\","
                + "\"currency\":\"EUR\",\"paymentProviderName\":\"google\",\"paymentProviderMethod\":\"inapp\"}}");
        // paymentProviderMethodCode is absent from the body and reads as an empty string.
        assertEquals("", payment.data.paymentProviderMethodCode);
        // 1.99 parses to the same float on both reads, so an exact delta of 0 holds.
        assertEquals(1.99f, payment.data.amount, 0f);
        TransactionVO transaction = roundTrip(TransactionVO.class, "{\"result\":\"success\",\"data\":{\"userId\":1001,"
                + "\"redirectUrl\":\"https://r.example/\",\"amount\":1.99,\"currency\":\"EUR\",\"tradeId\":\"T1\",\"tradeSeq\":\"1\","
                + "\"paymentProviderName\":\"google\",\"transactionId\":\"tok\",\"paymentMenu\":\"coin\",\"chargeCoin\":100,"
                + "\"chargeBonusCoin\":10,\"chargeMileage\":0,\"coinExpiredAt\":5,\"bonusCoinExpiredAt\":6,\"mileageExpiredAt\":7,\"serviceId\":\"s\"}}");
        assertEquals(10L, transaction.data.chargeBonusCoin);
        assertEquals(7L, transaction.data.mileageExpiredAt);
        InquiryVO inquiry = roundTrip(InquiryVO.class, "{\"result\":\"success\",\"data\":{\"redirectUrl\":\"https://r.example/\","
                + "\"tradeId\":\"T1\",\"tradeSeq\":\"1\",\"transactionId\":\"tok\",\"currency\":\"EUR\",\"status\":\"paid\",\"amount\":1.99,"
                + "\"paymentMenu\":\"coin\",\"paymentProviderName\":\"google\",\"paymentProviderMethod\":\"inapp\",\"productCode\":\"coin_100\","
                + "\"chargeCoin\":100,\"chargeBonusCoin\":10,\"chargeMileage\":0,\"coinExpiredAt\":5,\"bonusCoinExpiredAt\":6,"
                + "\"mileageExpiredAt\":7,\"serviceId\":\"s\"}}");
        // etc is absent from the body and defaults to an empty string.
        assertEquals("", inquiry.data.etc);
        assertEquals("https://r.example/", inquiry.data.redirectUrl);
    }

    @Test
    public void requiredKeysMissingOrNullAreRefused() {
        // The body lacks title, and the exception message names the missing key.
        JsonDataException missing = assertThrows(JsonDataException.class, () -> moshi.adapter(VersionData.class)
                .fromJson("{\"hasNewApp\":true,\"version\":\"1\",\"description\":\"d\",\"address\":\"a\"}"));
        assertTrue(missing.getMessage(), missing.getMessage().contains("title"));
        // An explicit null for the required no key is refused just like a missing one.
        JsonDataException isNull = assertThrows(JsonDataException.class,
                () -> moshi.adapter(Common.class).fromJson("{\"yes\":\"a\",\"no\":null,\"retry\":\"r\"}"));
        assertTrue(isNull.getMessage(), isNull.getMessage().contains("no"));
        // A body without result, and records holding only one of their fields, all fail to read.
        assertThrows(JsonDataException.class, () -> moshi.adapter(SendPushVO.class).fromJson("{\"data\":true}"));
        assertThrows(JsonDataException.class, () -> moshi.adapter(PaymentData.class).fromJson("{\"tradeId\":\"T1\"}"));
        assertThrows(JsonDataException.class, () -> moshi.adapter(InquiryData.class).fromJson("{\"redirectUrl\":null}"));
        assertThrows(JsonDataException.class, () -> moshi.adapter(TransactionData.class).fromJson("{\"userId\":1}"));
        // Only common is given, so the required sections after it make the read fail.
        assertThrows(JsonDataException.class, () -> moshi.adapter(LocalizedText.class).fromJson("{\"common\":{\"yes\":\"a\",\"no\":\"b\",\"retry\":\"c\"}}"));
        assertThrows(JsonDataException.class, () -> moshi.adapter(ErrorMsg.class).fromJson("{\"err_localize\":null}"));
        // Update needs both yes and no, so the missing no fails the read.
        assertThrows(JsonDataException.class, () -> moshi.adapter(Update.class).fromJson("{\"yes\":\"a\"}"));
    }
}
