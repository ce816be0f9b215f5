package app.handlers;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.velrito.MainActivity;
import com.google.android.gms.internal.measurement.b_2;

import bitmap.BitmapResources;
import common.AppHelper;
import engine.ResourceHandle;
import graphics.AnimatedDrawable;
import model.Amount;
import numeric.Conversion.AmountConverter;
import options.TranscodeOptions;
import pool.BitmapCache;
import transcode.Transcoder;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

// Holds up to three values whose meaning depends on kind
// (0: push popup dialog of a MainActivity, 3: measurement data with its copies, 5: converted amount).
public final class TaggedHolder implements Transcoder {

    public final int kind;

    public Object first;
    public Object second;

    public final Object extra;


    @Override public final ResourceHandle transcode(ResourceHandle resource, TranscodeOptions options) {
        Drawable drawable = ((Drawable) resource.get());
        if (drawable instanceof BitmapDrawable) return ((Transcoder) second).transcode(BitmapResources.wrap(((BitmapDrawable) drawable).getBitmap(), ((BitmapCache) first)), options);

        else if (drawable instanceof AnimatedDrawable) return ((Transcoder) extra).transcode(resource, options);
        return null;
    }

    @Override public Object clone() throws CloneNotSupportedException {

        switch (kind) {

            case 3:
                final TaggedHolder result = new TaggedHolder(((b_2) first).clone());
                for (b_2 entry : (List<b_2>) extra) {
                    ((List<b_2>) result.extra).add(entry.clone());
                }
                return result;

            default:
                return super.clone();
        }


    }

    public TaggedHolder(Object first, Object second, Object third, int kind)
    {
        super();

        this.kind = kind;
        this.first = first;
        this.second = second;
        this.extra = third;

    }

    public TaggedHolder(MainActivity mainActivity)
    {
        super();
        this.kind = 0;
        this.first = mainActivity;
        this.extra = new Dialog((MainActivity) this.first);
    }

    public TaggedHolder(b_2 preMeasurementData) {
        super();

        this.kind = 3;
        this.first = preMeasurementData;
        this.second = (preMeasurementData.clone());
        this.extra = (new ArrayList<>());

    }

    public TaggedHolder() {
        super();
        this.kind = 3;
        this.first = new b_2("", 0L, null);
        this.second = new b_2("", 0L, null);
        this.extra = new ArrayList<>();
    }

    public TaggedHolder(AmountConverter converter, Amount amount) {
        super();
        this.kind = 5;

        this.first = converter;
        this.second = amount;

        this.extra = new AppHelper(23, converter.convert((BigInteger) amount.value));
    }

}
