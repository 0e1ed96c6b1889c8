/*
 * Shows one order in a list: its order code, a status text, a status button bar and a vertical
 * container of product rows. setOrderItemList reserves height for the rows and starts a
 * SimpleTask. The task builds one FTUIOrderListItemProductView per product bean in doInBackground
 * and adds them to orderContent in onPostExecute. shownOrderItemList lets only the newest list's
 * task do that. handleWithPat fills a bean's per-standard map when it has none. While attached,
 * the view listens on EventBus and hides status-layout buttons when an event carries its order id,
 * so setOrderId must be called before those events matter.
 */
package cn.braterio.app.module.order;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.util.DensityUtil;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.model.OrderItemWithPatSubViewBean;
import cn.braterio.app.model.events.FinishOrderInfoCallBackEvent;
import cn.braterio.app.module.order.unpay.list.OrderListUnpayProductBean;
import cn.braterio.baseframe.common.utils.StringUtils;

import com.litesuits.android.async.SimpleTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：订单列表的数据item ,包含订单号，状态，产品列表
 *
 */
public class FTUIOrderItemView extends LinearLayout {

  @Bind(R.id.order_orderId) FTTextView orderOrderId;
  @Bind(R.id.order_status) FTTextView orderStatus;
  @Bind(R.id.order_content) LinearLayout orderContent;
  @Bind(R.id.order_status_layout) FTUIOrderStatusLayout orderStatusLayout;

  /**
   * Read by the build task and copied to each product row, so set it before calling
   * setOrderItemList or the rows keep the old styling.
   */
  private boolean invalid;
  /**
   * Matched against incoming events' item ids; it stays 0 until setOrderId is called.
   */
  private  long sOrderId;
  private String sOrderCode;
  /**
   * The product list last given to setOrderItemList; only its task's rows are shown.
   */
  private List<OrderListUnpayProductBean> shownOrderItemList;

  public FTUIOrderItemView(Context context) {
    super(context);
    initView(context,null,0);
  }

