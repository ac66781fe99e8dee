package com.melrefen.run5k;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** The real TabHost.TabSpec, see RealTabHost. */
@Implements(TabHost.TabSpec.class)
public class RealTabSpec {
}
