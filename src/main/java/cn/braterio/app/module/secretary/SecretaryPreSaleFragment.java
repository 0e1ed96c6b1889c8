/*
 * Shows two three-column grids of consultation topics. The first is built from the Area rows in
 * the local database, and the second from a fixed list of four topic labels; one shared
 * PresaleNormalItemDelegate renders both. onCreateView binds the views, then onViewCreated
 * registers with EventBus and builds adapters over areaList and otherList, which the background
 * tasks later refill. Tapping a topic opens IMLoginActivity with a prefilled consultation message
 * and records a statistics event. After 2500 ms the fragment posts an UpdateAreaInfoEvent of type
 * 1, it reloads the area grid whenever a type 2 event arrives, and it unregisters and unbinds in
 * onDestroyView.
 */
package cn.braterio.app.module.secretary;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.adapter.adapterdelegates.AdapterDelegate;
import cn.braterio.app.common.adapter.adapterdelegates.BaseDelegateListAdapter;
import cn.braterio.app.common.encapsulation.FTStatistics;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.model.Area;
import cn.braterio.app.model.PresaleTypeBean;
import cn.braterio.app.model.events.UpdateAreaInfoEvent;
import cn.braterio.app.module.im.easemob.ui.IMLoginActivity;
import cn.braterio.baseframe.BaseFragment;
import cn.braterio.baseframe.FTDB;
import cn.braterio.baseframe.model.BaseModelInterface;

import com.litesuits.android.async.SimpleTask;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SecretaryPreSaleFragment extends BaseFragment implements PresaleNormalItemDelegate.ItemActionListener {
    @Bind(R.id.presale_area_rv)
    RecyclerView presaleAreaRv;
    @Bind(R.id.presale_other_rv)
    RecyclerView presaleOtherRv;


    private PresaleNormalItemDelegate presaleNormalItemDelegate;
    private BaseDelegateListAdapter areaAdapter;
    private BaseDelegateListAdapter otherAdapter;


    /**
     * These lists are final and filled in place with clear and add, so the same objects given to
     * the adapters in initView are the ones updated before notifyDataSetChanged.
     */
    private final List<BaseModelInterface> areaList = new ArrayList<>();
    private final List<BaseModelInterface> otherList = new ArrayList<>();


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_secretary_presale, container, false);

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        EventBus.getDefault().register(this);

        initView();
    }

    private void initView() {
        // A single delegate instance serves both adapters, so a tap in either grid reaches
        // clickItem on this fragment.
        presaleNormalItemDelegate = new PresaleNormalItemDelegate(1).setItemActionListener(this);

        List<AdapterDelegate> delegates = new ArrayList<>();
        delegates.add(presaleNormalItemDelegate);

        areaAdapter = new BaseDelegateListAdapter(areaList, delegates);
        otherAdapter = new BaseDelegateListAdapter(otherList, delegates);

        //区域列表
        presaleAreaRv.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        presaleOtherRv.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        presaleAreaRv.setAdapter(areaAdapter);
        presaleOtherRv.setAdapter(otherAdapter);

        // The area grid loads from the database here, and the task below fills the other grid.
        initAreaList();

        //其他类型
        new SimpleTask<List<PresaleTypeBean>>() {

            @Override
            protected List<PresaleTypeBean> doInBackground() {
                List<PresaleTypeBean> list = new ArrayList<>();
                list.add(new PresaleTypeBean(0, "保险"));
                list.add(new PresaleTypeBean(0, "签证"));
                list.add(new PresaleTypeBean(0, "建议反馈"));
                list.add(new PresaleTypeBean(0, "轻定制"));
                return list;
            }

            @Override
            protected void onPostExecute(List<PresaleTypeBean> results) {
                // The task can finish after onDestroyView has unbound the views, so it returns
                // early instead of touching a null RecyclerView.
                if (presaleOtherRv == null || areaAdapter == null) {
                    return;
                }

                // An empty result hides the whole grid rather than showing an empty one.
                if (ArrayUtil.isEmty(results)) {
                    presaleOtherRv.setVisibility(View.GONE);
                } else {
                    otherList.clear();
                    otherList.addAll(results);
                    otherAdapter.notifyDataSetChanged();
                }
            }
        }.execute();


        // 延迟检查区域数据是否有更新
        presaleAreaRv.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This runs 2500 ms after setup. The fragment posts type 1 here, but its own
                // handler reacts only to type 2.
                EventBus.getDefault().post(new UpdateAreaInfoEvent(1));
            }
        }, 2500);
    }

    /**
     * Reads every Area row in the background and maps each one to a PresaleTypeBean that carries
     * only the area's name, so three rows give three grid cells. Because it runs at setup and
     * again on each type 2 event, it clears areaList before refilling it.
     */
    private void initAreaList() {
        new SimpleTask<List<Area>>() {

            @Override
            protected List<Area> doInBackground() {
                FTDB ftdb = FTDB.create(AppContext.getInstance());
                return ftdb.findAll(Area.class);
            }

            @Override
            protected void onPostExecute(List<Area> results) {
                if (presaleAreaRv == null || areaAdapter == null) {
                    return;
                }

                areaList.clear();

                if (ArrayUtil.isEmty(results)) {
                    presaleAreaRv.setVisibility(View.GONE);
                } else {
                    // Visibility is restored here because an earlier empty load may have hidden
                    // the grid.
                    presaleAreaRv.setVisibility(View.VISIBLE);
                    for (Area area : results) {
                        areaList.add(new PresaleTypeBean(0, area.getName()));
                    }
                    areaAdapter.notifyDataSetChanged();
                }

            }
        }.execute();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the register call in onViewCreated. ButterKnife.unbind then nulls both
        // grid fields, which pending tasks check before using them.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }


    @Override
    public void clickItem(PresaleTypeBean item) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), IMLoginActivity.class);
        if (item != null) {
            intent.putExtra("textmessage", "我需要咨询 " + item.getText() + " 相关的问题");
        }
        intent.putExtra("message_to", 1);

        this.startActivity(intent);

        if (item == null) {
            FTStatistics.onEvent(AppContext.getInstance().getApplicationContext(), FTStatistics.STATISTICS_TYPE.MAIN_IM);
        } else {
            FTStatistics.onEvent(AppContext.getInstance().getApplicationContext(), FTStatistics.STATISTICS_TYPE.MAIN_IM, item.getText());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAreaDataRecivedEvent(UpdateAreaInfoEvent event) {
        // Only type 2 triggers a reload, so the type 1 event this fragment posts itself is
        // ignored.
        if (event != null && event.getEventType() == 2) {
            initAreaList();
        }
    }

}
