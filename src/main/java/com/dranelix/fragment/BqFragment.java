package com.dranelix.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranelix.R;
import com.dranelix.base.BaseFragment;
import com.dranelix.adapter.StringImageAdapter;
import com.dranelix.decoration.GridSpacingItemDecoration;
import com.dranelix.util.TagDataSource;

import org.greenrobot.eventbus.EventBus;

/**
 * Grid of image strings for the tag passed in the arguments under "tag"; the first item is posted
 * on the event bus as soon as the view is built.
 */
public class BqFragment extends BaseFragment {

    @BindView(R.id.list)
    RecyclerView list;
    private StringImageAdapter adapter;

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * The item is read from the field adapter, not the adapter parameter of the listener.
     */
    private void postSelectedItem(BaseQuickAdapter adapter, View view, int position) {
        EventBus.getDefault().post(this.adapter.getItem(position));
    }

    @Override
    protected void initView() {
        adapter = new StringImageAdapter();
        adapter.setOnItemClickListener((BaseQuickAdapter<?, ?> adapter, View view, int position) -> postSelectedItem(adapter, view, position));
        list.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        list.addItemDecoration(new GridSpacingItemDecoration(3, 16, 16));
        list.setAdapter(adapter);
        // requireArguments throws if the fragment was created without arguments.
        adapter.setList(TagDataSource.getTagData(requireArguments().getInt("tag")));
        // Posts item 0 right after the data is set, so an empty tag list makes this call fail. Only
        // the page shown first does, so the preview starts on the sticker under the user's eyes.
        if (getUserVisibleHint()) {
            EventBus.getDefault().post(adapter.getItem(0));
        }
    }
}
