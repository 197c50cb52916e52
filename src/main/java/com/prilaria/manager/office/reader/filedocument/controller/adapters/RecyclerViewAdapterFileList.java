/*
 * Turns a list of files into RecyclerView rows with one ad card slot. The constructor copies the
 * files into a padded list where a null entry marks the ad. getItemViewType reads that null to
 * pick the type, onCreateViewHolder inflates the matching layout, and onBindViewHolder sends the
 * row to the file binder or the ad binder. A tap on a file row stores its position, view and list
 * in static fields. It then shows an ad through AdsControl when HomeActivity.isLoaded is true, or
 * else calls onClickItem at once, which forwards to the static listener.
 */
package com.prilaria.manager.office.reader.filedocument.controller.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilaria.manager.office.reader.filedocument.ads.AdsControl;
import com.prilaria.manager.office.reader.filedocument.ads.LogUtil;
import com.prilaria.manager.office.reader.filedocument.controller.interfaces.IOnTemClickListener;
import com.prilaria.manager.office.reader.filedocument.controller.utils.FileUtil;
import com.prilaria.manager.office.reader.filedocument.ui.activities.HomeActivity;
import com.selravan.docsreader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists files with a single ad slot mixed in. Each adapter keeps its own list; the listener is
 * static, so the most recently built adapter replaces it for every instance and for onClickItem.
 */
public class RecyclerViewAdapterFileList extends RecyclerView.Adapter {
    /**
     * Padded list that every position in this adapter indexes; empty when the constructor gets
     * null, otherwise the files plus one null.
     */
    private List<File> mListFileUtil;
    private static List<File> listClicked;
    private static final int CONTENT = 0;
    private static final int AD = 1;

    private String extension;

    private Context context;
    private int imagePath;
    private static IOnTemClickListener mIOnTemClickListener;
    public static int positionList;
    public static View viewList;

    /** The list of the adapter whose row was clicked last. */
    public static List<File> getmListFileUtil() {
        return listClicked;
    }

