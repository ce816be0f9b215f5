package api;

import com.belrerel.data.LocalizedText;

/** Receives the localized texts, or the text of the error that stopped them. */
public interface LocalizedTextCallback {
    void showAlert(String resource, String text);

    void onLocalizedTextLoaded(LocalizedText localizedText);
}