  public FTUIOrderItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context,attrs,0);
  }

  public FTUIOrderItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context,attrs,defStyleAttr);
  }

  public boolean isInvalid() {
    return invalid;
  }

  public FTUIOrderItemView setInvalid(boolean invalid) {
    this.invalid = invalid;
    return this;
  }

  private void initView(Context context, AttributeSet attrs, int defStyle){

    // Inflating must come before ButterKnife.bind, because the binder's required lookups need
    // these ids to exist as children.
    inflate(context, R.layout.adapter_order_item, this);
    setBackgroundColor(ContextCompat.getColor(context, R.color.white));
    setOrientation(VERTICAL);

    ButterKnife.bind(this);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Registers this view with the default EventBus while it is attached, so finsihTypeCallback
    // receives FinishOrderInfoCallBackEvent on the main thread and a removed row is not held.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    EventBus.getDefault().unregister(this);
  }

  public FTUIOrderItemView setOrderId(long orderId,String orderCode){
    sOrderId = orderId;
    // A null code is stored as an empty string, so the label then reads just the prefix.
    sOrderCode = orderCode == null ? "" :orderCode;
    orderOrderId.setText("订单号："+sOrderCode);
    return this;
  }

  public FTUIOrderItemView setOrderStatus(CharSequence status){
    orderStatus.setText(""+status == null ? "" : status);
    return this;
  }


    /**
     * Used by finsihTypeCallback to reach the pay-now and passport-info buttons.
     */
    public FTUIOrderStatusLayout getOrderStatusLayout() {
        return orderStatusLayout;
    }

    public FTUIOrderItemView setOrderItemList(final List<OrderListUnpayProductBean> sOrderItemList, final boolean withPat){
        // Set before the task starts, so any task still running for an earlier list sees a
        // different reference when it finishes and drops its rows.
        shownOrderItemList = sOrderItemList;
        if(!ArrayUtil.isEmty(sOrderItemList)){
            // Reserves 120dp per product before the rows exist, e.g. 3 products give a minimum
            // height of 360dp in pixels. An empty list leaves the earlier minimum height in place.
            int productItemHeight = DensityUtil.dip2px(getContext(),120);
            orderContent.setMinimumHeight(productItemHeight * sOrderItemList.size());
        }
        SimpleTask<List<FTUIOrderListItemProductView>> simpleTask = new SimpleTask<List<FTUIOrderListItemProductView>>() {
          @Override protected List<FTUIOrderListItemProductView> doInBackground() {
            List<FTUIOrderListItemProductView> lst = new ArrayList<>();
            for(OrderListUnpayProductBean bean : sOrderItemList){
              FTUIOrderListItemProductView viewItem = new FTUIOrderListItemProductView(getContext());
              viewItem.setDate(bean.getServiceDate())
                  .setTitle(bean.getProductName())
                  .setTag(bean.getCoverImg());
              // A missing or empty map is rebuilt from the bean's raw standard lines before it is
              // read below.
              if( bean.getMwps() ==null|| bean.getMwps().size() == 0){
                handleWithPat(bean);
              }

              String pacName = "";
              for (OrderItemWithPatSubViewBean subItem : bean.getMwps().values()){
                // Each non-addition entry overwrites the specification and count text, so with
                // several of them the last in HashMap iteration order is the one shown.
                if(!subItem.isAddition()){
                  viewItem.setSpecifications(subItem.getStandardName());

                  StringBuffer countBuffer = new StringBuffer();
                  // Buy type 1 gives one line, e.g. "2x ￥" plus the formatted price. Other types
                  // join the adult and child parts, each only when its count is above 0, plus the
                  // bean's infant count.
                  if(subItem.getBuyType()==1){
                    countBuffer.append(subItem.getCount()+"x ￥"+StringUtils.formatPrice(subItem.getPrice()));
                  }else {
                    countBuffer.append(subItem.getAdultCount() > 0 ? "成人：" + subItem.getAdultCount() + "x ￥" + StringUtils.formatPrice(subItem.getAdultPrice()) + " " : "");
                    countBuffer.append(subItem.getChildCount() > 0 ? "儿童：" + subItem.getChildCount() + "x ￥" + StringUtils.formatPrice(subItem.getChildPrice()) + " " : "");
                    countBuffer.append(bean.getInfantCount() > 0 ? "婴儿：" + bean.getInfantCount() : "");
                  }
                  viewItem.setProductCount(countBuffer.toString());
                }else{
                  // Keeps the name of the first addition met and ignores later ones.
                  if(StringUtils.isEmpty(pacName))
                  pacName = subItem.getStandardName();
                }
              }

              // With exactly two entries only the addition's name shows. Otherwise the total minus
              // one is appended, e.g. 4 entries give " 等3项加拍". With 0 or 1 entries the suffix is
              // still built, but the show flag below hides the line.
              if(bean.getMwps().size() != 2){
                pacName += " 等"+ (bean.getMwps().size() -1) +"项加拍";
              }
              viewItem.setProductWithpat(pacName,(bean.getMwps().size() > 1 ));
              viewItem.setInvalid(isInvalid());
              lst.add(viewItem);
            }
            return lst;
          }

          @Override protected void onPostExecute(List<FTUIOrderListItemProductView> objects) {
            // A null result leaves the current rows in place, and so does the result of an
            // earlier list that finished after a later one.
            if (objects == null || shownOrderItemList != sOrderItemList) {
              return;
            }
            // Clears rows from any earlier list so the container holds only this list's rows.
            orderContent.removeAllViews();
            for(FTUIOrderListItemProductView v : objects){
              orderContent.addView(v);
              // The cover image URL travels in the tag set in doInBackground. Loading starts only
              // once the row is attached here, and an empty URL skips loading.
              String sImg = (String)v.getTag();
              if(!TextUtils.isEmpty(sImg)){
                v.setImgUrl(sImg);
              }
            }
            super.onPostExecute(objects);
          }
        };
        simpleTask.execute();
        return this;
    }

    /**
     * Runs the same steps as the two-argument overload, including the same stale-result check
     * through shownOrderItemList.
     */
    public FTUIOrderItemView setOrderItemList(final List<OrderListUnpayProductBean> sOrderItemList){
        shownOrderItemList = sOrderItemList;
        if(!ArrayUtil.isEmty(sOrderItemList)){
            int productItemHeight = DensityUtil.dip2px(getContext(),120);
            orderContent.setMinimumHeight(productItemHeight * sOrderItemList.size());
        }
        SimpleTask<List<FTUIOrderListItemProductView>> simpleTask = new SimpleTask<List<FTUIOrderListItemProductView>>() {
          @Override protected List<FTUIOrderListItemProductView> doInBackground() {
            List<FTUIOrderListItemProductView> lst = new ArrayList<>();
            for(OrderListUnpayProductBean bean : sOrderItemList){
              FTUIOrderListItemProductView viewItem = new FTUIOrderListItemProductView(getContext());
              viewItem.setDate(bean.getServiceDate())
                  .setTitle(bean.getProductName())
                  .setTag(bean.getCoverImg());
              if( bean.getMwps() ==null|| bean.getMwps().size() == 0){
                handleWithPat(bean);
              }

              String pacName = "";
              for (OrderItemWithPatSubViewBean subItem : bean.getMwps().values()){
                if(!subItem.isAddition()){
                  viewItem.setSpecifications(subItem.getStandardName());

                  StringBuffer countBuffer = new StringBuffer();
                  if(subItem.getBuyType()==1){
                    countBuffer.append(subItem.getCount()+"x ￥"+StringUtils.formatPrice(subItem.getPrice()));
                  }else {
                    countBuffer.append(subItem.getAdultCount() > 0 ? "成人：" + subItem.getAdultCount() + "x ￥" + StringUtils.formatPrice(subItem.getAdultPrice()) + " " : "");
                    countBuffer.append(subItem.getChildCount() > 0 ? "儿童：" + subItem.getChildCount() + "x ￥" + StringUtils.formatPrice(subItem.getChildPrice()) + " " : "");
                    countBuffer.append(bean.getInfantCount() > 0 ? "婴儿：" + bean.getInfantCount() : "");
                  }
                  viewItem.setProductCount(countBuffer.toString());
                }else{
                  if(StringUtils.isEmpty(pacName))
                    pacName = subItem.getStandardName();
                }
              }

              if(bean.getMwps().size() != 2){
                pacName += " 等"+ (bean.getMwps().size() -1) +"项加拍";
              }
              viewItem.setProductWithpat(pacName,(bean.getMwps().size() > 1 ));
              viewItem.setInvalid(isInvalid());
              lst.add(viewItem);
            }
            return lst;
          }

          @Override protected void onPostExecute(List<FTUIOrderListItemProductView> objects) {
            // The check compares references, so a later call with an equal but separate list
            // instance also drops this task's rows.
            if (objects == null || shownOrderItemList != sOrderItemList) {
              return;
            }
            orderContent.removeAllViews();
            for(FTUIOrderListItemProductView v : objects){
              orderContent.addView(v);
              String sImg = (String)v.getTag();
              if(!TextUtils.isEmpty(sImg)){
                v.setImgUrl(sImg);
              }
            }
            super.onPostExecute(objects);
          }
        };
        simpleTask.execute();
        return this;
    }

  /**
   * Only delivered while the view is attached, since registration happens in onAttachedToWindow.
   * Events posted while it is detached are not seen.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void finsihTypeCallback(FinishOrderInfoCallBackEvent event){
    // Hides this order's pay-now or passport-info button depending on the event type; other
    // types and other orders do nothing.
    if(event != null){
      // Before setOrderId runs, only events with item id 0 match.
      if(event.getItemId() == sOrderId){
        switch (event.getType()){
          case PAY_COMPLETE:
            getOrderStatusLayout().getOrderPaynowBtn().setVisibility(GONE);
            break;
          case PASSPORT_INFO:
            getOrderStatusLayout().getOrderCompletePassportInfoBtn().setVisibility(GONE);
            break;
          default:
            break;
        }
      }
    }
  }

    /**
     * Groups raw standard lines by standard id into one entry per standard, then stores the map on
     * the bean. An empty list leaves an empty map; a null bean is returned as it is.
     */
    private OrderListUnpayProductBean handleWithPat(OrderListUnpayProductBean bean){
        // The rebuild only happens when the raw list is non-empty. A null map with an empty list
        // becomes an empty map, and a non-empty map is kept.
        if(bean!=null && ArrayUtil.isNotEmty(bean.getList()) ){
            HashMap<Long, OrderItemWithPatSubViewBean> map =new HashMap<Long, OrderItemWithPatSubViewBean>();
            for (OrderItemStandardBean standardBean : bean.getList()){
                // The first line for a standard id creates the entry and fixes its addition flag,
                // buy type and names. Later lines only fill in counts and prices.
                if(map.get(standardBean.getStandardId()) ==null){ //中间集合中没有该规格
                    OrderItemWithPatSubViewBean pSubViewBean =new OrderItemWithPatSubViewBean();
                    pSubViewBean.setAddition(standardBean.isAddition());
                    pSubViewBean.setBuyType(standardBean.getBuyType());
                    pSubViewBean.setStandardId(standardBean.getStandardId());
                    // Type 1 is a single count and price, 2 is child and 3 is adult. Any other
                    // type adds an entry with no count or price.
                    switch (standardBean.getBuyType()){
                        case 1:
                            pSubViewBean.setCount(standardBean.getCount());
                            pSubViewBean.setPrice(standardBean.getSalePrice());
                            break;
                        case 2: //儿童
                            pSubViewBean.setChildCount(standardBean.getCount());
                            pSubViewBean.setChildPrice(standardBean.getSalePrice());
                            break;
                        case 3: //成人
                            pSubViewBean.setAdultCount(standardBean.getCount());
                            pSubViewBean.setAdultPrice(standardBean.getSalePrice());
                            break;
                        default:
                            break;
                    }
                    pSubViewBean.setStandardName(standardBean.getStandardName());
                    pSubViewBean.setStandardNameEn(standardBean.getStandardNameEn());
                    map.put(pSubViewBean.getStandardId(), pSubViewBean);//添加到集合
                }else { //集合中已有该规格，更新该类型的数量和价格
                    // Merges lines by buy type, e.g. (id 7, type 3, count 2) then (id 7, type 2,
                    // count 1) give one entry with adultCount 2 and childCount 1. A repeated type
                    // overwrites rather than adds.
                    OrderItemWithPatSubViewBean pSubViewBean =map.get(standardBean.getStandardId());
                    switch (standardBean.getBuyType()){
                        case 1:
                            pSubViewBean.setCount(standardBean.getCount());
                            pSubViewBean.setPrice(standardBean.getSalePrice());
                            break;
                        case 2: //儿童
                            pSubViewBean.setChildCount(standardBean.getCount());
                            pSubViewBean.setChildPrice(standardBean.getSalePrice());
                            break;
                        case 3: //成人
                            pSubViewBean.setAdultCount(standardBean.getCount());
                            pSubViewBean.setAdultPrice(standardBean.getSalePrice());
                            break;
                        default:
                            break;
                    }
                }
            }
            // Replaces whatever map the bean held before.
            bean.setMwps(map);
        } else if (bean != null && bean.getMwps() == null) {
            bean.setMwps(new HashMap<Long, OrderItemWithPatSubViewBean>());
        }
        return bean;
    }
}
