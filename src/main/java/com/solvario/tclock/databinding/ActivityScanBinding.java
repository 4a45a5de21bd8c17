/*
 * Connects the activity_scan layout to typed references for three views: an ImageView, a CameraX
 * PreviewView and a zxing ViewfinderView. Both inflate overloads end in bind. bind checks the ids
 * in field order, throws on the first absent one, and otherwise builds the binding through the
 * private constructor.
 */
package com.solvario.tclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvario.tclock.R;
import com.king.zxing.ViewfinderView;

public final class ActivityScanBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivFlashlight;

    @NonNull
    public final PreviewView previewView;

    @NonNull
    public final ViewfinderView viewfinderView;

    private ActivityScanBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFlashlight,
            @NonNull PreviewView previewView, @NonNull ViewfinderView viewfinderView) {
        this.rootView = rootView;
        this.ivFlashlight = ivFlashlight;
        this.previewView = previewView;
        this.viewfinderView = viewfinderView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the created view, not the parent, reaches bind. A non-null parent
        // still supplies layout parameters, and addView below requires a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityScanBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id so the error can name it.
        int id;
        missingId: {
            id = R.id.ivFlashlight;
            ImageView ivFlashlight = rootView.findViewById(id);
            if (ivFlashlight == null) {
                break missingId;
            }

            id = R.id.previewView;
            // The cast happens at this assignment, so a view with this id of another class throws
            // ClassCastException rather than failing the null check.
            PreviewView previewView = rootView.findViewById(id);
            if (previewView == null) {
                break missingId;
            }

            id = R.id.viewfinderView;
            ViewfinderView viewfinderView = rootView.findViewById(id);
            if (viewfinderView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout. Any other root type throws ClassCastException
            // at this cast.
            return new ActivityScanBinding((ConstraintLayout) rootView, ivFlashlight, previewView,
                    viewfinderView);
        }
        // Reached only by a break. id still holds the failing lookup, which is turned into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceEntryName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
