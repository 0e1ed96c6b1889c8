/*
 * Draws a chat row for picture-and-text product messages. onInflatView picks a layout based on
 * message direction. onFindViewById looks up the views of both layouts; any view missing from the
 * inflated layout comes back null. onSetUpView fills them in. A received message shows plain text
 * with a long-press menu. A sent message reads its "msgtype" JSON attribute, and a "track" entry
 * shows a product card. The host can set a TrackAction so the card's send-link button passes on
 * the product URL.
 */
package cn.braterio.app.module.im.easemob.widget.chatrow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.braterio.app.R;
import cn.braterio.app.common.options.ImageDisplayOptions;
import cn.braterio.app.common.util.HtmlCompat;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.module.IntentUtils;
import cn.braterio.app.module.im.easemob.IMHelper;
import cn.braterio.app.module.im.easemob.model.OrderMessageEntity;
import cn.braterio.app.module.im.easemob.model.TrackMessageEntity;
import cn.braterio.app.module.im.easemob.ui.ContextMenuActivity;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.common.utils.logger.Logger;
import cn.braterio.baseframe.common.view.RoundedImageview.RoundedImageView;
import cn.braterio.baseframe.common.view.percentlayout.PercentRelativeLayout;

import com.alibaba.fastjson.JSON;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.easeui.widget.chatrow.EaseChatRow;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

public class ChatRowShoProduct extends EaseChatRow {
    public ChatRowShoProduct(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    ImageView mImageView;

    TextView mTextViewDes;

    TextView mTextViewprice;
    TextView mTV;

    @Override
    protected void onInflatView() {
        // 自定义Item 类型布局
        if (IMHelper.getInstance().isPictureTxtMessage(message)) {
            // Nothing is inflated unless IMHelper says the message is picture-text. Received
            // messages get the plain text row layout; sent ones get the product card layout.
            inflater.inflate(message.direct == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_message
                    : R.layout.em_row_sent_shop_product, this);
        }
    }
    FTTextView imChatrowShopStatus ;
    FTTextView imChatrowShopPrice;
    FTTextView imChatrowShopTitle;
    FTTextView imChatrowShopSendurl;
    PercentRelativeLayout imChatrowShopRl;
    RoundedImageView imChatrowShopimv;
    TextView mChatTextView ;

    @Override
    protected void onFindViewById() {
        // Every view id from both layouts is looked up in one pass. onSetUpView only uses the set
        // that matches the message direction.
        mTextViewDes = (TextView) findViewById(R.id.tv_send_desc);
        mTextViewprice = (TextView) findViewById(R.id.tv_send_price_new);
        mTV = (TextView) findViewById(R.id.tv_order);
        mImageView = (ImageView) findViewById(R.id.iv_sendPicture_add);
        mChatTextView = (TextView) findViewById(R.id.tv_chatcontent);
        imChatrowShopimv = (RoundedImageView) findViewById(R.id.im_chatrow_shopimv);
        imChatrowShopTitle = (FTTextView) findViewById(R.id.im_chatrow_shop_title);
        imChatrowShopRl = (PercentRelativeLayout) findViewById(R.id.im_chatrow_shop_rl);
        imChatrowShopStatus = (FTTextView) findViewById(R.id.im_chatrow_shop_status);
        imChatrowShopPrice = (FTTextView) findViewById(R.id.im_chatrow_shop_price);
        imChatrowShopSendurl = (FTTextView) findViewById(R.id.im_chatrow_shop_sendurl);
    }

    @Override
    protected void onSetUpView() {

        TextMessageBody txtBody = (TextMessageBody) message.getBody();
        // Received rows return early, so the card views, which are null in the received layout,
        // are never touched.
        if (message.direct == EMMessage.Direct.RECEIVE) {
            mChatTextView.setText(txtBody.getMessage());
            mChatTextView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Opens the context menu with this row's position and the TXT type. The result
                    // comes back to the hosting activity under request code 14.
                    activity.startActivityForResult(new Intent(activity, ContextMenuActivity.class).putExtra("position", position)
                            .putExtra("type", EMMessage.Type.TXT.ordinal()), 14);
                    return true;
                }
            });
            return;
        }


        // Any JSON parsing error or missing view is caught and printed, and the row may be left
        // partly filled.
        try {
            JSONObject obj = message.getJSONObjectAttribute("msgtype");
            if (obj == null)
                return;
            // "order" is checked first, so an object with both keys never shows the product card.
            if (obj.has("order")) {
                OrderMessageEntity.getEntityFromJSONObject(obj);
            } else if (obj.has("track")) {

                // The track value is a JSON string that fastjson parses into a TrackMessageEntity.
                final TrackMessageEntity entity = JSON.parseObject(obj.getString("track"), TrackMessageEntity.class );

                imChatrowShopPrice.setText(entity.getPrice());
                // An empty sold count gives an empty status line. Otherwise a count such as 12
                // becomes HTML, with 12 in a colored font between the sales label and its unit.
                String status  = StringUtils.isEmpty(entity.getSoldNum()) ?"": "销量<font color='#ec6022'>"+entity.getSoldNum()+"</font>笔";
                imChatrowShopStatus.setText(HtmlCompat.fromHtml(status));

                imChatrowShopTitle.setText(entity.getTitle());
                ImageLoader.getInstance().displayImage(entity.getImgUrl(), imChatrowShopimv, ImageDisplayOptions.getLargeImgDisplayImageOptions());
                imChatrowShopRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle budle = new Bundle();
                        budle.putString("has_Extra_Url",entity.getItemUrl());
                        budle.putString("has_Extra_Title",entity.getTitle());
                        // Opens the item page in a web view as a new task; the URL and title go in
                        // through the bundle keys.
                        IntentUtils.openWebViewByNewTask(getContext(),null,budle);

                    }
                });
                // The send-link button gets a listener only if a TrackAction is already set when
                // setup runs and the item has a URL. Otherwise the button is hidden.
                if(trackAction!=null&&StringUtils.isNotEmpty(entity.getItemUrl())){
                    imChatrowShopSendurl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            trackAction.snedProductUrl(entity.getItemUrl());
                        }
                    });

                }else{
                    imChatrowShopSendurl.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onUpdateView() {

    }

    @Override
    protected void onBubbleClick() {
        Logger.d("debug_im", "onBubbleClick");
    }

    /**
     * Receives the product URL when the send-link button is pressed. While it is null, the button
     * is hidden.
     */
    private TrackAction trackAction;

    public void setTrackAction(TrackAction trackAction) {
        this.trackAction = trackAction;
    }

    /**
     * The host implements this to send a product link into the conversation.
     */
    public interface TrackAction {
        void snedProductUrl(String url);

    }
}
