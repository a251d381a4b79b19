/*
 * Navigation arguments with two optional flags, invite and rate, both false unless set. fromBundle
 * reads each key on its own, and toBundle always writes both, so a round trip keeps both values.
 */
package app.stickers.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class SettingFragmentArgs implements NavArgs
{
    public final boolean rate;

    public final boolean invite;

    public SettingFragmentArgs()
    {
        this(false, false);
    }

    public static final SettingFragmentArgs fromBundle(Bundle bundle)
    {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(SettingFragmentArgs.class.getClassLoader());
        // A missing key counts as false, so an empty Bundle gives (false, false), the same as the
        // no-argument constructor.
        boolean invite = bundle.containsKey("invite") ? bundle.getBoolean("invite") : false;
        boolean rate = bundle.containsKey("rate") ? bundle.getBoolean("rate") : false;
        return new SettingFragmentArgs(invite, rate);
    }

    public SettingFragmentArgs(boolean invite, boolean rate)
    {
        this.invite = invite;
        this.rate = rate;
    }

    public final Bundle toBundle()
    {
        Bundle result = new Bundle();
        result.putBoolean("invite", this.invite);
        result.putBoolean("rate", this.rate);
        return result;
    }

    @Override
    public boolean equals(Object other)
    {
        if (this == other) return true;
        if (!(other instanceof SettingFragmentArgs)) return false;
        SettingFragmentArgs that = (SettingFragmentArgs) other;
        if (this.invite != that.invite) return false;
        return this.rate == that.rate;
    }

    /**
     * The hash combines the flags as invite * 31 + rate, each counted as 0 or 1. For example,
     * invite true and rate false give 31, and both true give 32.
     */
    @Override public int hashCode() { int result = this.invite ? 1 : 0; result = 31 * result + (this.rate ? 1 : 0); return result; }

    @Override
    public String toString() { return "SettingFragmentArgs(invite=" + this.invite + ", rate=" + this.rate + ")"; }
}
