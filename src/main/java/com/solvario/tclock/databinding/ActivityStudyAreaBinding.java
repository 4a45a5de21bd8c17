/*
 * Connects the activity_study_area layout to typed references: two BLButtons, a ViewPager, two
 * LinearLayouts, a RecyclerView and a nested binding for an included layout. inflate builds the
 * view tree and hands its root to bind. bind looks each id up in field order, wraps the included
 * layout with its own binding class, and either constructs this class or throws, naming the first
 * absent id.
 */
package com.solvario.tclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.solvario.tclock.R;
import com.noober.background.view.BLButton;

public final class ActivityStudyAreaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BLButton btCreateGroup;

    @NonNull
    public final BLButton btJoinGroup;

    @NonNull
    public final ViewPager hotViewPager;

    @NonNull
    public final LinearLayout llHotLayoutTitle;

    @NonNull
    public final LinearLayout llMyLayoutTitle;

    @NonNull
    public final RecyclerView studyMyRecyclerView;

    /**
     * Holds a binding object for an included layout, found by the id titleBar. Its inner views are
     * reached through this object.
     */
    @NonNull
    public final LayoutTitleBarBinding titleBar;

    private ActivityStudyAreaBinding(@NonNull LinearLayout rootView,
            @NonNull BLButton btCreateGroup, @NonNull BLButton btJoinGroup,
            @NonNull ViewPager hotViewPager, @NonNull LinearLayout llHotLayoutTitle,
            @NonNull LinearLayout llMyLayoutTitle, @NonNull RecyclerView studyMyRecyclerView,
            @NonNull LayoutTitleBarBinding titleBar) {
        this.rootView = rootView;
        this.btCreateGroup = btCreateGroup;
        this.btJoinGroup = btJoinGroup;
        this.hotViewPager = hotViewPager;
        this.llHotLayoutTitle = llHotLayoutTitle;
        this.llMyLayoutTitle = llMyLayoutTitle;
        this.studyMyRecyclerView = studyMyRecyclerView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStudyAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStudyAreaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached, so the inflated root comes back rather than the parent. When
        // attachToParent is true, the code below adds it and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_study_area, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStudyAreaBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id so the error can name it.
        int id;
        missingId: {
            id = R.id.btCreateGroup;
            // findViewById casts at this assignment, so a view with this id that is not a BLButton
            // throws ClassCastException.
            BLButton btCreateGroup = rootView.findViewById(id);
            if (btCreateGroup == null) {
                break missingId;
            }

            id = R.id.btJoinGroup;
            BLButton btJoinGroup = rootView.findViewById(id);
            if (btJoinGroup == null) {
                break missingId;
            }

            id = R.id.hotViewPager;
            ViewPager hotViewPager = rootView.findViewById(id);
            if (hotViewPager == null) {
                break missingId;
            }

            id = R.id.llHotLayoutTitle;
            LinearLayout llHotLayoutTitle = rootView.findViewById(id);
            if (llHotLayoutTitle == null) {
                break missingId;
            }

            id = R.id.llMyLayoutTitle;
            LinearLayout llMyLayoutTitle = rootView.findViewById(id);
            if (llMyLayoutTitle == null) {
                break missingId;
            }

            id = R.id.studyMyRecyclerView;
            RecyclerView studyMyRecyclerView = rootView.findViewById(id);
            if (studyMyRecyclerView == null) {
                break missingId;
            }

            // The include is checked last, so an absent titleBar is reported only when every
            // earlier id was found.
            id = R.id.titleBar;
            View titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }
            // Wrapping happens only after the null check, so its bind never receives null from
            // this call.
            LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

            // The root is cast to LinearLayout, which throws for any other root type. The two
            // BLButtons share a type, so swapping them here would compile but cross the fields.
            return new ActivityStudyAreaBinding((LinearLayout) rootView, btCreateGroup, btJoinGroup,
                    hotViewPager, llHotLayoutTitle, llMyLayoutTitle, studyMyRecyclerView,
                    binding_titleBar);
        }
        // Reached only through a break. The id of the failing lookup becomes its resource entry
        // name, for example "btJoinGroup", at the end of the NullPointerException message.
        String missingId = rootView.getResources().getResourceEntryName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
