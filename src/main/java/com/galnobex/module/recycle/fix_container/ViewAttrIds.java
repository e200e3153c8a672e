/*
 * Holds styleable attribute tables in the shape Android uses for generated resources. Each int
 * array lists attribute ids, and each int constant is a position in its array, used when reading
 * styled attributes; the arrays are filled once in a static initializer.
 */
package com.galnobex.module.recycle.fix_container;

public final class ViewAttrIds {
    public static final class StyleableIds {
        /**
         * The three PTRLMRecyclerContainer_ indices, 0 to 2, must stay within this array's three
         * entries.
         */
        public static final int[] PTRLMRecyclerContainer;
        public static final int PTRLMRecyclerContainer_ptr_duration_to_close = 1;
        public static final int PTRLMRecyclerContainer_ptr_duration_to_close_header = 2;
        public static final int PTRLMRecyclerContainer_ptr_ratio_of_header_height_to_refresh = 0;
        /**
         * The six RecyclerView_ indices, 0 to 5, cover every entry, so reordering the array
         * without updating them would read the wrong attribute.
         */
        public static final int[] RecyclerView;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;

        // Attribute resource ids, indexed by the constants above
        static {
            PTRLMRecyclerContainer = new int[]{2130772248, 2130772249, 2130772250};
            RecyclerView = new int[]{16842948, 16842993, 2130772259, 2130772260, 2130772261, 2130772262};
        }
    }
}
