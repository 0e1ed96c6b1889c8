/*
 * Draws Area items as image rows and reports row taps through ItemActionListener. isForViewType
 * claims a position only when its item is an Area. onBindViewHolder fetches that item and passes
 * it to ItemViewHolder.bindData, which loads the image and attaches a click handler.
 */
package cn.braterio.app.module.area;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.adapter.adapterdelegates.AbsAdapterDelegate;
import cn.braterio.app.common.options.ImageDisplayOptions;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.model.Area;
import cn.braterio.baseframe.common.view.RoundedImageview.RoundedImageView;
import cn.braterio.baseframe.model.BaseModelInterface;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AreaCityItemDelegate extends AbsAdapterDelegate<List<BaseModelInterface>> {
   private ItemActionListener itemActionListener;

   public AreaCityItemDelegate(int viewType) {
      super(viewType);
   }

   @Override
   public boolean isForViewType(@NonNull List<BaseModelInterface> items, int position) {
      // Any exception from the lookup, such as a position out of range, counts as not this type.
      try{
         return items.get(position) instanceof Area;
      }catch (Exception e){
         return false;
      }
   }

   @NonNull
   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
      View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_area,null);
      return new ItemViewHolder(mView);
   }

   @Override
   public void onBindViewHolder(@NonNull List<BaseModelInterface> items, int position, @NonNull RecyclerView.ViewHolder holder) {
      if (holder instanceof ItemViewHolder) {
         // When checkNull yields null, the row is left as previously bound.
         if (ArrayUtil.checkNull(items,position,BaseModelInterface.class)==null){
            return;
         }
         final Area bean = (Area) ArrayUtil.checkNull(items,position,BaseModelInterface.class);
         ((ItemViewHolder) holder).bindData(bean);
      }
   }

   class ItemViewHolder extends RecyclerView.ViewHolder {
      @Bind(R.id.area_imv)
      RoundedImageView areaImv;

      public ItemViewHolder(View view) {
         super(view);
         ButterKnife.bind(this, view);

      }

      public void bindData(final Area bean) {
         if (bean==null){
            return;
         }
         // The click handler is replaced on every bind, so a recycled row reports its current
         // bean. The listener is read at tap time, so one set later still applies and a null one
         // ignores taps.
         itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (itemActionListener!=null){
                  itemActionListener.clickItem(bean);
               }
            }
         });
         ImageLoader.getInstance().displayImage(bean.getImgUrl(), areaImv, ImageDisplayOptions.
               getAreaImgDisplayImageOptions());
      }

   }

   /**
    * Returns this so creation and listener setup can be chained, as in AreaActivity.initView.
    */
   public AreaCityItemDelegate setItemActionListener(ItemActionListener itemActionListener) {
      this.itemActionListener = itemActionListener;
      return this;
   }

   public interface ItemActionListener{
      void clickItem(Area bean);
   }
}
