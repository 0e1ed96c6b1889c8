/*
 * Runs a three-step form: the user picks destination cities grouped by country, chooses one of
 * three requirement options, then enters contact details in wechatEDT or phoneEDT before
 * everything is posted as a multipart form. Countries and cities are first read from the local
 * FTDB cache on a background task and shown. They are then refreshed from the server, whose answer
 * replaces the in-memory data and is written back to the cache. The country and city lists share
 * nationList, cityList and citiesMap, with clickItem copying one country's cities into cityList.
 * Each step reuses nextBtn, swapping its click listener and the visible panel, so the steps run in
 * order: initAreaList, initRequirementList, then initInfo.
 */
package cn.braterio.app.module.lightmade;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.adapter.adapterdelegates.AdapterDelegate;
import cn.braterio.app.common.adapter.adapterdelegates.BaseDelegateListAdapter;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.FTEditText;
import cn.braterio.app.common.view.FTRadioButton;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.FTUILineStepView;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;
import cn.braterio.app.model.Area;
import cn.braterio.app.model.CountryBean;
import cn.braterio.app.model.events.LightMadeSucEvent;
import cn.braterio.app.model.message.AreaListMessage;
import cn.braterio.app.model.result.AreaListResult;
import cn.braterio.app.module.area.AreaNationItemDelegate;
import cn.braterio.app.net.FTBaseCallBack;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.FTDB;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.common.view.percentlayout.PercentRelativeLayout;
import cn.braterio.baseframe.model.BaseModelInterface;
import cn.braterio.baseframe.model.ProcessResult;
import cn.braterio.baseframe.network.FTNet;
import cn.braterio.baseframe.network2.FTBaseResult;

import com.android.volley.toolbox.MessageRequest;
import com.litesuits.android.async.SimpleTask;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the country delegate's listener through clickItem(CountryBean); city taps go to an
 * anonymous listener set up in initAreaList.
 */
public class TalentServiceActivity extends BaseActivity implements AreaNationItemDelegate.ItemActionListener {

