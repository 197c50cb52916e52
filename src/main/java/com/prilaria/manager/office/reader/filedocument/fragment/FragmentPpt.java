/*
 * Shows the file list held in FileUtil.mPowerPoinFiles in a RecyclerView that toggles between a
 * one-column list and a two-column grid. onAttach records the host as the click target;
 * onViewCreated tints the host's status bar, finds the views and opens list mode; each tap on the
 * toggle icon replaces the layout manager and adapter with those of the other mode. The host
 * activity must implement IOnTemClickListener and be a HomeActivity. The files are read from
 * FileUtil's static field, which is filled elsewhere.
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

public class FragmentPpt extends Fragment implements View.OnClickListener {
    private RecyclerView rcvFile;
    private ImageButton imgBack;
    private IOnTemClickListener mIOnTemClickListener;
    private RecyclerViewAdapterFileList recyclerViewAdapterFileList;
    private ImageView imgChangeTypeList;
    /**
     * After onViewCreated this is the very list object stored in FileUtil.mPowerPoinFiles, shared
     * rather than copied.
     */
    private ArrayList<File> mListFile;
    /**
     * Reflects the installed adapter; onClick uses it to choose the next mode, and only the two
     * mode methods change it.
     */
    private boolean isTypeGird = false;
    private AdapterFileListNoAds mAdapterFileListNoAds;
    private RelativeLayout rllNoFile;

    public FragmentPpt() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host not implementing IOnTemClickListener makes this cast throw ClassCastException.
        mIOnTemClickListener = (IOnTemClickListener) context;
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ppt, container, false);
        return  view;
    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        // Next, the host is cast to HomeActivity for its status bar colour, so any other host
        // throws ClassCastException.
        super.onViewCreated(view, savedInstanceState);
        ((HomeActivity)getActivity()).updateStatusBarColor(getResources().getColor(R.color.color_orange_dark));
        mListFile = new ArrayList<>();
        mListFile = FileUtil.mPowerPoinFiles;
        rcvFile = (RecyclerView)view.findViewById(R.id.recyclerView);
        LogUtil.showLog("size list ppt : "+FileUtil.mPdfFiles.size());
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.list_layout_controller);
        // Attached once here; scheduleLayoutAnimation in both mode methods replays it after each
        // switch.
        rcvFile.setLayoutAnimation(controller);
        imgBack = (ImageButton)view.findViewById(R.id.btn_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is handed to the host activity.
                getActivity().onBackPressed();
            }
        });
        imgChangeTypeList = (ImageView)view.findViewById(R.id.iv_list);

        imgChangeTypeList.setOnClickListener(this);
        rllNoFile = view.findViewById(R.id.rll_no_file);
        // Opens in list mode; with a null list no adapter is set and only the no-file view shows.
        changeToList();
    }

    /**
     * Builds a new LinearLayoutManager and adapter. The no-file view is shown when the list
     * is null or empty.
     */
    private void changeToList() {
        if(mListFile != null) {
            rcvFile.setLayoutManager(new LinearLayoutManager(getContext()));
            // The wrapper checks mIOnTemClickListener on each click, so a null field makes the
            // click a no-op rather than an exception.
            recyclerViewAdapterFileList = new RecyclerViewAdapterFileList(mListFile, R.drawable.file_folder, getContext(), "excel", new IOnTemClickListener() {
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
            // Declares that adapter changes never resize the RecyclerView, so it need not
            // remeasure its parent.
            rcvFile.setHasFixedSize(true);
            rcvFile.setAdapter(recyclerViewAdapterFileList);
            // The adapter has just been attached, so this only has it bind the current contents of
            // mListFile.
            recyclerViewAdapterFileList.notifyDataSetChanged();
            rcvFile.scheduleLayoutAnimation();
            isTypeGird = false;
            // Zero files makes the no-file view VISIBLE; six files make it GONE.
            rllNoFile.setVisibility(mListFile.isEmpty() ? View.VISIBLE : View.GONE);
        }else {
            rllNoFile.setVisibility(View.VISIBLE);
        }
    }
    private void changeToGird() {
        // Two columns, so six files give three full rows; the no-file view is left as changeToList
        // set it.
        rcvFile.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Row and info-icon clicks go straight to the host's OnItemClick and OnIconClick.
        mAdapterFileListNoAds = new AdapterFileListNoAds(mListFile, R.drawable.file_folder, getContext(), "excel", mIOnTemClickListener);
        rcvFile.setAdapter(mAdapterFileListNoAds);
        rcvFile.scheduleLayoutAnimation();
        isTypeGird = true;
    }

    @Override
    public void onClick(View view) {
        // When isTypeGird is false the tap installs the grid with ic_view_list_black_24dp; when
        // true it installs a new list adapter with ic_grid_type.
        if (view.getId() == R.id.iv_list){
            if(isTypeGird) {
                imgChangeTypeList.setImageDrawable(getResources().getDrawable(R.drawable.ic_grid_type));
                changeToList();
            }else {
                imgChangeTypeList.setImageDrawable(getResources().getDrawable(R.drawable.ic_view_list_black_24dp));
                changeToGird();
            }
        }
    }
}
