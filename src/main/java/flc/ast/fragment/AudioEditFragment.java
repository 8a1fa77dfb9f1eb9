/*
 * Lists the files in the app's internal work/audio folder as history rows and lets the user open,
 * rename or delete one, or clear the whole folder after a confirmation dialog. getHistoryData
 * rebuilds the rows from disk whenever the fragment resumes while visible or is shown again, so
 * each reload replaces the rows with what the folder holds. The format-conversion and tvTab
 * buttons request the audio permission and, once it is granted, open the audio picker with a type
 * code stored in a static field.
 */
package flc.ast.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.activity.AudioSelActivity;
import flc.ast.adapter.AudioEditHistoryAdapter;
import flc.ast.databinding.FragmentAudioEditBinding;
import flc.ast.dialog.AudioClearDialog;
import flc.ast.dialog.AudioRenameDialog;

import gzqf.kjly.lopqr.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.StkPermissionHelper;
import stark.common.basic.utils.UriUtil;

public class AudioEditFragment extends BaseNoModelFragment<FragmentAudioEditBinding> {

    /**
     * Reused across reloads: cleared and refilled in place, then handed to the adapter.
     */
    private List<AudioBean> mAudioBeans;
    private AudioEditHistoryAdapter mAudioEditHistoryAdapter;
    /**
     * Last value from onHiddenChanged; onResume skips the reload while the fragment is hidden.
     */
    private boolean mHidden;

    @Override
    public int onCreate() {
        return R.layout.fragment_audio_edit;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(mActivity, mDataBinding.event1Layout);

        mAudioBeans = new ArrayList<>();
        mDataBinding.recyclerList.setLayoutManager(new LinearLayoutManager(mContext));
        mAudioEditHistoryAdapter = new AudioEditHistoryAdapter();
        mDataBinding.recyclerList.setAdapter(mAudioEditHistoryAdapter);
        mAudioEditHistoryAdapter.addChildClickViewIds(R.id.flDel, R.id.ivRename);
        mAudioEditHistoryAdapter.setOnItemChildClickListener(this);
        mAudioEditHistoryAdapter.setOnItemClickListener(this);
        mDataBinding.setClickListener(this);
    }

    @Override
    public void initData() {

    }

    private void getHistoryData() {
        if (CollectionUtils.isNotEmpty(mAudioBeans)) {
            mAudioBeans.clear();
        }

        // false lists only files directly in the folder, not those in subfolders.
        List<File> files = FileUtils.listFilesInDir(FileUtils.getFileByPath(PathUtils.getInternalAppFilesPath() + "/work/audio"), false);

        for (File file : files) {
            // Only path, name, size and modification time come from the file; the remaining fields
            // are left null or 0.
            mAudioBeans.add(new AudioBean(file.getPath(), file.getName(), file.length(), file.lastModified(), null, null, 0L));
        }
        // An empty list also empties the adapter, so the clear button sees no rows.
        mAudioEditHistoryAdapter.setList(mAudioBeans);
        if (CollectionUtils.isNotEmpty(mAudioBeans)) {
            mDataBinding.recyclerList.setVisibility(View.VISIBLE);
            mDataBinding.secondText.setVisibility(View.INVISIBLE);
        } else {
            mDataBinding.recyclerList.setVisibility(View.INVISIBLE);
            mDataBinding.secondText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The type is written to the picker's static field and the picker is opened only inside
     * onGranted, so the picker reads the code on launch.
     */
    private void startAct(int type) {
        StkPermissionHelper.permission("stark.permission.ACCESS_AUDIO").reqPermissionDesc(getString(R.string.pic_req_media_per_tip1))
            .callback(new StkPermissionHelper.ACallback() {
                @Override
                public void onGranted() {
                    AudioSelActivity.sType = type;
                    // The concat screen's own picker request may have been left without a choice.
                    AudioSelActivity.isStartForRet = false;
                    startActivity(AudioSelActivity.class);
                }
            }).request();
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.tvClear) {
            // Nothing to clear, so no dialog is shown.
            if (mAudioEditHistoryAdapter.getItemCount() == 0) return;

            AudioClearDialog clearDialog = new AudioClearDialog(mContext);
            clearDialog.setListener(new AudioClearDialog.ClearConfirmListener() {
                @Override
                public void onClick() {
                    // Deletes the folder contents and the adapter's rows.
                    FileUtils.deleteAllInDir(FileUtils.getFileByPath(PathUtils.getInternalAppFilesPath() + "/work/audio"));
                    // setList(null) empties the rows; mAudioBeans itself is rebuilt on the next
                    // reload.
                    mAudioEditHistoryAdapter.setList(null);
                    mDataBinding.recyclerList.setVisibility(View.INVISIBLE);
                    mDataBinding.secondText.setVisibility(View.VISIBLE);
                }
            });
            clearDialog.show();
        } else if (id == R.id.llFormatConversion) {
            // Codes: 5 for format conversion, 1 to 4 for the four tvTab buttons.
            startAct(5);
        } else if (id == R.id.tvTab1) {
            startAct(1);
        } else if (id == R.id.tvTab2) {
            startAct(2);
        } else if (id == R.id.tvTab3) {
            startAct(3);
        } else if (id == R.id.tvTab4) {
            startAct(4);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mHidden = hidden;
        if (!hidden) {
            // Reloads each time the fragment is shown again; hiding it only records mHidden.
            getHistoryData();
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Handles both whole-row clicks and the child views registered in initView; the path is
        // read first because every branch uses it.
        String path = mAudioEditHistoryAdapter.getItem(position).getPath();
        if (view.getId() == R.id.flDel) {
            // The file is removed first, then the row, and the empty text appears once the last
            // row is gone.
            FileUtils.delete(path);
            mAudioEditHistoryAdapter.removeAt(position);
            if (mAudioEditHistoryAdapter.getItemCount() == 0) {
                mDataBinding.recyclerList.setVisibility(View.INVISIBLE);
                mDataBinding.secondText.setVisibility(View.VISIBLE);
            }
        } else if (view.getId() == R.id.ivRename) {
            AudioRenameDialog renameDialog = new AudioRenameDialog(mContext);
            renameDialog.setListener(new AudioRenameDialog.RenameListener() {
                @Override
                public void onRename(String name) {
                    // new name keeps the original file extension
                    name = name + "." + FileUtils.getFileExtension(path);
                    // The rename happens only when the file still exists, the new name is not
                    // blank, it differs from the current name and no file with that name exists,
                    // e.g. a.mp3 renamed to "b" becomes b.mp3 unless b.mp3 is already there.
                    File oldFile = FileUtils.getFileByPath(path);
                    if (null != oldFile && oldFile.exists()) {
                        if (!StringUtils.isSpace(name)) {
                            if (!name.equals(oldFile.getName())) {
                                File newFile = new File(oldFile.getParent() + File.separator + name);
                                if (!newFile.exists()) {
                                    oldFile.renameTo(newFile);
                                }
                            }
                        }
                    }

                    // Reloads whether or not the rename happened, so the rows match the folder.
                    getHistoryData();
                }
            });
            // Prefilled without the extension, which onRename appends again.
            renameDialog.setOriName(FileUtils.getFileNameNoExtension(path));
            renameDialog.show();
        } else {
            // Any other click opens the file through a uri built from its path.
            IntentUtil.openUri(mContext, UriUtil.path2Uri(mContext, path));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the reload while hidden; onHiddenChanged reloads when the fragment is shown.
        if (!mHidden) {
            getHistoryData();
        }
    }

    @Override
    public int getPageType() {
        return 3;
    }
}
