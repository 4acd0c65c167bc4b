/*
 * Shows a three-column grid of string items chosen by the "tag" argument, and lets the user
 * download any of them. Tapping an item opens a one-item menu dialog; picking that entry passes
 * the item string to FileDownloader. The result shows as a success or failure tip anchored on the
 * list. Views are reached through an id-keyed cache that fills on first lookup and is emptied in
 * onDestroyView.
 */
package com.dranelix.fragment;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dranelix.R;
import com.dranelix.ResIdConstants;
import com.dranelix.base.BaseFragment;
import com.dranelix.adapter.StringImageAdapter;
import com.dranelix.decoration.GridSpacingItemDecoration;
import com.dranelix.util.DownloadCallback;
import com.dranelix.util.FileDownloader;
import com.dranelix.util.TagDataSource;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.HashMap;

public final class ImageDownloadFragment extends BaseFragment {
    /**
     * Created lazily by getCachedView and keyed by boxed view id.
     */
    private HashMap viewCache;
    private StringImageAdapter adapter;

    private final void showDownloadDialog(int i) {
        QMUIDialog.MenuDialogBuilder menuBuilder = new QMUIDialog.MenuDialogBuilder(getActivity());
        menuBuilder.addItems(new String[]{"下载"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FileDownloader downloader = FileDownloader.instance;
                FragmentActivity activity = requireActivity();
                // The item is read when the menu entry is picked, using the position captured when
                // the item was tapped.
                Object item = adapter.getItem(i);
                downloader.download(activity, (String) item, new DownloadCallback() {
                    @Override
                    public void onSuccess(String destAddr) {
                        showSuccessTip((RecyclerView) getCachedView(ResIdConstants.resId), "下载成功");
                    }

                    @Override
                    public void onFailure() {
                        showFailTip((RecyclerView) getCachedView(ResIdConstants.resId), "下载失败");
                    }
                });
                // The dialog closes as soon as the download call returns, without waiting for
                // either callback.
                dialog.dismiss();
            }
        });
        menuBuilder.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void lazyLoad() {
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    protected void initView() {
        // Unlike the other grids, this one also runs the base class setup before looking up its
        // list.
        super.initView();
        this.adapter = new StringImageAdapter();
        this.adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                showDownloadDialog(position);
            }
        });
        RecyclerView recyclerView = (RecyclerView) getCachedView(ResIdConstants.resId);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        ((RecyclerView) getCachedView(ResIdConstants.resId)).addItemDecoration(new GridSpacingItemDecoration(3, 16, 16));
        RecyclerView recyclerView2 = (RecyclerView) getCachedView(ResIdConstants.resId);
        recyclerView2.setAdapter(this.adapter);
        // requireArguments throws if the fragment was created without arguments, so a "tag" int
        // must be supplied up front.
        this.adapter.setList(TagDataSource.getTagData(requireArguments().getInt("tag")));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here means a recreated view hierarchy is looked up again instead of reusing
        // views from the destroyed one.
        clearViewCache();
    }

    // Looks a view up by id once and keeps it until the view cache is cleared.
    public View getCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        HashMap hashMap = this.viewCache;
        View view = (View) hashMap.get(Integer.valueOf(i));
        // A missing entry and a stored null look the same here, so an id not found in the layout
        // is searched again on each call.
        if (view == null) {
            View view2 = getView();
            // Before the view is created or after it is destroyed there is nothing to search, so
            // this returns null and caches nothing.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            HashMap hashMap2 = this.viewCache;
            hashMap2.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
