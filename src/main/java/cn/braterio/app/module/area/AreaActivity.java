/*
 * Lets the user pick a country and then a city. A city pick stores the chosen area and category id
 * in AppContext and CacheBean, posts AreaChangedEvent, logs a statistics event and moves to
 * MainActivity. On create, the screen shows countries and cities cached in the local database,
 * read off the main thread, and only then requests the list from the network. A successful reply
 * replaces the lists and rewrites both database tables in the background, so the next start reads
 * it from cache. citiesMap, keyed by country name, is the source from which clickItem fills
 * cityList.
 */
package cn.braterio.app.module.area;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.adapter.adapterdelegates.AdapterDelegate;
import cn.braterio.app.common.adapter.adapterdelegates.BaseDelegateListAdapter;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.common.encapsulation.FTStatistics;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.FTImageButton;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;
import cn.braterio.app.model.Area;
import cn.braterio.app.model.CountryBean;
import cn.braterio.app.model.events.AreaChangedEvent;
import cn.braterio.app.model.message.AreaListMessage;
import cn.braterio.app.model.result.AreaListResult;
import cn.braterio.app.module.main.MainActivity;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.FTDB;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.model.BaseModelInterface;
import cn.braterio.baseframe.model.CacheBean;
import cn.braterio.baseframe.model.ProcessResult;
import cn.braterio.baseframe.network.FTNet;

import com.android.volley.toolbox.MessageRequest;
import com.litesuits.android.async.SimpleTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as pull-refresh listener of the city list and as click listener of country rows.
 */
