/*
 * Shows a three-column grid of images for one type string and posts the tapped entry on the
 * EventBus. setType stores the type in the arguments, and initView reads it back before building
 * the list. setupData then takes one of three paths: bundled drawable ids for edit and emotion
 * types, or a JSON asset parsed on a background thread. That thread shares the entities list with
 * a main-thread Handler, which shows the list and hides the loading state.
 */
package com.dranelix.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranelix.R;
import com.dranelix.base.BaseFragment;
import com.dranelix.adapter.HeadImgAdapter;
import com.dranelix.entity.EmotionEntity;
import com.dranelix.entity.HeadImgEntity;
import com.dranelix.decoration.GridSpacingItemDecoration;
import com.dranelix.util.JsonParser;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HeadImgFragment extends BaseFragment {
    @BindView(R.id.list)
    RecyclerView list;
    /**
     * Built up by every path before it reaches the adapter; the drawable branches and the "bq"
     * asset branch append, while other asset types replace the list.
     */
    private List<HeadImgEntity> entities = new ArrayList<>();
    private HeadImgAdapter adapter;
    private String type = "";
    // Shows the entities loaded on the worker thread and hides the loading state.
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            adapter.setList(entities);
            hideLoading();
            return false;
        }
    });

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HeadImgEntity entity = this.adapter.getItem(position);
        // Only the "biaoqing" type flags its entries as emotions, so subscribers can tell them
        // apart from other grids.
        entity.setEmotion("biaoqing".equals(type));
        EventBus.getDefault().post(entity);
    }

    /**
     * Runs on the worker thread that setupData starts; the asset name is the type plus ".json", so
     * type "bq1" reads bq1.json.
     */
    private void loadFromAssets() {
        try {
            InputStream open = getActivity().getAssets().open(type + ".json");
            // The buffer is sized from available() and filled with one read call before decoding
            // as UTF-8.
            int len = open.available();
            byte[] buffer = new byte[len];
            open.read(buffer);
            open.close();
            String json = new String(buffer, Charset.forName("UTF-8"));
            // Any type containing "bq" is parsed as emotions and mapped to entities, taking uid as
            // the image id and the big URL as the thumbnail.
            if (type.contains("bq")) {
                for (EmotionEntity emotion : JsonParser.parseEmotions(json)) {
                    HeadImgEntity headImgEntity = new HeadImgEntity();
                    headImgEntity.setImgid(emotion.getUid());
                    headImgEntity.setThumb(emotion.getBig_url());
                    entities.add(headImgEntity);
                }
            } else {
                entities = JsonParser.parseHeadImgEntities(json);
            }
            // Posted before the default event, so the list update is queued even if that event
            // fails.
            handler.sendEmptyMessage(0);
            // For these two types, item 0 is posted as the starting selection. An empty list makes
            // get(0) throw, and the catch then sends a second message.
            if (type.equals("touxiangzuixin") || type.equals("bq1"))
                EventBus.getDefault().post(entities.get(0));
        } catch (Exception e) {
            // Any failure to read or parse leaves the list unchanged and prints the trace; the
            // handler still hides the loading state.
            e.printStackTrace();
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Must run after the adapter exists, because the two local branches hand their list straight
     * to it and return without a loading state.
     */
    private void setupData() {
        // A substring match, so "headEdit2" and any other name containing "headEdit" both land
        // here and post no starting selection.
        if (type.contains("headEdit")) {
            for (int resId : getHeadEditResIds()) {
                HeadImgEntity headImgEntity = new HeadImgEntity();
                headImgEntity.setResId(resId);
                entities.add(headImgEntity);
            }
            adapter.setList(entities);
            return;
        } else if ("xingxiang".equals(type) || "biaoqing".equals(type)) {
            for (int resId : getEmotionResIds()) {
                HeadImgEntity headImgEntity = new HeadImgEntity();
                headImgEntity.setResId(resId);
                entities.add(headImgEntity);
            }
            // Of the two emotion types, only "xingxiang" posts a starting selection; with the
            // order below, that is xingxiang3.
            if ("xingxiang".equals(type)) {
                EventBus.getDefault().post(entities.get(0));
            }
            adapter.setList(entities);
            return;
        }
        showLoading("");
        new Thread(() -> loadFromAssets()).start();
    }

    /**
     * Returns 27 ids for either type; the xingxiang order leads with 3, 21, 12, 24 and 16 before
     * the rest in number order.
     */
    private int[] getEmotionResIds() {
        if ("xingxiang".equals(type)) {
            return new int[]{R.mipmap.xingxiang3, R.mipmap.xingxiang21, R.mipmap.xingxiang12, R.mipmap.xingxiang24, R.mipmap.xingxiang16, R.mipmap.xingxiang1, R.mipmap.xingxiang2, R.mipmap.xingxiang4, R.mipmap.xingxiang5, R.mipmap.xingxiang6, R.mipmap.xingxiang7, R.mipmap.xingxiang8, R.mipmap.xingxiang9, R.mipmap.xingxiang10, R.mipmap.xingxiang11, R.mipmap.xingxiang13, R.mipmap.xingxiang14, R.mipmap.xingxiang15, R.mipmap.xingxiang17, R.mipmap.xingxiang18, R.mipmap.xingxiang19, R.mipmap.xingxiang20, R.mipmap.xingxiang22, R.mipmap.xingxiang23, R.mipmap.xingxiang25, R.mipmap.xingxiang26, R.mipmap.xingxiang27};
        }
        return new int[]{R.mipmap.biaoqing1, R.mipmap.biaoqing2, R.mipmap.biaoqing3, R.mipmap.biaoqing4, R.mipmap.biaoqing5, R.mipmap.biaoqing6, R.mipmap.biaoqing7, R.mipmap.biaoqing8, R.mipmap.biaoqing9, R.mipmap.biaoqing10, R.mipmap.biaoqing11, R.mipmap.biaoqing12, R.mipmap.biaoqing13, R.mipmap.biaoqing14, R.mipmap.biaoqing15, R.mipmap.biaoqing16, R.mipmap.biaoqing17, R.mipmap.biaoqing18, R.mipmap.biaoqing19, R.mipmap.biaoqing20, R.mipmap.biaoqing21, R.mipmap.biaoqing22, R.mipmap.biaoqing23, R.mipmap.biaoqing24, R.mipmap.biaoqing25, R.mipmap.biaoqing26, R.mipmap.biaoqing27};
    }

    /**
     * "headEdit2" gives 18 wenzi ids with number 18 first; any other edit type gives 21 tiezhi ids
     * with number 21 first.
     */
    private int[] getHeadEditResIds() {
        if ("headEdit2".equals(type)) {
            return new int[]{R.mipmap.wenzi1_18, R.mipmap.wenzi1_1, R.mipmap.wenzi1_2, R.mipmap.wenzi1_3, R.mipmap.wenzi1_4, R.mipmap.wenzi1_5, R.mipmap.wenzi1_6, R.mipmap.wenzi1_7, R.mipmap.wenzi1_8, R.mipmap.wenzi1_9, R.mipmap.wenzi1_10, R.mipmap.wenzi1_11, R.mipmap.wenzi1_12, R.mipmap.wenzi1_13, R.mipmap.wenzi1_14, R.mipmap.wenzi1_15, R.mipmap.wenzi1_16, R.mipmap.wenzi1_17};
        }
        return new int[]{R.mipmap.tiezhi1_21, R.mipmap.tiezhi1_1, R.mipmap.tiezhi1_2, R.mipmap.tiezhi1_3, R.mipmap.tiezhi1_4, R.mipmap.tiezhi1_5, R.mipmap.tiezhi1_6, R.mipmap.tiezhi1_7, R.mipmap.tiezhi1_8, R.mipmap.tiezhi1_9, R.mipmap.tiezhi1_10, R.mipmap.tiezhi1_11, R.mipmap.tiezhi1_12, R.mipmap.tiezhi1_13, R.mipmap.tiezhi1_14, R.mipmap.tiezhi1_15, R.mipmap.tiezhi1_16, R.mipmap.tiezhi1_17, R.mipmap.tiezhi1_18, R.mipmap.tiezhi1_19, R.mipmap.tiezhi1_20};
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        // A fragment the system restores gets its type back from the arguments setType wrote.
        if (getArguments() != null) type = getArguments().getString("type", type);
        adapter = new HeadImgAdapter();
        adapter.setOnItemClickListener((BaseQuickAdapter<?, ?> adapter, View view, int position) -> onItemClick(adapter, view, position));
        list.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        list.addItemDecoration(new GridSpacingItemDecoration(3, 16, 16));
        list.setAdapter(adapter);
        // Called last, because its branches use the adapter and the list set up above.
        setupData();
    }

    /**
     * Must be called before the fragment is shown so initView can read the type back; setArguments
     * throws once the fragment's state has been saved.
     */
    public void setType(String type) {
        this.type = type;
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        setArguments(arguments);
    }
}
