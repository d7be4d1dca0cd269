/*
 * Displays the string passed under imageResourceArgKey in the image_icon text view, or an empty
 * string when the fragment has no arguments.
 */
package com.evvofen.yumeng.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evvofen.yumeng.R;

public class ImageFragment extends Fragment {

    public static String imageResourceArgKey = "ARG_IMAGE_RESOURCE";

    public String imageResource;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When arguments exist but lack the key, Bundle.getString returns null, so no text is
        // shown.
        imageResource = getArguments() != null ? getArguments().getString(imageResourceArgKey) : "";

        // Inflates with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View splashView = inflater.inflate(R.layout.fragment_image, container, false);
        TextView imageIcon = splashView.findViewById(R.id.image_icon);
        imageIcon.setText(imageResource);
        return splashView;
    }

}
