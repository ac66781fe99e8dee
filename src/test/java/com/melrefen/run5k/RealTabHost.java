package com.melrefen.run5k;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow adds no tab views; with this one (and RealTabSpec) the real
 * TabHost runs, as the run screen needs: @Config(shadows = {RealTabHost.class, RealTabSpec.class}).
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
}
