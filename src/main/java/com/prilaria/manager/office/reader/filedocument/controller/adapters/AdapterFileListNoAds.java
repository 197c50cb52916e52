/*
 * Shows a list of files in a RecyclerView using the recent-file row layout, with icons, a coloured
 * label, the name and the size for each file type. The constructor keeps the caller's list as the
 * backing list without adding entries. A position is an ad row only if the caller's list holds
 * null there; getItemViewType reports that, and onCreateViewHolder and onBindViewHolder route on
 * it. Taps on a row or on its info icon pass the caller's list and the bound position to the
 * listener.
 */
package com.prilaria.manager.office.reader.filedocument.controller.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilaria.manager.office.reader.filedocument.controller.interfaces.IOnTemClickListener;
import com.prilaria.manager.office.reader.filedocument.controller.utils.FileUtil;
import com.selravan.docsreader.R;
import com.lid.lib.LabelTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AdapterFileListNoAds extends RecyclerView.Adapter {
    private Context context;
    /**
     * Same object as the caller's list after the constructor, not a copy. Any null entries in it
     * become ad rows.
     */
    private List<File> mListFileUtil;
    private ArrayList<File> allFilePaths;
    private int imagePath;
    private String extension;
    private IOnTemClickListener mIOnTemClickListener;
    private static final int CONTENT = 0;
    private static final int AD = 1;


    /**
     * A null list is accepted and gives 0 rows.
     */
    public AdapterFileListNoAds(ArrayList<File> allFilePaths, int imagePath, Context context, String extension, IOnTemClickListener mIOnTemClickListener) {
        this.allFilePaths = allFilePaths;
        this.imagePath = imagePath;
        this.context = context;
        this.extension = extension;
        this.mIOnTemClickListener = mIOnTemClickListener;
        mListFileUtil = new ArrayList<>();
        mListFileUtil = allFilePaths;


    }

    /**
     * Uses the same null test as getItemViewType. It needs a non-null list and a position below
     * getItemCount.
     */
    public boolean isAdsView(int position) {
        return mListFileUtil.get(position) == null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // CONTENT inflates the file row layout; AD inflates the banner card layout.
        if (viewType == CONTENT) {
            //inflate your layout and pass it to view holder
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_file_last_open, parent, false);
            return new MyViewHolder(v);
        }
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_native_banner_ads, parent, false);
        return new AdapterFileListNoAds.NativeBannerAdViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == AD) {
            bindDataTypeAds(holder);
        } else {
            bindDataTypeView(holder, position);
        }
    }

    private void bindDataTypeAds(RecyclerView.ViewHolder holder) {
        // The cast holds because AD positions are created with NativeBannerAdViewHolder.
        NativeBannerAdViewHolder bannerAdViewHolder = (NativeBannerAdViewHolder) holder;
    }

    private void bindDataTypeView(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because non-null entries are CONTENT, which onCreateViewHolder builds as
        // MyViewHolder.
        MyViewHolder mHolderFileList = (MyViewHolder) holder;
        File itemFileUtil = mListFileUtil.get(position);
        int type = FileUtil.fileType(itemFileUtil);
        // Types other than PDF, Word, Excel and PowerPoint fall to the text icon and label. Every
        // branch sets both icons and the label, so recycled holders show no leftover values.
        switch (type) {
            default:
                mHolderFileList.ivFileType.setImageResource(R.drawable.ic_txt);
                mHolderFileList.imgFile.setImageResource(R.drawable.ic_txt);
                mHolderFileList.lbView.setLabelBackgroundColor(Color.parseColor("#9B0749"));
                mHolderFileList.lbView.setLabelText("Text");
                break;
            case FileUtil.TYPE_PDF:
                mHolderFileList.ivFileType.setImageResource(R.drawable.file_pdf);
                mHolderFileList.imgFile.setImageResource(R.drawable.file_pdf);
                mHolderFileList.lbView.setLabelBackgroundColor(Color.parseColor("#ff3d00"));
                mHolderFileList.lbView.setLabelText("PDF");
                break;
            case FileUtil.TYPE_WORD:
                mHolderFileList.lbView.setLabelBackgroundColor(Color.parseColor("#03A9F4"));
                mHolderFileList.lbView.setLabelText("DOCX");
                mHolderFileList.ivFileType.setImageResource(R.drawable.file_word);
                mHolderFileList.imgFile.setImageResource(R.drawable.file_word);
                break;
            case FileUtil.TYPE_EXCEL:
                mHolderFileList.lbView.setLabelBackgroundColor(Color.parseColor("#00897b"));
                mHolderFileList.lbView.setLabelText("XLSX");
                mHolderFileList.ivFileType.setImageResource(R.drawable.file_excel);
                mHolderFileList.imgFile.setImageResource(R.drawable.file_excel);
                break;
            case FileUtil.TYPE_POWERPOINT:
                mHolderFileList.lbView.setLabelBackgroundColor(Color.parseColor("#ff6e40"));
                mHolderFileList.lbView.setLabelText("PPT");
                mHolderFileList.ivFileType.setImageResource(R.drawable.file_ppt);
                mHolderFileList.imgFile.setImageResource(R.drawable.file_ppt);
                break;
        }

        mHolderFileList.tvFileName.setText(itemFileUtil.getName());
        mHolderFileList.tvFileName.setSelected(true);
        // File.length returns 0 for a missing file, so such a row shows the formatted size of
        // zero.
        mHolderFileList.tvFileDetail.setText(FileUtil.convertFileSize(itemFileUtil.length()));

        // The position is captured at bind time and counts any null entries in the list. The
        // listener receives the caller's own list, so the index matches it directly.
        mHolderFileList.rllContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIOnTemClickListener != null) {
                    mIOnTemClickListener.OnItemClick(v, mListFileUtil, position);
                }
            }
        });

        // The info icon reports through OnIconClick, with the same list and position as a row tap.
        mHolderFileList.imgInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIOnTemClickListener != null) {
                    mIOnTemClickListener.OnIconClick(v, mListFileUtil, position);
                }
            }
        });
    }

    /**
     * Finds the row's views once per holder, including the label and the info icon.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvFileName, tvFileDetail;
        public ImageView ivFileType, imgFile;
        public RelativeLayout rllContainer;
        public LabelTextView lbView;
        public ImageView imgInfo;

        MyViewHolder(View view) {
            super(view);
            ivFileType = view.findViewById(R.id.iv_file_type);
            imgFile = view.findViewById(R.id.img_file);
            tvFileDetail = view.findViewById(R.id.tv_file_detail);
            tvFileName = view.findViewById(R.id.tv_file_name);
            rllContainer = view.findViewById(R.id.rll_container);
            lbView = view.findViewById(R.id.lbView);
            imgInfo = view.findViewById(R.id.img_info);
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

    /**
     * A list with no null entries shows only file rows; each null shows the banner card.
     */
    @Override
    public int getItemViewType(int position) {
        if (mListFileUtil.get(position) == null) {
            return AD;
        }
        return CONTENT;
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
