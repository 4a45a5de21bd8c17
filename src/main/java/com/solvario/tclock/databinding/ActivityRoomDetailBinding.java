/*
 * Connects the activity_room_detail layout to typed references, one per looked-up id, so callers
 * reach its views without their own lookups. Both inflate overloads lead to bind. bind looks up
 * each id in declaration order and stops at the first absent one. It then resolves that id to its
 * resource name and throws, so the private constructor runs only once every reference exists. The
 * two included sub-layouts are not stored as raw views. Each is wrapped in its own binding object,
 * and its children are reached through that object.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.solvario.tclock.R;

public final class ActivityRoomDetailBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. Its LinearLayout type matches the cast in
     * bind, so the layout's top-level element must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clUserStatistics;

    @NonNull
    public final LinearLayout countDownLayout;

    /**
     * Holds a binding for an included layout rather than a View. Callers reach that layout's
     * children through this object, for example emptyFocusing.getRoot() for the included root.
     */
    @NonNull
    public final LayoutEmptyRoomFollowerBinding emptyFocusing;

    /**
     * Second included layout, wrapped the same way as emptyFocusing but with a different binding
     * class.
     */
    @NonNull
    public final LayoutEmptyRoomNewfollowerBinding emptyNew;

    /**
     * A ConstraintLayout Group helper, looked up by id like the other views.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final LinearLayout groupLayout;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivCopy;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivRoomDetailAdd;

    @NonNull
    public final ImageView ivRoomDetailOut;

    @NonNull
    public final ImageView ivRoomDetailShare;

    @NonNull
    public final ImageView ivRoomDetailVoice;

    @NonNull
    public final ImageView ivUserHead;

    @NonNull
    public final TextView labelToday;

    @NonNull
    public final TextView labelTodayRank;

    @NonNull
    public final TextView labelTotal;

    @NonNull
    public final LinearLayout llToday;

    @NonNull
    public final LinearLayout llTotal;

    @NonNull
    public final LinearLayout roomBg;

    @NonNull
    public final LinearLayout titleBar;

    @NonNull
    public final TextView tvCountDownMin;

    @NonNull
    public final TextView tvCountDownSec;

    @NonNull
    public final TextView tvDetailFollower;

    @NonNull
    public final TextView tvDetailNewFollower;

    @NonNull
    public final TextView tvDetailStart;

    @NonNull
    public final TextView tvDetailTops;

    /**
     * Declared as AppCompatTextView, unlike the other text fields, so the view with this id must
     * be that class or a subclass.
     */
    @NonNull
    public final AppCompatTextView tvGroupId;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTodayMinute;

    @NonNull
    public final TextView tvTodayRank;

    @NonNull
    public final TextView tvTotalMinute;

    /**
     * Three ViewPager references are kept separately. Each is found by its own id, so renaming one
     * id in the layout affects only its own lookup.
     */
    @NonNull
    public final ViewPager vpFocusing;

    @NonNull
    public final ViewPager vpNew;

    @NonNull
    public final ViewPager vpTotal;

    /**
     * Private, so bind is the only way to build an instance. It does no checks of its own and
     * relies on bind having already rejected every null lookup.
     */
    private ActivityRoomDetailBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clUserStatistics, @NonNull LinearLayout countDownLayout,
            @NonNull LayoutEmptyRoomFollowerBinding emptyFocusing,
            @NonNull LayoutEmptyRoomNewfollowerBinding emptyNew, @NonNull Group group,
            @NonNull LinearLayout groupLayout, @NonNull ImageView ivBack, @NonNull ImageView ivCopy,
            @NonNull ImageView ivIcon, @NonNull ImageView ivRoomDetailAdd,
            @NonNull ImageView ivRoomDetailOut, @NonNull ImageView ivRoomDetailShare,
            @NonNull ImageView ivRoomDetailVoice, @NonNull ImageView ivUserHead,
            @NonNull TextView labelToday, @NonNull TextView labelTodayRank,
            @NonNull TextView labelTotal, @NonNull LinearLayout llToday,
            @NonNull LinearLayout llTotal, @NonNull LinearLayout roomBg,
            @NonNull LinearLayout titleBar, @NonNull TextView tvCountDownMin,
            @NonNull TextView tvCountDownSec, @NonNull TextView tvDetailFollower,
            @NonNull TextView tvDetailNewFollower, @NonNull TextView tvDetailStart,
            @NonNull TextView tvDetailTops, @NonNull AppCompatTextView tvGroupId,
            @NonNull TextView tvTitle, @NonNull TextView tvTodayMinute, @NonNull TextView tvTodayRank,
            @NonNull TextView tvTotalMinute, @NonNull ViewPager vpFocusing, @NonNull ViewPager vpNew,
            @NonNull ViewPager vpTotal) {
        // Plain assignments into final fields. Each reference is fixed for the life of this
        // binding, and inflating again gives a new binding rather than updating this one.
        this.rootView = rootView;
        this.clUserStatistics = clUserStatistics;
        this.countDownLayout = countDownLayout;
        this.emptyFocusing = emptyFocusing;
        this.emptyNew = emptyNew;
        this.group = group;
        this.groupLayout = groupLayout;
        this.ivBack = ivBack;
        this.ivCopy = ivCopy;
        this.ivIcon = ivIcon;
        this.ivRoomDetailAdd = ivRoomDetailAdd;
        this.ivRoomDetailOut = ivRoomDetailOut;
        this.ivRoomDetailShare = ivRoomDetailShare;
        this.ivRoomDetailVoice = ivRoomDetailVoice;
        this.ivUserHead = ivUserHead;
        this.labelToday = labelToday;
        this.labelTodayRank = labelTodayRank;
        this.labelTotal = labelTotal;
        this.llToday = llToday;
        this.llTotal = llTotal;
        this.roomBg = roomBg;
        this.titleBar = titleBar;
        this.tvCountDownMin = tvCountDownMin;
        this.tvCountDownSec = tvCountDownSec;
        this.tvDetailFollower = tvDetailFollower;
        this.tvDetailNewFollower = tvDetailNewFollower;
        this.tvDetailStart = tvDetailStart;
        this.tvDetailTops = tvDetailTops;
        this.tvGroupId = tvGroupId;
        this.tvTitle = tvTitle;
        this.tvTodayMinute = tvTodayMinute;
        this.tvTodayRank = tvTodayRank;
        this.tvTotalMinute = tvTotalMinute;
        this.vpFocusing = vpFocusing;
        this.vpNew = vpNew;
        this.vpTotal = vpTotal;
    }

    /**
     * Returns exactly the view passed to bind. After inflate, that is the inflated layout root,
     * never the parent it may have been added to.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form that passes no parent and no attach. The root is created standalone and
     * gets no layout parameters from a parent.
     */
    @NonNull
    public static ActivityRoomDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly below.
     */
    @NonNull
    public static ActivityRoomDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The last argument is always false. LayoutInflater returns the parent, not the new view,
        // when it attaches. Inflating unattached and adding by hand keeps the inflated root for
        // bind, while a non-null parent still supplies the root's layout parameters.
        View root = inflater.inflate(R.layout.activity_room_detail, parent, false);
        // The view is added only after full inflation. bind then runs on a root that is already in
        // the parent's hierarchy.
        if (attachToParent) {
            parent.addView(root);
        }
        // Shares the lookup path with callers who inflate the view some other way and call bind
        // themselves.
        return bind(root);
    }

    /**
     * rootView may be the layout's own root or any view whose subtree holds these ids. The cast at
     * the end still requires it to be a LinearLayout.
     */
    @NonNull
    public static ActivityRoomDetailBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id so the error can name it.
        int id;
        // Every successful path returns inside this block. Control reaches the code after it only
        // through a break, with id left at the failing lookup. Lookups follow field order, so if
        // both ivCopy and tvTitle were absent, the error would name ivCopy.
        missingId: {
            // findViewById checks rootView itself and then its descendants, and returns the first
            // match.
            id = R.id.clUserStatistics;
            ConstraintLayout clUserStatistics = rootView.findViewById(id);
            if (clUserStatistics == null) {
                break missingId;
            }

            id = R.id.countDownLayout;
            LinearLayout countDownLayout = rootView.findViewById(id);
            if (countDownLayout == null) {
                break missingId;
            }

            id = R.id.emptyFocusing;
            // An included layout is found by its include id as a plain View. Only after the null
            // check is it handed to its own binding class.
            View emptyFocusing = rootView.findViewById(id);
            if (emptyFocusing == null) {
                break missingId;
            }
            // Built before the remaining lookups. A later absent view still throws, and this
            // wrapper is discarded with the rest.
            LayoutEmptyRoomFollowerBinding binding_emptyFocusing = LayoutEmptyRoomFollowerBinding.bind(emptyFocusing);

            id = R.id.emptyNew;
            View emptyNew = rootView.findViewById(id);
            if (emptyNew == null) {
                break missingId;
            }
            // Same two-step pattern as emptyFocusing: look up, check for null, then wrap.
            LayoutEmptyRoomNewfollowerBinding binding_emptyNew = LayoutEmptyRoomNewfollowerBinding.bind(emptyNew);

            id = R.id.group;
            Group group = rootView.findViewById(id);
            if (group == null) {
                break missingId;
            }

            id = R.id.groupLayout;
            LinearLayout groupLayout = rootView.findViewById(id);
            if (groupLayout == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivCopy;
            ImageView ivCopy = rootView.findViewById(id);
            if (ivCopy == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ivRoomDetailAdd;
            ImageView ivRoomDetailAdd = rootView.findViewById(id);
            if (ivRoomDetailAdd == null) {
                break missingId;
            }

            id = R.id.ivRoomDetailOut;
            ImageView ivRoomDetailOut = rootView.findViewById(id);
            if (ivRoomDetailOut == null) {
                break missingId;
            }

            id = R.id.ivRoomDetailShare;
            ImageView ivRoomDetailShare = rootView.findViewById(id);
            if (ivRoomDetailShare == null) {
                break missingId;
            }

            id = R.id.ivRoomDetailVoice;
            ImageView ivRoomDetailVoice = rootView.findViewById(id);
            if (ivRoomDetailVoice == null) {
                break missingId;
            }

            id = R.id.ivUserHead;
            ImageView ivUserHead = rootView.findViewById(id);
            if (ivUserHead == null) {
                break missingId;
            }

            id = R.id.labelToday;
            TextView labelToday = rootView.findViewById(id);
            if (labelToday == null) {
                break missingId;
            }

            id = R.id.labelTodayRank;
            TextView labelTodayRank = rootView.findViewById(id);
            if (labelTodayRank == null) {
                break missingId;
            }

            id = R.id.labelTotal;
            TextView labelTotal = rootView.findViewById(id);
            if (labelTotal == null) {
                break missingId;
            }

            id = R.id.llToday;
            LinearLayout llToday = rootView.findViewById(id);
            if (llToday == null) {
                break missingId;
            }

            id = R.id.llTotal;
            LinearLayout llTotal = rootView.findViewById(id);
            if (llTotal == null) {
                break missingId;
            }

            id = R.id.roomBg;
            LinearLayout roomBg = rootView.findViewById(id);
            if (roomBg == null) {
                break missingId;
            }

            id = R.id.titleBar;
            LinearLayout titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvCountDownMin;
            TextView tvCountDownMin = rootView.findViewById(id);
            if (tvCountDownMin == null) {
                break missingId;
            }

            id = R.id.tvCountDownSec;
            TextView tvCountDownSec = rootView.findViewById(id);
            if (tvCountDownSec == null) {
                break missingId;
            }

            id = R.id.tvDetailFollower;
            TextView tvDetailFollower = rootView.findViewById(id);
            if (tvDetailFollower == null) {
                break missingId;
            }

            id = R.id.tvDetailNewFollower;
            TextView tvDetailNewFollower = rootView.findViewById(id);
            if (tvDetailNewFollower == null) {
                break missingId;
            }

            id = R.id.tvDetailStart;
            TextView tvDetailStart = rootView.findViewById(id);
            if (tvDetailStart == null) {
                break missingId;
            }

            id = R.id.tvDetailTops;
            TextView tvDetailTops = rootView.findViewById(id);
            if (tvDetailTops == null) {
                break missingId;
            }

            id = R.id.tvGroupId;
            // findViewById is generic, so the cast happens at this assignment. A view with this id
            // that is not an AppCompatTextView fails here with ClassCastException, not through the
            // null check.
            AppCompatTextView tvGroupId = rootView.findViewById(id);
            if (tvGroupId == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTodayMinute;
            TextView tvTodayMinute = rootView.findViewById(id);
            if (tvTodayMinute == null) {
                break missingId;
            }

            id = R.id.tvTodayRank;
            TextView tvTodayRank = rootView.findViewById(id);
            if (tvTodayRank == null) {
                break missingId;
            }

            id = R.id.tvTotalMinute;
            TextView tvTotalMinute = rootView.findViewById(id);
            if (tvTotalMinute == null) {
                break missingId;
            }

            id = R.id.vpFocusing;
            ViewPager vpFocusing = rootView.findViewById(id);
            if (vpFocusing == null) {
                break missingId;
            }

            id = R.id.vpNew;
            ViewPager vpNew = rootView.findViewById(id);
            if (vpNew == null) {
                break missingId;
            }

            // Last lookup. Reaching the return below means all thirty-five child references were
            // found.
            id = R.id.vpTotal;
            ViewPager vpTotal = rootView.findViewById(id);
            if (vpTotal == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if bind receives a view of another type.
            // Arguments must follow the constructor's parameter order. Many share a type such as
            // TextView, so a swapped pair would still compile but point fields at the wrong views.
            return new ActivityRoomDetailBinding((LinearLayout) rootView, clUserStatistics,
                    countDownLayout, binding_emptyFocusing, binding_emptyNew, group, groupLayout,
                    ivBack, ivCopy, ivIcon, ivRoomDetailAdd, ivRoomDetailOut, ivRoomDetailShare,
                    ivRoomDetailVoice, ivUserHead, labelToday, labelTodayRank, labelTotal,
                    llToday, llTotal, roomBg, titleBar, tvCountDownMin, tvCountDownSec,
                    tvDetailFollower, tvDetailNewFollower, tvDetailStart, tvDetailTops, tvGroupId,
                    tvTitle, tvTodayMinute, tvTodayRank, tvTotalMinute, vpFocusing, vpNew, vpTotal);
        }
        // Converts the numeric id into its resource entry name. If R.id.vpNew was the absent one,
        // missingId becomes "vpNew" and the message ends with that name.
        String missingId = rootView.getResources().getResourceEntryName(id);
        // Throwing instead of returning null means a caller never holds a binding with a null
        // field despite the NonNull annotations.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
