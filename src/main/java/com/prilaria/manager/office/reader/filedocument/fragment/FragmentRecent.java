/*
 * Shows the recent files returned by StorageUtil.getRecent in a vertical RecyclerView with a back
 * button. onAttach stores the host activity as the click target, and onViewCreated loads the list,
 * builds the adapter and attaches it with a vertical LinearLayoutManager. Row and icon clicks are
 * forwarded to the host through a wrapper that checks it for null. Unlike the per-type screens
 * there is no grid toggle, no empty-list view and no status-bar tint.
 */
package com.prilaria.manager.office.reader.filedocument.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilaria.manager.office.reader.filedocument.controller.adapters.RecyclerViewAdapterFileList;
import com.prilaria.manager.office.reader.filedocument.controller.interfaces.IOnTemClickListener;
import com.prilaria.manager.office.reader.filedocument.controller.utils.StorageUtil;
import com.prilaria.manager.office.reader.filedocument.ui.activities.MyApplication;
import com.selravan.docsreader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FragmentRecent extends Fragment {
    private ImageButton imgBack;
    private IOnTemClickListener mIOnTemClickListener;
    /**
     * Replaced in onViewCreated by the list StorageUtil returns.
     */
    private ArrayList<File> mList;



    public FragmentRecent() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host does not implement IOnTemClickListener.
        mIOnTemClickListener = (IOnTemClickListener) context;
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        View view = null;
          mList = new ArrayList<>();

            // attachToRoot is false, so the fragment manager adds the returned view to the
            // container itself.
            view = inflater.inflate(R.layout.fragment_recent, container, false);

        return  view;
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read again on every view creation, using the application context for both StorageUtil
        // and getRecent.
        mList = new StorageUtil(MyApplication.getAppContext()).getRecent(MyApplication.getAppContext());




        // Each click re-checks mIOnTemClickListener, so with no listener the click is ignored.
        RecyclerViewAdapterFileList recyclerViewAdapterFileList = new RecyclerViewAdapterFileList(mList, R.drawable.file_folder, getContext(), "excel", new IOnTemClickListener() {
            @Override
            public void OnItemClick(View v, List<File> mData, int position) {
                if (mIOnTemClickListener != null) {
                    mIOnTemClickListener.OnItemClick(v,mData,position);
                }
            }

            @Override
            public void OnIconClick(View v, List<File> mData, int position) {
                if (mIOnTemClickListener != null) {
                    mIOnTemClickListener.OnIconClick(v,mData,position);
                }
            }
        });
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Tells RecyclerView that adapter changes do not change its own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(recyclerViewAdapterFileList);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // VERTICAL is already LinearLayoutManager's default orientation; setting it makes the
        // one-column vertical layout explicit.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        imgBack = (ImageButton)view.findViewById(R.id.btn_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation is left to the host activity.
                getActivity().onBackPressed();
            }
        });

    }
}
