/*
 * Declares the member-list screen's binding, which exposes the add and back icons, the list and
 * the swipe-to-refresh container to screen code. A subclass supplies the views.
 */
package com.selravo.ruizhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selravo.ruizhi.widget.SluggishnessSwipeRefreshLayout;

public abstract class FragmentFamilyMemberListBinding extends ViewDataBinding {


    @NonNull
    public final ImageView imgAdd;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SluggishnessSwipeRefreshLayout swipeRefreshLayout;


    /**
     * Receives the views in the order a subclass's bindings array supplies them, and keeps four of
     * them as fields.
     */
    public FragmentFamilyMemberListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clTitle, Guideline guidelineLeft, Guideline guidelineRight, ImageView imgAdd
        , ImageView imgBack, RecyclerView recyclerView, SluggishnessSwipeRefreshLayout swipeRefreshLayout
, TextView txtTitle) {
        super(_bindingComponent, _root, _localFieldCount);
            this.imgAdd = imgAdd;
            this.imgBack = imgBack;
            this.recyclerView = recyclerView;
            this.swipeRefreshLayout = swipeRefreshLayout;
    }


}
