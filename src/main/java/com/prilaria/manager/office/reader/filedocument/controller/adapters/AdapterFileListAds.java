/*
 * Shows files in a RecyclerView, one row per file. Each row gets two icons chosen from
 * FileUtil.fileType, the file name, and a size string from FileUtil.convertFileSize. The
 * constructor keeps the caller's list itself as the backing list, so getItemCount and each bind
 * read that same object. getItemViewType reports every position as CONTENT, so onCreateViewHolder
 * and onBindViewHolder take the file-row path. A tap on a row passes the whole list and the bound
 * position to the listener, which looks the file up itself.
 */
package com.prilaria.manager.office.reader.filedocument.controller.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prilaria.manager.office.reader.filedocument.controller.interfaces.IOnTemClickListener;
import com.prilaria.manager.office.reader.filedocument.controller.utils.FileUtil;
import com.selravan.docsreader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AdapterFileListAds extends RecyclerView.Adapter {
    private Context context;
    /**
     * Backing list for counts and binds. After the constructor it is the same object as
     * allFilePaths, not a copy, and it is null if the caller passed null.
     */
    private List<File> mListFileUtil;
    private ArrayList<File> allFilePaths;
    private int imagePath;
    private String extension;
    private IOnTemClickListener mIOnTemClickListener;
    /**
     * View type codes: getItemViewType returns one of them, and onCreateViewHolder and
     * onBindViewHolder branch on it.
     */
    private static final int CONTENT = 0;
    private static final int AD = 1;


    /**
     * A null list is accepted: getItemCount then returns 0 and no row is ever bound.
     */
    public AdapterFileListAds(ArrayList<File> allFilePaths, int imagePath, Context context, String extension, IOnTemClickListener mIOnTemClickListener) {
        this.allFilePaths = allFilePaths;
        this.imagePath = imagePath;
        this.context = context;
        this.extension = extension;
        this.mIOnTemClickListener = mIOnTemClickListener;
        mListFileUtil = new ArrayList<>();
        mListFileUtil = allFilePaths;

    }

    /**
     * CONTENT inflates the file row layout; any other view type inflates the banner card layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CONTENT) {
            //inflate your layout and pass it to view holder
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_file2, parent, false);
            return new MyViewHolder(v);
        }
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_native_banner_ads, parent, false);
        return new AdapterFileListAds.NativeBannerAdViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == AD) {
            bindDataTypeAds(holder);
        } else {
            bindDataTypeView(holder, position);
        }
    }

    private void bindDataTypeView(RecyclerView.ViewHolder holder, int position) {
        AdapterFileListAds.MyViewHolder mHolderFileList = (AdapterFileListAds.MyViewHolder) holder;
        // The position indexes the backing list directly, because no extra entries are mixed into
        // it.
        File itemFileUtil = mListFileUtil.get(position);
        int type = FileUtil.fileType(itemFileUtil);
        // The type codes come from FileUtil.fileType. Types other than PDF, Word, Excel and
        // PowerPoint set no icon, so a recycled holder keeps the icons of the row it showed before.
        switch (type) {

            case FileUtil.TYPE_PDF:
                mHolderFileList.ivFileType.setImageResource(R.drawable.file_pdf);
                mHolderFileList.imgFile.setImageResource(R.drawable.file_pdf);
                break;
            case FileUtil.TYPE_WORD:
                mHolderFileList.ivFileType.setImageResource(R.drawable.file_word);
                mHolderFileList.imgFile.setImageResource(R.drawable.file_word);
                break;
            case FileUtil.TYPE_EXCEL:
                mHolderFileList.ivFileType.setImageResource(R.drawable.file_excel);
                mHolderFileList.imgFile.setImageResource(R.drawable.file_excel);
                break;
            case FileUtil.TYPE_POWERPOINT:
                mHolderFileList.ivFileType.setImageResource(R.drawable.file_ppt);
                mHolderFileList.imgFile.setImageResource(R.drawable.file_ppt);
                break;
        }

        mHolderFileList.tvFileName.setText(itemFileUtil.getName());
        // A TextView must be selected for a marquee-ellipsized name to scroll, if the layout sets
        // that mode.
        mHolderFileList.tvFileName.setSelected(true);
        // File.length returns 0 for a file that no longer exists, so such a row shows the
        // formatted size of zero.
        mHolderFileList.tvFileDetail.setText(FileUtil.convertFileSize(itemFileUtil.length()));

        // The listener captures this bind's position. If the list changes, rows must be rebound
        // through the adapter's notify calls, or a tap reports a stale index.
        mHolderFileList.rllContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIOnTemClickListener != null) {
                    mIOnTemClickListener.OnItemClick(v, mListFileUtil, position);
                }
            }
        });
    }

    /**
     * Looks up the row's views once, when the holder is created, so each bind only sets their
     * content.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvFileName, tvFileDetail;
        public ImageView ivFileType, imgFile;
        public CardView rllContainer;

        MyViewHolder(View view) {
            super(view);
            ivFileType = view.findViewById(R.id.iv_file_type);
            imgFile = view.findViewById(R.id.img_file);
            tvFileDetail = view.findViewById(R.id.tv_file_detail);
            tvFileName = view.findViewById(R.id.tv_file_name);
            rllContainer = view.findViewById(R.id.rll_container);
        }
    }

    @Override
    public int getItemCount() {
        // Covers a null list passed to the constructor.
        if (mListFileUtil != null) {
            return mListFileUtil.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return CONTENT;
    }

    private void bindDataTypeAds(RecyclerView.ViewHolder holder) {

    }

    /**
     * Holder for the banner card layout; it only finds the banner container view.
     */
    public class NativeBannerAdViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rllNativeBanner;

        public NativeBannerAdViewHolder(View itemView) {
            super(itemView);

            rllNativeBanner = itemView.findViewById(R.id.rll_banner_ads);
        }
    }

}