    @Bind(R.id.header_back)
    ImageButton headerBack;
    @Bind(R.id.header_title)
    FTTextView headerTitle;
    @Bind(R.id.talentServiceContent)
    FrameLayout talentServiceContent;
    @Bind(R.id.nextBtn)
    FTTextView nextBtn;
    private final List<Area> areaList = new ArrayList<>();
    /**
     * Passed to both adapters, so the country list and the city list are given the same two
     * delegates.
     */
    private final List<AdapterDelegate> delegates = new ArrayList<>();
    /**
     * Backing list of cityAdapter; it holds only the currently selected country's cities and is
     * refilled on each country click.
     */
    private final List<BaseModelInterface> cityList = new ArrayList<>();
    /**
     * Backing list of nationAdapter; its items are cast to CountryBean without checks, including
     * at index 0 after each load.
     */
    private final List<BaseModelInterface> nationList = new ArrayList<>();
    //城市，按国家分开
    private final Map<String, List<Area>> citiesMap = new HashMap<>();
    /**
     * Name of the last clicked country; it stays empty until clickItem runs with a non-empty
     * nationList.
     */
    private String choosedNation = "";
    @Bind(R.id.stepView)
    FTUILineStepView stepView;
    @Bind(R.id.infoLL)
    LinearLayout infoLL;
    @Bind(R.id.requirementRG)
    RadioGroup requirementRG;
    @Bind(R.id.requirement0)
    FTRadioButton requirement0;
    @Bind(R.id.requirement1)
    FTRadioButton requirement1;
    @Bind(R.id.requirement2)
    FTRadioButton requirement2;
    @Bind(R.id.expand)
    FTEditText epandEdt;
    @Bind(R.id.wechatEDT)
    FTEditText wechatEDT;
    @Bind(R.id.phoneEDT)
    FTEditText phoneEDT;
    /**
     * Set to 0, 1 or 2 by getRequirementNum from the checked radio button; it is 0 until then.
     */
    private int requirementNum;
    @Bind(R.id.nextBtnLL)
    LinearLayout nextBtnLL;
    /**
     * Sent as demandDes. Its initial text equals the one getRequirementNum assigns for
     * requirement0, so it has a value even if no button is found checked.
     */
    private String requirementDesc = "第一次去，求一份经典安排";
    @Bind(R.id.nation_rylist)
    XRecyclerView nationRylist;
    @Bind(R.id.area_rylist)
    XRecyclerView cityRylist;
    @Bind(R.id.chooseAreaRv)
    PercentRelativeLayout chooseAreaRv;
    private BaseDelegateListAdapter nationAdapter;
    private BaseDelegateListAdapter cityAdapter;
    private View bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talentservice);
        // Binding must come before initView, which uses the bound views. initView also creates
        // nationAdapter and cityAdapter, which onPostExecute and clickItem call.
        ButterKnife.bind(this);
        initView();
        // Reads the cache off the main thread. The network request is sent only from
        // onPostExecute, so the server answer is applied after the cached data and overwrites it.
        new SimpleTask<List<Area>>() {
            // Carries the cached countries from doInBackground to onPostExecute; it stays null
            // when the cache is incomplete.
            private List<CountryBean> cachedCountries;

            @Override
            protected List<Area> doInBackground() {
                List<CountryBean> countryBeens = FTDB.create(getApplicationContext()).findAll(CountryBean.class);
                List<Area> areas = FTDB.create(getApplicationContext()).findAll(Area.class);
                // Both tables must be non-empty. If either is empty, null is returned and
                // onPostExecute leaves nationList and citiesMap untouched.
                if (ArrayUtil.isNotEmty(countryBeens) && ArrayUtil.isNotEmty(areas)) {
                    cachedCountries = countryBeens;
                    return areas;
                }
                // nationList and citiesMap are filled from the cache on the main thread in
                // onPostExecute.
                return null;
            }

            @Override
            protected void onPostExecute(List<Area> areas) {
                super.onPostExecute(areas);
                if (areas != null && cachedCountries != null) {
                    nationList.clear();
                    nationList.addAll(cachedCountries);
                    // Regroups cached cities by the country name stored on each Area. For example,
                    // three cities stamped with one country and two with another give two map
                    // entries, holding three and two cities.
                    for (Area city : areas) {
                        String countryName = city.getCountryName();
                        if (citiesMap.containsKey(countryName) && citiesMap.get(countryName) != null) {
                            citiesMap.get(countryName).add(city);
                        } else {
                            List<Area> arrayList = new ArrayList<>();
                            arrayList.add(city);
                            citiesMap.put(countryName, arrayList);
                        }
                    }
                }
                // Selecting the first country fills cityList with its cities; with no countries,
                // nothing is selected and both lists stay empty.
                if (ArrayUtil.isNotEmty(nationList)) {
                    ((CountryBean) nationList.get(0)).setSelected(true);
                    clickItem((CountryBean) nationList.get(0));
                }
                nationAdapter.notifyDataSetChanged();

                AreaListMessage message = new AreaListMessage();
                // Sent even when the cache filled the lists, so that the server response can
                // refresh them.
                FTNet.PostToTagQueue(new MessageRequest(message, new AreaRequestListener()));
            }
        }.execute();
    }

    /**
     * Handles the area list response: on a non-empty country list it replaces the in-memory data,
     * rewrites the cache, and reselects the first country.
     */
    private class AreaRequestListener extends BaseListener<AreaListResult> {

        @Override
        public void success(AreaListResult result) {
            // A null response or an empty country list leaves whatever the cache loaded on screen.
            if (result != null && ArrayUtil.isNotEmty(result.getCountryList())) {
                // Both collections are cleared before refilling so that cached entries don't
                // remain beside server ones. City selections made on the cached Area objects are
                // therefore no longer counted by getChoosedList.
                citiesMap.clear();
                if (result.getCountryMap() != null) {
                    citiesMap.putAll(result.getCountryMap());
                }
                nationList.clear();
                nationList.addAll(result.getCountryList());
                if (result != null && ArrayUtil.isNotEmty(result.getCountryList())) {
                    new SimpleTask<Long>() {
                        @Override
                        protected Long doInBackground() {
                            // Flattens the map in country-list order, stamping each city with its
                            // country's name and name-Cn value so that the next start can regroup
                            // the cache by getCountryName. Cities whose country has no map entry
                            // are not saved.
                            List<Area> datas = new ArrayList<>();
                            for (CountryBean countryBean : result.getCountryList()) {
                                if (result.getCountryMap() != null && result.getCountryMap().containsKey(countryBean.getCountryName()) && result.getCountryMap().get(countryBean.getCountryName()) != null) {
                                    for (Area city : result.getCountryMap().get(countryBean.getCountryName())) {
                                        city.setCountryName(countryBean.getCountryName());
                                        city.setCountryNameCn(countryBean.getCountryNameCn());
                                        datas.add(city);
                                    }
                                }
                            }
                            // Both tables are emptied first, so after saving the cache holds only
                            // this response's countries and cities.
                            FTDB.create(getApplicationContext()).deleteAll(CountryBean.class);
                            FTDB.create(getApplicationContext()).deleteAll(Area.class);
                            FTDB.create(getApplicationContext()).saveAll(nationList);
                            return FTDB.create(getApplicationContext()).saveAll(datas);
                        }
                    }.execute();
                }

                if (ArrayUtil.isNotEmty(nationList)) {
                    ((CountryBean) nationList.get(0)).setSelected(true);
                    clickItem((CountryBean) nationList.get(0));
                }
                nationAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void failure(ProcessResult result) {
            // Only a toast is shown; lists already filled from the cache stay usable.
            ToastShow.showMsg(getResources().getString(R.string.network_err));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        headerTitle.setText("选择目的地");
        // Back closes the activity from any step.
        headerBack.setOnClickListener(v -> TalentServiceActivity.this.finish());
        initAreaList();
    }

    private void initAreaList() {
        headerTitle.setText("选择目的地");
        // Step one: only the destination panel is visible.
        chooseAreaRv.setVisibility(View.VISIBLE);
        infoLL.setVisibility(View.GONE);
        requirementRG.setVisibility(View.GONE);
        delegates.add(new AreaNationItemDelegate(1).setItemActionListener(this));
        // A city tap flips that Area's selected flag. nextBtn is then enabled only while at least
        // one city in any country is selected.
        delegates.add(new TalentCityItemDelegate(2).setItemActionListener(new TalentCityItemDelegate.ItemActionListener() {
            @Override
            public void clickItem(Area item) {
                item.setSelected(!item.isSelected());
                if (cityAdapter != null) {
                    cityAdapter.notifyDataSetChanged();
                }
                if (getChoosedList().size() > 0) {
                    nextBtn.setEnabled(true);
                } else {
                    nextBtn.setEnabled(false);
                }
            }
        }));
        nationAdapter = new BaseDelegateListAdapter(nationList, delegates);
        cityAdapter = new BaseDelegateListAdapter(cityList, delegates);
        cityRylist.setHasFixedSize(true);
        cityRylist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        cityRylist.setNoMore(false);
        cityRylist.setLoadingMoreEnabled(false);
        cityRylist.setPullRefreshEnabled(false);
        // Inflated with no parent and attached as the city list's footer.
        bottomView = LayoutInflater.from(this).inflate(R.layout.adapter_talent_areaitem_footer, null);
        cityRylist.addFootView(bottomView);
        cityRylist.setAdapter(cityAdapter);
        nationRylist.setHasFixedSize(true);
        nationRylist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        nationRylist.setNoMore(false);
        nationRylist.setPullRefreshEnabled(false);
        nationRylist.setLoadingMoreEnabled(false);
        nationRylist.setAdapter(nationAdapter);
        // Stays disabled until the first city is selected.
        nextBtn.setEnabled(false);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Advances the step indicator and opens the requirement step, which replaces this
                // listener.
                stepView.nextStep();
                initRequirementList();
            }
        });
    }

    private void initRequirementList() {
        headerTitle.setText("我的需求");
        // Raises the radio group above overlapping siblings in its parent before it is shown.
        requirementRG.bringToFront();
        requirementRG.setVisibility(View.VISIBLE);
        chooseAreaRv.setVisibility(View.GONE);
        infoLL.setVisibility(View.GONE);
        // Registered before requirement0 is checked below, so that check fires it and enables
        // nextBtn. A cleared selection (checkedId -1) takes the default branch and disables it.
        requirementRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.requirement0:
                    case R.id.requirement1:
                    case R.id.requirement2:
                        nextBtn.setEnabled(true);
                        break;
                    default:
                        nextBtn.setEnabled(false);
                        break;
                }
            }
        });
        nextBtn.setEnabled(false);
        // Reading the checked option before initInfo fixes requirementNum and requirementDesc, the
        // values the submit sends.
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stepView.nextStep();
                getRequirementNum();
                initInfo();
            }
        });
        requirement0.setChecked(true);
        // Also enabled directly, because if requirement0 is already checked, setChecked fires no
        // change and the listener would not run.
        nextBtn.setEnabled(true);
    }

    private int getRequirementNum() {
        // The checks run in order, so the last checked button wins; with none checked, the
        // previous values are kept.
        if (requirement0.isChecked()) {
            requirementNum = 0;
            requirementDesc = "第一次去，求一份经典安排";
        }
        if (requirement1.isChecked()) {
            requirementNum = 1;
            requirementDesc = "已有大致安排，听听建议";
        }
        if (requirement2.isChecked()) {
            requirementNum = 2;
            requirementDesc = "毫无头绪，大神帮帮忙";
        }
        return requirementNum;
    }

    /**
     * Step three moves nextBtn into infoLL and turns it into the submit button.
     */
    private void initInfo() {
        headerTitle.setText("联系");
        // A view can have only one parent, so nextBtn must leave nextBtnLL before addView;
        // removeAllViews does that and drops anything else nextBtnLL held.
        nextBtnLL.removeAllViews();
        infoLL.addView(nextBtn);
        infoLL.setVisibility(View.VISIBLE);
        infoLL.bringToFront();
        requirementRG.setVisibility(View.GONE);
        chooseAreaRv.setVisibility(View.GONE);
        // One watcher serves both fields: submit is enabled when either field has text. For
        // example, a phone number with wechatEDT empty still enables it.
        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(wechatEDT.getText().toString()) && StringUtils.isEmpty(phoneEDT.getText().toString())) {
                    nextBtn.setEnabled(false);
                } else {
                    nextBtn.setEnabled(true);
                }
            }
        };
        wechatEDT.addTextChangedListener(textWatcher);
        phoneEDT.addTextChangedListener(textWatcher);
        // Starts disabled because both contact fields start empty.
        nextBtn.setEnabled(false);
        nextBtn.setText("提交");
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the selected city names, each followed by a comma. For example, cities A
                // and B give "A,B," or "B,A," depending on HashSet order; no selection gives an
                // empty string.
                String wishCities = "";
                HashSet<String> wishCitiesList = getChoosedList();
                if (wishCitiesList != null) {
                    for (String area : wishCitiesList) {
                        wishCities = wishCities + area + ",";
                    }
                }
                HttpParams params = new HttpParams();
                params.put("destination", wishCities);
                params.put("demandDes", requirementDesc);
                params.put("expand", epandEdt.getText().toString());
                params.put("phone", phoneEDT.getText().toString());
                params.put("wxNum", wechatEDT.getText().toString());
                // Posted as multipart/form-data with caching off, tagged with the click listener
                // object, since this here is the anonymous OnClickListener.
                OkGo.<FTBaseResult>post("https://m.app-service.example/f/lightCustomization/save").isMultipart(true)//强制使用multipart/form-data表单
                        .tag(this)
                        .params(params)
                        .cacheMode(CacheMode.NO_CACHE)
                        .execute(new FTBaseCallBack<FTBaseResult>() {
                            @Override
                            public void onSuccess(FTBaseResult ftBaseResult, Call call, Response response) {
                                // On success it posts LightMadeSucEvent to any EventBus
                                // subscribers, then closes this activity.
                                EventBus.getDefault().post(new LightMadeSucEvent());
                                finish();
                            }
                        });
            }
        });
    }

    @Override
    public void clickItem(CountryBean item) {
        if (ArrayUtil.isNotEmty(nationList)) {
            for (BaseModelInterface baseModelInterface : nationList) {
                if (baseModelInterface instanceof CountryBean) {
                    CountryBean countryBean = (CountryBean) baseModelInterface;
                    countryBean.setSelected(countryBean.getCountryName() == item.getCountryName());
                }
            }
            choosedNation = item.getCountryName();
            // cityList is refilled with the tapped country's cities, or left empty if citiesMap
            // has none for that name.
            cityList.clear();
            if (ArrayUtil.isNotEmty(citiesMap.get(item.getCountryName()))) {
                cityList.addAll(citiesMap.get(item.getCountryName()));
            }
            nationAdapter.notifyDataSetChanged();
            cityAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Collects selected city names across every country in citiesMap, not only the one shown. The
     * HashSet drops duplicate names, and + "" turns a null name into the text null.
     */
    private HashSet<String> getChoosedList() {
        HashSet<String> choosedList = new HashSet<>();
        for (List<Area> cList : citiesMap.values()) {
            for (Area area : cList) {
                if (area.isSelected()) {
                    choosedList.add(area.getName() + "");
                }
            }
        }
        return choosedList;
    }
}
