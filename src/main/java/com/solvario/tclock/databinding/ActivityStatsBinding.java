/*
 * Connects the activity_stats layout to typed references: a nested binding for an included layout,
 * two ImageViews, a RecyclerView, two LinearLayouts, a TextView, a TouchBar and a
 * ConstraintLayout. inflate creates the view tree and passes its root to bind. bind looks up each
 * id in field order, wraps the included layout in its own binding, and either builds the instance
 * through the private constructor or throws naming the first absent id. The stored references are
 * final and are the only state.
 */
package com.solvario.tclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solvario.tclock.R;
import com.solvario.tclock.views.stats.TouchBar;

public final class ActivityStatsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A binding object for an included layout. Its views are reached through this object rather
     * than through this class.
     */
    @NonNull
    public final FullscreenBgBinding bgLayout;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final RecyclerView rvStats;

    @NonNull
    public final LinearLayout titleBar;

    @NonNull
    public final LinearLayout topView;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed as the app's TouchBar class, so the view with id vTouchBar must be that class or a
     * subclass.
     */
    @NonNull
    public final TouchBar vTouchBar;

    /**
     * A ConstraintLayout looked up by the id view. It is stored separately from rootView, which
     * only getRoot exposes.
     */
    @NonNull
    public final ConstraintLayout view;

    private ActivityStatsBinding(@NonNull ConstraintLayout rootView,
            @NonNull FullscreenBgBinding bgLayout, @NonNull ImageView ivBack,
            @NonNull ImageView ivIcon, @NonNull RecyclerView rvStats,
            @NonNull LinearLayout titleBar, @NonNull LinearLayout topView, @NonNull TextView tvTitle,
            @NonNull TouchBar vTouchBar, @NonNull ConstraintLayout view) {
        this.rootView = rootView;
        this.bgLayout = bgLayout;
        this.ivBack = ivBack;
        this.ivIcon = ivIcon;
        this.rvStats = rvStats;
        this.titleBar = titleBar;
        this.topView = topView;
        this.tvTitle = tvTitle;
        this.vTouchBar = vTouchBar;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStatsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStatsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach off so the new root, not the parent, comes back. Attaching is then
        // done by addView, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_stats, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStatsBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id so the error can name it.
        int id;
        // Lookups run in field order, starting with bgLayout. If bgLayout and rvStats were both
        // absent, only bgLayout would be named.
        missingId: {
            id = R.id.bgLayout;
            // The include id is looked up as a plain View and checked for null before being
            // wrapped.
            View bgLayout = rootView.findViewById(id);
            if (bgLayout == null) {
                break missingId;
            }
            // The wrapper is created before the later lookups, but it is kept only if every one of
            // them succeeds.
            FullscreenBgBinding binding_bgLayout = FullscreenBgBinding.bind(bgLayout);

            id = R.id.ivBack;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.rvStats;
            RecyclerView rvStats = rootView.findViewById(id);
            if (rvStats == null) {
                break missingId;
            }

            id = R.id.titleBar;
            LinearLayout titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.topView;
            LinearLayout topView = rootView.findViewById(id);
            if (topView == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vTouchBar;
            // The assignment casts the found view to TouchBar. A different class under this id
            // throws ClassCastException, not the missing-view error.
            TouchBar vTouchBar = rootView.findViewById(id);
            if (vTouchBar == null) {
                break missingId;
            }

            id = R.id.view;
            ConstraintLayout view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout. Arguments must match the constructor
            // order, since the two LinearLayouts and the two ImageViews could be swapped and still
            // compile.
            return new ActivityStatsBinding((ConstraintLayout) rootView, binding_bgLayout, ivBack,
                    ivIcon, rvStats, titleBar, topView, tvTitle, vTouchBar, view);
        }
        // Resolves the id left by the break to its entry name. For example, an absent rvStats
        // gives a message ending in rvStats.
        String missingId = rootView.getResources().getResourceEntryName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
