/*
 * Shows one picture in a zoomable photo view and closes the host activity when the picture is
 * tapped. The "pic" argument is cut at the first "&&&&&" marker and loaded from the network when
 * "isLocal" is 0 or absent, otherwise from a local source.
 */
package com.android.app.fragement.house;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.app.R;
import com.android.app.image.ImageLoader;
import com.android.lib.annotation.Initialize;
import com.android.lib.fragment.BaseFragment;
import com.android.lib.view.photoview.PhotoView;

public class BigSinglePhotoFragment extends BaseFragment {

    public BigSinglePhotoFragment() {
    }

    @Initialize
    PhotoView photoView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_big_single_photo_00c8, null);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // photoView is assigned nowhere else in this class, so this call must run before it is
        // used below.
        findAllViewByRId(R.id.class);
        // With no arguments the method returns before any image is loaded or the tap listener is
        // set, so the view stays blank and taps do nothing.
        if (getArguments() == null) {
            return;
        }
        String pic = getArguments().getString("pic");
        // 只取分隔符前的部分
        if (pic != null && pic.contains("&&&&&")) {
            int padIndex = pic.indexOf("&&&&&");
            pic.substring(padIndex + 5, pic.length());
            // Keeps only the text before the first marker; for example "a.jpg&&&&&b" becomes
            // "a.jpg".
            pic = pic.substring(0, padIndex);
        }
        // A missing "isLocal" reads as 0, so the network path is the default.
        if(getArguments().getInt("isLocal",0)==0){
            ImageLoader.loadNetImage(pic, photoView, getActivity());
        }else{
            ImageLoader.loadLocalImage(pic, photoView);
        }
        photoView.setOnViewTapListener(new PhotoView.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // A tap anywhere on the picture ends the whole host activity, not only this
                // fragment.
                getActivity().finish();
            }
        });
    }
}
