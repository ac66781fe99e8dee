package com.ixlevex.floatingactionbutton;

public final class R {
    public static final class attr {
        public static final int drawable = 2130772231;
        public static final int shadowColor = 2130772235;
        public static final int shadowDx = 2130772233;
        public static final int shadowDy = 2130772234;
        public static final int shadowRadius = 2130772232;
    }
    public static final class styleable {
        public static final int FloatingActionButton_android_color = 0;
        public static final int FloatingActionButton_drawable = 1;
        public static final int FloatingActionButton_shadowColor = 5;
        public static final int FloatingActionButton_shadowDx = 3;
        public static final int FloatingActionButton_shadowDy = 4;
        public static final int FloatingActionButton_shadowRadius = 2;
        public static final int[] FloatingActionButton;

        static {
            FloatingActionButton = new int[]{ 16843173, 2130772231, 2130772232, 2130772233, 2130772234, 2130772235 };
        }
    }
}
