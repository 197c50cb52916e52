/*
 * Shows the shared document-file list from FileUtil in a RecyclerView that switches between a
 * one-column list and a two-column grid, and passes item and icon taps on to the host activity.
 * onAttach takes the host as the click listener. onViewCreated binds the views and then calls
 * changeToList. Each tap on the iv_list image flips the layout through onClick. Both layouts read
 * the same mListFile, and isTypeGird records which one is showing so that the next tap picks the
 * other.
 */
package com.prilaria.manager.office.reader.filedocument.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilaria.manager.office.reader.filedocument.ads.LogUtil;
import com.prilaria.manager.office.reader.filedocument.controller.adapters.AdapterFileListNoAds;
import com.prilaria.manager.office.reader.filedocument.controller.adapters.RecyclerViewAdapterFileList;
import com.prilaria.manager.office.reader.filedocument.controller.interfaces.IOnTemClickListener;
import com.prilaria.manager.office.reader.filedocument.controller.utils.FileUtil;
import com.prilaria.manager.office.reader.filedocument.ui.activities.HomeActivity;
import com.selravan.docsreader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FragmentText extends Fragment implements View.OnClickListener {
    private RecyclerView rcvFile;
    private AdapterFileListNoAds mAdapterFileListNoAds;
    private RecyclerViewAdapterFileList recyclerViewAdapterFileList;
    /**
     * Holds the same list object as FileUtil.mDocumentFile, not a copy, so both adapters show
     * whatever that static list holds.
     */
    private ArrayList<File> mListFile;
    private ImageButton imgBack;
    private ImageView imgChangeTypeList;
    /**
     * False while the linear list is shown and true while the grid is; onClick reads it to choose
     * the next layout.
     */
    private boolean isTypeGird = false;
    private RelativeLayout rllNoFile;

    private IOnTemClickListener mIOnTemClickListener;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement IOnTemClickListener;
        // both adapters route their taps to this reference.
        mIOnTemClickListener = (IOnTemClickListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((HomeActivity) getActivity()).updateStatusBarColor(getResources().getColor(R.color.color_text));
        mListFile = new ArrayList<>();
        // Replaces the empty list just created with the shared static list.
        mListFile = FileUtil.mDocumentFile;
        LogUtil.showLog("size list txt : " + FileUtil.mPdfFiles.size());
        rcvFile = (RecyclerView) view.findViewById(R.id.recyclerView);
        // The layout animation is attached once here; changeToList and changeToGird replay it with
        // scheduleLayoutAnimation on every switch.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.list_layout_controller);
        rcvFile.setLayoutAnimation(controller);
        imgBack = (ImageButton) view.findViewById(R.id.btn_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        imgChangeTypeList = (ImageView) view.findViewById(R.id.iv_list);
        imgChangeTypeList.setOnClickListener(this);
        rllNoFile = (RelativeLayout) view.findViewById(R.id.rll_no_file);

        // Must run after rcvFile and rllNoFile are looked up, since changeToList uses both; the
        // screen therefore opens in list form.
        changeToList();
    }

    private void changeToList() {
        // A null list shows the no-file panel and leaves rcvFile without an adapter or layout
        // manager. An empty non-null list shows the panel too.
        if (mListFile != null) {
            rcvFile.setLayoutManager(new LinearLayoutManager(getContext()));
            // On each tap the anonymous listener checks mIOnTemClickListener for null, then passes
            // the view, list and position on unchanged.
            recyclerViewAdapterFileList = new RecyclerViewAdapterFileList(mListFile, R.drawable.file_folder, getContext(), "excel", new IOnTemClickListener() {
                @Override
                public void OnItemClick(View view, List<File> listFile, int position) {
                    if (mIOnTemClickListener != null) {
                        mIOnTemClickListener.OnItemClick(view,listFile,position);
                    }
                }

                @Override
                public void OnIconClick(View view, List<File> listFile, int position) {
                    if (mIOnTemClickListener != null) {
                        mIOnTemClickListener.OnIconClick(view,listFile,position);
                    }
                }
            });
            rcvFile.setHasFixedSize(true);
            rcvFile.setAdapter(recyclerViewAdapterFileList);
            recyclerViewAdapterFileList.notifyDataSetChanged();
            rcvFile.scheduleLayoutAnimation();
            isTypeGird = false;
            // For example, a list of 3 files hides the panel, while an empty list shows it and the
            // adapter has no rows.
            rllNoFile.setVisibility(mListFile.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            rllNoFile.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Installs a two-column GridLayoutManager and a new AdapterFileListNoAds over the same
     * mListFile, and leaves the no-file panel as it was.
     */
    private void changeToGird() {
        rcvFile.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Row and info-icon clicks go straight to the host's OnItemClick and OnIconClick.
        mAdapterFileListNoAds = new AdapterFileListNoAds(mListFile, R.drawable.file_folder, getContext(), "excel", mIOnTemClickListener);
        rcvFile.setAdapter(mAdapterFileListNoAds);
        rcvFile.scheduleLayoutAnimation();
        isTypeGird = true;
    }

    @Override
    public void onClick(View view) {
        // Only iv_list is handled. The icon set is the one for the layout the next tap will open:
        // switching back to the list shows the grid icon, and switching to the grid shows the list
        // icon.
        switch (view.getId()) {
            case R.id.iv_list:
                if (isTypeGird) {
                    imgChangeTypeList.setImageDrawable(getResources().getDrawable(R.drawable.ic_grid_type));
                    changeToList();
                } else {
                    imgChangeTypeList.setImageDrawable(getResources().getDrawable(R.drawable.ic_view_list_black_24dp));
                    changeToGird();
                }
                break;
        }
    }

}