public class AreaActivity extends BaseActivity implements XRecyclerView.LoadingListener, AreaNationItemDelegate.ItemActionListener {
   @Bind(R.id.area_rylist)
   XRecyclerView areaRylist;
   @Bind(R.id.header_back)
   FTImageButton areaIbtnBack;
   @Bind(R.id.nation_rylist)
   XRecyclerView nationRylist;
   /**
    * One delegate list is shared by both adapters; the city delegate claims only Area items.
    */
   private final List<AdapterDelegate> delegates = new ArrayList<>();
   private BaseDelegateListAdapter nationAdapter,cityAdapter;
   private final List<BaseModelInterface> cityList = new ArrayList<>();
   private final List<BaseModelInterface> nationList = new ArrayList<>();
   /**
    * Country name to its cities; filled from the cache in onCreate or replaced by the reply's map,
    * and read by clickItem.
    */
   private final Map<String,List<Area>> citiesMap = new HashMap<>();
   /**
    * Forwarded to MainActivity after a city pick; stays null when the launching intent had neither
    * a nested bundle nor a URL.
    */
   private Bundle extraBundle;
   private String choosedNation = "";

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_area);
      // Binding must come before initView, which configures the bound lists and back button.
      ButterKnife.bind(this);
      initIntentBundle(this.getIntent());
      initView();
      /**先从本地数据库读取国家和城市列表，再请求网络更新**/
      SimpleTask  task = new SimpleTask<List<Area>>() {
         // Set in doInBackground and read in onPostExecute, carrying the second query's result
         // beside the returned one.
         private List<CountryBean> countriesList;

         @Override
         protected List<Area> doInBackground() {
            countriesList = FTDB.create(getApplicationContext()).findAll(CountryBean.class);
            return FTDB.create(getApplicationContext()).findAll(Area.class);
         }

         @Override
         protected void onPostExecute(List<Area> citiesList) {
            super.onPostExecute(citiesList);
            // The lists the adapters show change here on the main thread. Cache is used only when
            // both tables have rows; otherwise the lists stay empty until the network reply.
            if (ArrayUtil.isNotEmty(countriesList) && ArrayUtil.isNotEmty(citiesList)) {
               nationList.clear();
               nationList.addAll(countriesList);
               // Groups cached cities by country name: cities A and B of France and C of Japan
               // give {France: [A, B], Japan: [C]}.
               for (Area city:citiesList){
                  String countryName = city.getCountryName();
                  if (citiesMap.containsKey(countryName) && citiesMap.get(countryName)!= null) {
                     citiesMap.get(countryName).add(city);
                  } else {
                     List<Area> areaList = new ArrayList<>();
                     areaList.add(city);
                     citiesMap.put(countryName, areaList);
                  }
               }
            }
            // The first country is selected and its cities shown; with an empty cache nothing is
            // selected until the reply.
            if (ArrayUtil.isNotEmty(nationList)) {
               ((CountryBean) nationList.get(0)).setSelected(true);
               clickItem(((CountryBean) nationList.get(0)));
            }
            nationAdapter.notifyDataSetChanged();
            // The request goes out only after the cache is applied, so older cached rows cannot
            // overwrite a reply that arrives first.
            AreaListMessage areaListMessage = new AreaListMessage();
            MessageRequest messageRequest = new MessageRequest(areaListMessage, new AreaRequestListener());
            FTNet.PostToTagQueue(messageRequest);
         }
      };
      task.execute();
   }

   @Override
   protected void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      // setIntent makes getIntent return the new intent. extraBundle is replaced only when that
      // intent carries a nested bundle or a URL; otherwise the earlier value stays.
      this.setIntent(intent);
      initIntentBundle(this.getIntent());
   }

   private void initIntentBundle(Intent intent){
      // A nested bundle wins; otherwise a top-level URL is put into extraBundle, reusing it if
      // present. Example: a fresh activity given only has_Extra_Url "x" gets a bundle holding just
      // that key.
      if (intent != null) {
         //获取url或者extra
         if (intent.getBundleExtra("has_WebView_Bundle_Extra")!=null){
            extraBundle = intent.getBundleExtra("has_WebView_Bundle_Extra");
         }else{
            if (!StringUtils.isEmpty(intent.getStringExtra("has_Extra_Url"))){
               if (extraBundle==null){
                  extraBundle = new Bundle();
               }
               extraBundle.putString("has_Extra_Url", intent.getStringExtra("has_Extra_Url"));
            }
         }
      }
   }

   /**最后一个界面跳转方式*/
   private void gotoNextPage(Bundle extraBundle) {
      // The bundle goes under the same nested key the web-view helpers use, and finish keeps back
      // navigation from returning here.
      Intent intent = new Intent();
      //所有业务结束设置到主界面
      intent.setClass(this, MainActivity.class);
      if (extraBundle!=null){
         intent.putExtra("has_WebView_Bundle_Extra",extraBundle);
      }
      startActivity(intent);
      finish();
   }

   private void initView() {
      // On first start the back button is hidden; otherwise it is positioned by
      // setTopViewByTopMargin.
      if (CacheBean.getInstance().isFristStart()){
         areaIbtnBack.setVisibility(View.GONE);
      }else{
         setTopViewByTopMargin(areaIbtnBack);
      }

      //初始化国家和城市列表
      delegates.add(new AreaNationItemDelegate(1).setItemActionListener(this));
      delegates.add(new AreaCityItemDelegate(2).setItemActionListener(new AreaCityItemDelegate
            .ItemActionListener() {
         @Override
         public void clickItem(Area bean) {
            setAreaAction(bean);
         }
      }));
      nationAdapter = new BaseDelegateListAdapter(nationList,delegates);
      cityAdapter = new BaseDelegateListAdapter(cityList,delegates);

      areaRylist.setHasFixedSize(true);
      areaRylist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
      //noMoreBar下拉刷新没有更多
      areaRylist.setNoMore(true);
      areaRylist.setPullRefreshEnabled(true);
      areaRylist.setLoadingListener(this);
      areaRylist.setAdapter(cityAdapter);

      nationRylist.setHasFixedSize(true);
      nationRylist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
      //noMoreBar下拉刷新没有更多
      nationRylist.setNoMore(false);
      nationRylist.setPullRefreshEnabled(false);
      nationRylist.setAdapter(nationAdapter);
   }


   @Override
   public void onRefresh() {
      // Sends the same request as onCreate; the listener's finish ends the refresh indicator.
      AreaListMessage areaListMessage = new AreaListMessage();
      MessageRequest messageRequest = new MessageRequest(areaListMessage, new AreaRequestListener());
      FTNet.PostToTagQueue(messageRequest);
   }

   /**
    * success swaps in the reply, failure shows a network-error toast over whatever is already
    * shown, and finish calls refreshComplete on the city list.
    */
   private class AreaRequestListener extends BaseListener<AreaListResult> {

      @Override
      public void success(final AreaListResult result) {
         // A reply without countries leaves the lists, the map and the database as they are.
         if (result != null && ArrayUtil.isNotEmty(result.getCountryList())) {
            citiesMap.clear();
            if (result.getCountryMap()!=null) {
               citiesMap.putAll(result.getCountryMap());
            }
            nationList.clear();
            nationList.addAll(result.getCountryList());
            if (result!=null && ArrayUtil.isNotEmty(result.getCountryList())){
               // Builds the city rows to save by walking countries in reply order; cities filed
               // under a name missing from the country list are not saved.
               SimpleTask<Long> task = new SimpleTask<Long>() {
                  @Override
                  protected Long doInBackground() {
                     List<Area> cities = new ArrayList<>();
                     for (CountryBean countryBean: result.getCountryList()){
                        if (result.getCountryMap()!=null && result.getCountryMap().containsKey(countryBean.getCountryName())
                              && result.getCountryMap().get(countryBean.getCountryName())!=null){
                           for (Area city:result.getCountryMap().get(countryBean.getCountryName())){
                              // Country names are stamped on each city because the cache path in
                              // onCreate groups cities by getCountryName.
                              city.setCountryName(countryBean.getCountryName());
                              city.setCountryNameCn(countryBean.getCountryNameCn());
                              cities.add(city);
                           }
                        }
                     }
                     // Both tables are emptied before saving, so the cache holds only this reply;
                     // the value returned is that of the city save.
                     FTDB.create(getApplicationContext()).deleteAll(CountryBean.class);
                     FTDB.create(getApplicationContext()).deleteAll(Area.class);
                     FTDB.create(getApplicationContext()).saveAll(nationList);
                     return FTDB.create(getApplicationContext()).saveAll(cities);
                  }
               };
               task.execute();
            }

            // Re-selects the first country as the cache path does, which also refills cityList
            // from the new map.
            if (ArrayUtil.isNotEmty(nationList)){
               ((CountryBean)nationList.get(0)).setSelected(true);
               clickItem(((CountryBean)nationList.get(0)));
            }
            nationAdapter.notifyDataSetChanged();
         }
      }

      @Override
      public void failure(ProcessResult result) {
         ToastShow.showMsg(getResources().getString(R.string.network_err));
      }

      @Override
      public void finish() {
         areaRylist.refreshComplete();
      }
   }

   @Override
   public void onLoadMore() {

   }

   @OnClick(R.id.header_back)
   public void clickBackBtn() {
      finish();
   }

   private void setAreaAction(Area bean) {
      // Null items and items with area 0 or below are ignored. The area and category id are
      // written to both AppContext and CacheBean before the event goes out.
      if (bean!=null && bean.getArea() > 0) {
         areaRylist.setEnabled(false);
         AppContext.getInstance().setArea(bean.getArea());
         CacheBean.getInstance().setArea(bean.getArea());
         AppContext.getInstance().setAreaCID(bean.getCategoryId());
         CacheBean.getInstance().setAreaCID(bean.getCategoryId());
         AreaChangedEvent areaChangedEvent = new AreaChangedEvent(bean.getArea());
         EventBus.getDefault().post(areaChangedEvent);
         String nation = bean.getName();

         /**统计用户选择的目的地**/
         HashMap<String, String> map = new HashMap<>();
         // A null city name is reported under a fixed fallback label.
         map.put("目的地", ((nation==null)?"其他":nation));
         FTStatistics.onEvent(AppContext.getInstance().getApplicationContext(), FTStatistics.STATISTICS_TYPE.AREA_CHOOSEWHICH,map);
         gotoNextPage(extraBundle);
      }
   }

   @Override
   public void clickItem(CountryBean bean) {
      if (ArrayUtil.isNotEmty(nationList)){
         for (BaseModelInterface baseModelInterface:nationList){
            if (baseModelInterface instanceof CountryBean){
               CountryBean mbean = (CountryBean) baseModelInterface;
               mbean.setSelected(mbean.getCountryName()==bean.getCountryName());
            }
         }
         choosedNation = bean.getCountryName();
         cityList.clear();
         if (ArrayUtil.isNotEmty(citiesMap.get(bean.getCountryName()))) {
            cityList.addAll(citiesMap.get(bean.getCountryName()));
         }
         nationAdapter.notifyDataSetChanged();
         cityAdapter.notifyDataSetChanged();
      }
   }

}
