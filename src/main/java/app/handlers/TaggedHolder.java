package app.handlers;

import android.app.Dialog;

import com.belrerel.MainActivity;

// Holds up to three values whose meaning depends on kind
// (0: push popup dialog of a MainActivity).
public final class TaggedHolder {

    public final int kind;

    public Object first;
    public Object second;

    public final Object extra;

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

}
