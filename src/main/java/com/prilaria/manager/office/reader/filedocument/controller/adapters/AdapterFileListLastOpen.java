/*
 * Shows recently opened files in a RecyclerView with one ad slot mixed in. The constructor copies
 * the given files into its own list and inserts a null entry as the ad slot. getItemViewType turns
 * that null into the AD type, so onCreateViewHolder and onBindViewHolder send that position to the
 * banner holder and every other position to the file row. File rows show icons, a coloured label,
 * the name and the size for the file type. Taps on the row or on its info icon pass the padded
 * list and the position to the listener.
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

public class AdapterFileListLastOpen extends RecyclerView.Adapter {
    private Context context;
    /**
     * Own list built by the constructor: the given files in order, plus one null entry as the ad
     * slot. It is never null after construction.
     */
    private List<File> mListFileUtil;
    private ArrayList<File> allFilePaths;
    private int imagePath;
    private String extension;
    private IOnTemClickListener mIOnTemClickListener;
    private static final int CONTENT = 0;
    private static final int AD = 1;


    /**
     * Builds the padded list, with the ad at index min(size, 2). Examples: no files give [null];
     * files a, b give [a, b, null]; files a, b, c, d give [a, b, null, c, d].
     */
    public AdapterFileListLastOpen(ArrayList<File> allFilePaths, int imagePath, Context context, String extension, IOnTemClickListener mIOnTemClickListener) {
        this.allFilePaths = allFilePaths;
        this.imagePath = imagePath;
        this.context = context;
        this.extension = extension;
        this.mIOnTemClickListener = mIOnTemClickListener;
        mListFileUtil = new ArrayList<>();

        // A null input leaves the list empty, so the adapter shows no rows, not even the ad slot.
        if (allFilePaths != null) {
            if (allFilePaths.size() == 0) {
                mListFileUtil.add(null); // null entry marks an ad slot
            } else if (allFilePaths.size() == 1) {
                mListFileUtil.add(allFilePaths.get(0));
                mListFileUtil.add(null); // null entry marks an ad slot
            } else if (allFilePaths.size() == 2) {
                mListFileUtil.add(allFilePaths.get(0));
                mListFileUtil.add(allFilePaths.get(1));
                mListFileUtil.add(null); // null entry marks an ad slot
            } else if (allFilePaths.size() > 2) {
                for (int i = 0; i < allFilePaths.size(); i++) {
                    // The null goes in once, just before the third file, and shifts every later
                    // file up by one position.
                    if (i == 2) {
                        mListFileUtil.add(null); // ad slot after the first two files
                    }
                    mListFileUtil.add(allFilePaths.get(i)); // add file
                }
            }

        }


    }

    /**
     * Uses the same null test as getItemViewType, so both agree on which positions are ad slots.
     * The position must be below getItemCount.
     */
    public boolean isAdsView(int position) {
        return mListFileUtil.get(position) == null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CONTENT) {
            //inflate your layout and pass it to view holder
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_file_last_open, parent, false);
            return new MyViewHolder(v);
        }
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_native_banner_ads, parent, false);
        return new AdapterFileListLastOpen.NativeBannerAdViewHolder(v);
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
        // The cast holds because null entries are typed AD, and AD holders are always created as
        // NativeBannerAdViewHolder.
        NativeBannerAdViewHolder bannerAdViewHolder = (NativeBannerAdViewHolder) holder;
    }

    private void bindDataTypeView(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because CONTENT positions are exactly the non-null entries, and
        // onCreateViewHolder builds MyViewHolder for CONTENT.
        MyViewHolder mHolderFileList = (MyViewHolder) holder;
        File itemFileUtil = mListFileUtil.get(position);
        int type = FileUtil.fileType(itemFileUtil);
        // default comes first in the source but is taken only for types other than PDF, Word,
        // Excel and PowerPoint.
        // Every branch sets both icons and the label, so a recycled holder is fully overwritten.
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
        // File.length returns 0 for a file that no longer exists, so such a row shows the
        // formatted size of zero.
        mHolderFileList.tvFileDetail.setText(FileUtil.convertFileSize(itemFileUtil.length()));

        // Both listeners capture this bind's index into the padded list and pass the padded list,
        // so with [a, b, null, c] a tap on c reports position 3. The listener must index this
        // list, not the caller's original one.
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
     * Finds the row's views once per holder, including the corner label and the info icon that
     * bindDataTypeView sets.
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

    /**
     * The count includes the ad slot: 0 files give 1 row, and 3 files give 4 rows.
     */
    @Override
    public int getItemCount() {
        if (mListFileUtil != null) {
            return mListFileUtil.size();
        }
        return 1;
    }

    /**
     * A null entry marks the inserted ad slot; every file entry is CONTENT.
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
