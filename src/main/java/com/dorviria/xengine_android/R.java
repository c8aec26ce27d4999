package com.dorviria.xengine_android;

public final class R
{
    public static final class drawable
    {
        public final static int xengine_input_cursor        = 0x7f080a61;
        public final static int xengine_input_edittext      = 0x7f080a62;
        public final static int xengine_input_submit_button = 0x7f080a63;

        private drawable() {}
    }

    public static final class id
    {
        public final static int background = 0x7f090086;
        public final static int button     = 0x7f0900af;
        public final static int editText   = 0x7f0901b5;

        private id() {}
    }

    public static final class layout
    {
        public final static int xengine_input_activity_layout = 0x7f0c0b2f;

        private layout() {}
    }
}
