/*
 * Creates the generated binding object for an inflated view of any one of seven dialog layouts,
 * and maps tag strings and property ids back to names. A static SparseIntArray turns each layout
 * resource id into a local constant from 1 to 7. The single-view getDataBinder switches on that
 * constant and requires the view's tag to match the expected string exactly before it builds the
 * binding. getLayoutId goes the other way, from a tag string to a resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString reads names from InnerBrLookup. collectDependencies
 * names the library's base-adapters mapper as the one other mapper.
 */
package com.welnorel.dialog;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnorel.dialog.databinding.DialogDefLoadingViewBindingImpl;
import com.welnorel.dialog.databinding.DialogEditViewBindingImpl;
import com.welnorel.dialog.databinding.DialogGridViewBindingImpl;
import com.welnorel.dialog.databinding.DialogJustLoadingViewBindingImpl;
import com.welnorel.dialog.databinding.DialogPickerViewBindingImpl;
import com.welnorel.dialog.databinding.DialogSelectViewBindingImpl;
import com.welnorel.dialog.databinding.DialogVersionViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DataBinder util mapping for library and layout files.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, and
     * getDataBinder reads 0 as "not one of these layouts".
     */
    public static final int LAYOUT_DIALOGDEFLOADINGVIEW = 1;

    public static final int LAYOUT_DIALOGEDITVIEW = 2;

    public static final int LAYOUT_DIALOGGRIDVIEW = 3;

    public static final int LAYOUT_DIALOGJUSTLOADINGVIEW = 4;

    public static final int LAYOUT_DIALOGPICKERVIEW = 5;

    public static final int LAYOUT_DIALOGSELECTVIEW = 6;

    public static final int LAYOUT_DIALOGVERSIONVIEW = 7;

    /**
     * The capacity of 7 matches the seven entries added below. The table is filled once in the
     * static block and is only read after that.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_def_loading_view, LAYOUT_DIALOGDEFLOADINGVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_view, LAYOUT_DIALOGEDITVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_grid_view, LAYOUT_DIALOGGRIDVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_just_loading_view, LAYOUT_DIALOGJUSTLOADINGVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_picker_view, LAYOUT_DIALOGPICKERVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_view, LAYOUT_DIALOGSELECTVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_version_view, LAYOUT_DIALOGVERSIONVIEW);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The initial capacity of 1 fits the one mapper added on the next line.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layoutId that is not in the table gives 0, which skips the whole switch and ends at
        // the final return of null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // For a known layout, a missing tag is an error rather than a null result, because
            // without a tag the view cannot be checked against the expected layout.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case follows the same pattern. If the tag equals the exact string, the binding
            // is constructed. Any other tag, even on a view inflated from the same resource,
            // throws IllegalArgumentException with the tag it received in the message.
            switch(localizedLayoutId) {
                case  LAYOUT_DIALOGDEFLOADINGVIEW: {
                    if("layout/dialog_def_loading_view_0".equals(tag)) {
                        return new DialogDefLoadingViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_def_loading_view is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGEDITVIEW: {
                    if("layout/dialog_edit_view_0".equals(tag)) {
                        return new DialogEditViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_edit_view is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGGRIDVIEW: {
                    if("layout/dialog_grid_view_0".equals(tag)) {
                        return new DialogGridViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_grid_view is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGJUSTLOADINGVIEW: {
                    if("layout/dialog_just_loading_view_0".equals(tag)) {
                        return new DialogJustLoadingViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_just_loading_view is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGPICKERVIEW: {
                    if("layout/dialog_picker_view_0".equals(tag)) {
                        return new DialogPickerViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_picker_view is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGSELECTVIEW: {
                    if("layout/dialog_select_view_0".equals(tag)) {
                        return new DialogSelectViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_select_view is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGVERSIONVIEW: {
                    if("layout/dialog_version_view_0".equals(tag)) {
                        return new DialogVersionViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_version_view is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutId is not one of the seven resource ids, because each of the
        // local ids 1 to 7 has a case that either returns or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below is never read
        // out of range.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // For a known layout the first view must carry a tag, but no binding is built either way.
        // Every path that does not throw ends with null.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0, the same value as an unknown tag, so a caller cannot tell the two
        // cases apart.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The map returns null for a missing key, and unboxing that null would throw
        // NullPointerException, so it is turned into 0 first.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id with no entry, so any id outside 0 to 12 gives
        // null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Holds thirteen property names with ids 0 through 12 in sorted name order. This is its own
     * numbering, and it is the one convertBrIdToString reads.
     */
    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(13);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "author");
            sKeys.put(2, "content");
            sKeys.put(3, "endText");
            sKeys.put(4, "loadIndeterminate");
            sKeys.put(5, "loadMax");
            sKeys.put(6, "loadProgress");
            sKeys.put(7, "loadVisible");
            sKeys.put(8, "message");
            sKeys.put(9, "startText");
            sKeys.put(10, "time");
            sKeys.put(11, "tittle");
            sKeys.put(12, "version");
        }
    }

    public static class InnerLayoutIdLookup {
        /**
         * The keys are the same tag strings that getDataBinder compares against, so a tag
         * round-trips. For example, getLayoutId("layout/dialog_edit_view_0") gives
         * R.layout.dialog_edit_view, which INTERNAL_LAYOUT_ID_LOOKUP maps to 2, selecting the
         * edit-view case.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

        static {
            sKeys.put("layout/dialog_def_loading_view_0", R.layout.dialog_def_loading_view);
            sKeys.put("layout/dialog_edit_view_0", R.layout.dialog_edit_view);
            sKeys.put("layout/dialog_grid_view_0", R.layout.dialog_grid_view);
            sKeys.put("layout/dialog_just_loading_view_0", R.layout.dialog_just_loading_view);
            sKeys.put("layout/dialog_picker_view_0", R.layout.dialog_picker_view);
            sKeys.put("layout/dialog_select_view_0", R.layout.dialog_select_view);
            sKeys.put("layout/dialog_version_view_0", R.layout.dialog_version_view);
        }
    }
}