    /**
     * Worked sizes: 0 files give [null], 1 gives [f0, null], 2 gives [f0, f1, null], and 5 give
     * [f0, f1, null, f2, f3, f4]. A non-null input of n files yields n + 1 rows, while a null
     * input yields no rows at all.
     */
    public RecyclerViewAdapterFileList(ArrayList<File> mUserList, int imagePath, Context context, String extension, IOnTemClickListener mIOnTemClickListener) {
        mListFileUtil = new ArrayList<>();
        // a null entry marks the ad slot, placed after the first two files
        if (mUserList != null) {
            if(mUserList.size() == 0){
                mListFileUtil.add(null);
            }else {
                if (mUserList.size() == 1) {
                    mListFileUtil.add(mUserList.get(0));
                    mListFileUtil.add(null);
                } else if (mUserList.size() == 2) {
                    mListFileUtil.add(mUserList.get(0));
                    mListFileUtil.add(mUserList.get(1));
                    mListFileUtil.add(null);
                } else if (mUserList.size() > 2) {
                    for (int i = 0; i < mUserList.size(); i++) {
                        // Inserting before index 2 puts the ad at position 2 and shifts every
                        // later file down by one, so the file at input index 2 lands at position
                        // 3.
                        if (i == 2) {
                            mListFileUtil.add(null);
                        }
                        mListFileUtil.add(mUserList.get(i));
                    }
                }
            }
        }
        this.imagePath = imagePath;
        this.context = context;
        this.extension = extension;
        this.mIOnTemClickListener = mIOnTemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == CONTENT) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_file, parent, false);
            return new MyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_native_banner_ads, parent, false);
            return new NativeBannerAdViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == AD) {
            bindDataTypeAds(holder);
        } else {
            bindDataTypeView(holder, position);
        }
    }

    private void bindDataTypeView(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        // Reached only for non-null entries, because getItemViewType sends null ones to the ad
        // binder.
        File fileBase = mListFileUtil.get(position);
        // Any type that FileUtil.fileType reports, other than the four matched here, falls to the
        // text icon.
        switch (FileUtil.fileType(fileBase)) {
            case FileUtil.TYPE_EXCEL:
                viewHolder.ivFileType.setImageResource(R.drawable.file_excel);
                break;

            case FileUtil.TYPE_WORD:
                viewHolder.ivFileType.setImageResource(R.drawable.file_word);
                break;

            case FileUtil.TYPE_POWERPOINT:
                viewHolder.ivFileType.setImageResource(R.drawable.file_ppt);
                break;

            case FileUtil.TYPE_PDF:
                viewHolder.ivFileType.setImageResource(R.drawable.file_pdf);
                break;

            default:
                viewHolder.ivFileType.setImageResource(R.drawable.ic_txt);
                break;
        }
        LogUtil.showLog("hihiiddddvv");
        viewHolder.tvFileName.setText(fileBase.getName());
        // The size string comes from File.length(), which is 0 for a file that no longer exists.
        viewHolder.tvFileDetail.setText(FileUtil.convertFileSize(fileBase.length()));
        // Binding again replaces the listener, so a recycled row never keeps the click of its
        // previous file.
        viewHolder.rllContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    LogUtil.showLog("hihiidddd"+ HomeActivity.isLoaded);
                    // Position, view and list are kept statically so the click can be handed to
                    // onClickItem later. While an ad is shown, the item click is not delivered
                    // from here.
                    positionList = position;
                    viewList = view;
                    listClicked = mListFileUtil;
                    if(HomeActivity.isLoaded){
                        // The cast needs the constructor's context to be an Activity; otherwise
                        // the ClassCastException is caught below and the tap does nothing.
                        AdsControl.getInstance().showAds((Activity) context);
                    }else{
                        // position is the bind-time index into the padded list, so the third file
                        // arrives as position 3, with a list that still contains the null.
                        onClickItem(view, mListFileUtil, position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Delivers the click to whichever listener the most recently built adapter stored. It does
     * nothing when that listener is null, and any exception the listener throws is printed rather
     * than passed to the caller.
     */
    public static void onClickItem(View view, List<File> fileList, int position){
        try {
            if (mIOnTemClickListener != null) {
                mIOnTemClickListener.OnItemClick(view, fileList, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only casts the holder; the ad card keeps what its inflated layout holds.
     */
    private void bindDataTypeAds(RecyclerView.ViewHolder holder) {
        NativeBannerAdViewHolder adsHolder = (NativeBannerAdViewHolder) holder;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the only thing that makes a row an ad row.
        if (mListFileUtil.get(position) == null) {
            return AD;
        } else {
            return CONTENT;
        }
    }

    @Override
    public int getItemCount() {
        // The constructor always sets the list, so this is its size: n + 1 for a non-null input of
        // n files.
        if (mListFileUtil != null) {
            return mListFileUtil.size();
        } else {
            return 1;
        }
    }

    /**
     * Looks up each row view by id once, when the holder is created, so binding only writes to
     * cached fields.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivFileType;
        public TextView tvFileDetail;
        public TextView tvFileName;
        public RelativeLayout rllContainer;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ivFileType = itemView.findViewById(R.id.iv_file_type);
            tvFileDetail = itemView.findViewById(R.id.tv_file_detail);
            tvFileName = itemView.findViewById(R.id.tv_file_name);
            rllContainer = itemView.findViewById(R.id.rll_container);
        }
    }

    /**
     * Holder for the ad card layout; it caches the banner container by id.
     */
    public class NativeBannerAdViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rllNativeBanner;


        public NativeBannerAdViewHolder(@NonNull View itemView) {
            super(itemView);
            rllNativeBanner = itemView.findViewById(R.id.rll_banner_ads);
        }

    }

}
