/*
 * Feeds a RecyclerView with one of two row kinds, chosen once by the MsgType given at
 * construction. Comment messages use CommentHolder rows backed by the MsgComment list, and every
 * other type uses ItemViewHolder rows backed by the Msg list. getItemCount and onCreateViewHolder
 * both branch on that same type, so the row count comes from the list the holders read. Each
 * holder's bindData fills its views from one item and installs click listeners that pass the item
 * to the MsgAction set through setMsgAction; a click made while no action is set does nothing.
 */
package cn.braterio.app.module.msg;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.options.ImageDisplayOptions;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.model.Msg;
import cn.braterio.app.model.MsgComment;
import cn.braterio.app.model.enums.MsgType;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.common.view.CircleImageView;
import cn.braterio.baseframe.common.view.percentlayout.PercentLinearLayout;
import cn.braterio.baseframe.common.view.percentlayout.PercentRelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MsgDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Msg> msgs;
    private List<MsgComment> msgComs;
    private MsgAction msgAction;
    private MsgType msgType;

    /**
     * Stores the lists by reference without copying them, so items added or removed later show up
     * once the adapter is notified; either list may be null and then counts as empty.
     */
    public MsgDetailAdapter(MsgType msgType, List<Msg> msgs, List<MsgComment> msgComs) {
        this.msgs = msgs;
        this.msgComs = msgComs;
        this.msgType = msgType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        if (msgType == MsgType.MSG_COMMENT) {
            view = View.inflate(viewGroup.getContext(), R.layout.adapter_msgdetail_item_comment, null);
            return new CommentHolder(view);
        } else {
            view = View.inflate(viewGroup.getContext(), R.layout.adapter_msgdetail_item_normal, null);
            return new ItemViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Both checks run because the holder kind, not msgType, decides which list is read; the
        // size check skips a position beyond the list and leaves that row's views as they were.
        if (viewHolder instanceof ItemViewHolder) {
            if (msgs != null && msgs.size() > i) {
                ((ItemViewHolder) viewHolder).bindData(i, msgs.get(i), getItemCount());
            }
        }
        if (viewHolder instanceof CommentHolder) {
            if (msgComs != null && msgComs.size() > i) {
                ((CommentHolder) viewHolder).bindData(i, msgComs.get(i), getItemCount());
            }
        }
    }

    @Override
    public int getItemCount() {
        if (msgType == MsgType.MSG_COMMENT) {
            return msgComs != null ? msgComs.size() : 0;
        } else {
            return msgs != null ? msgs.size() : 0;
        }
    }

    /**
     * A null argument is ignored, so an action once set cannot be cleared here and stays in place.
     */
    public void setMsgAction(MsgAction msgAction) {
        if (msgAction == null) return;
        this.msgAction = msgAction;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id._msgcenter_logo)
        CircleImageView msgCenterLogo;
        @Bind(R.id.item_msg_diver_top)
        View itemMsgDiverTop;
        @Bind(R.id.msg_detail_title)
        FTTextView msgDetailTitle;
        @Bind(R.id.msg_detail_desc)
        FTTextView msgDetailDesc;
        @Bind(R.id.msg_detail_time)
        FTTextView msgDetailTime;
        @Bind(R.id._msgcenter_prl)
        PercentRelativeLayout MsgcenterPrl;
        @Bind(R.id.item_msg_diver_bottom)
        View itemMsgDiverBottom;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets the logo, time, title and description from msgCenter, then rebinds the click
         * listener and the dividers; position and count come from onBindViewHolder and drive the
         * last-row check.
         */
        public void bindData(final int position, final Msg msgCenter, int count) {
            if (msgCenter == null) return;
            // The fixed types use a bundled icon; any other type loads the message's small image
            // URL with the author-header display options.
            switch (msgType) {
                case MSG_ACTIVITY: {
                    msgCenterLogo.setImageResource(R.drawable.icon_message_activity);
                    break;
                }
                case MSG_COMMENT: {
                    msgCenterLogo.setImageResource(R.drawable.icon_message_review);

                    break;
                }
                case MSG_COUPON: {
                    msgCenterLogo.setImageResource(R.drawable.icon_message_coupon);
                    break;
                }
                case MSG_SHOP: {
                    msgCenterLogo.setImageResource(R.drawable.icon_message_shop);
                    break;
                }
                default: {
                    ImageLoader.getInstance().displayImage(msgCenter.getSmallUrl(), msgCenterLogo, ImageDisplayOptions.getAutorHeaderImgDisplayImageOptions());
                }

            }
            // An empty date or title skips setText, so the view keeps whatever text it already
            // shows.
            if (StringUtils.isNotEmpty(msgCenter.getDate())) {
                msgDetailTime.setText(msgCenter.getDate());
            }
            if (StringUtils.isNotEmpty(msgCenter.getTitle())) {
                msgDetailTitle.setText(msgCenter.getTitle());
            }
            // Joins the description lines with <br> before HTML parsing, so the lines a, b and c
            // become a<br>b<br>c and show on three lines; no separator follows the last line, and
            // an empty array sets empty text.
            if (msgCenter.getDesc() != null && msgCenter.getDesc().length >= 0) {
                StringBuilder stringBuilder = new StringBuilder("");
                for (int i = 0; i < msgCenter.getDesc().length; i++) {
                    if (msgCenter.getDesc().length - 1 != i) {
                        stringBuilder.append(msgCenter.getDesc()[i] + "<br>");
                    } else {
                        stringBuilder.append(msgCenter.getDesc()[i]);
                    }
                }
                msgDetailDesc.setText(Html.fromHtml(stringBuilder.toString()));
            }

            // A new listener is attached on each bind so that a recycled row passes on its current
            // message; msgAction is read at click time, not at bind time.
            MsgcenterPrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (msgAction != null) {
                        msgAction.clickNormalMsgMain(msgCenter);
                    }
                }
            });
            // The last item shows the bottom divider instead of the top one
            if (position + 1 == count) {
                itemMsgDiverTop.setVisibility(View.GONE);
                itemMsgDiverBottom.setVisibility(View.VISIBLE);
            } else {
                // Other rows get the top divider back, since a recycled view may have been the last row.
                itemMsgDiverTop.setVisibility(View.VISIBLE);
                itemMsgDiverBottom.setVisibility(View.GONE);
            }

        }
    }

    class CommentHolder extends RecyclerView.ViewHolder {


        @Bind(R.id._msgcenter_logo)
        CircleImageView msgCenterLogo;
        @Bind(R.id.msg_comment_title)
        FTTextView msgCommentTitle;
        @Bind(R.id.msg_detail_time)
        FTTextView msgDetailTime;
        @Bind(R.id.btn_reply)
        FTTextView btnReply;
        @Bind(R.id.msg_comment_detail)
        FTTextView msgCommentDetail;
        @Bind(R.id.msg_comment_me)
        FTTextView msgCommentMe;
        @Bind(R.id.msg_comment_article_img)
        FTImageView msgCommentArticleImg;
        @Bind(R.id.msg_comment_article_title)
        FTTextView msgCommentArticleTitle;
        @Bind(R.id.msg_comment_ll_article)
        PercentLinearLayout msgCommentLlArticle;
        @Bind(R.id.msg_comment_ll_content)
        PercentLinearLayout msgCommentLlContent;

        CommentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills the comment row from msgComment: the reply author's avatar and name, the formatted
         * time, the reply and the user's own comment behind fixed label prefixes, and the
         * commented content's image and title.
         */
        public void bindData(final int position,final MsgComment msgComment, int count) {
            if (msgComment == null) return;
            ImageLoader.getInstance().displayImage(msgComment.getReplySmallUrl(), msgCenterLogo, ImageDisplayOptions.getAutorHeaderImgDisplayImageOptions());
            ImageLoader.getInstance().displayImage(msgComment.getContentImgUrl(), msgCommentArticleImg, ImageDisplayOptions.getLargeImgDisplayImageOptions());
            msgCommentTitle.setText(msgComment.getReplyName());
            msgDetailTime.setText(StringUtils.friendly_time(msgComment.getDate()));
            msgCommentDetail.setText("回复我：" + msgComment.getReplyComment());
            msgCommentArticleTitle.setText(msgComment.getContentTitle());
            msgCommentMe.setText("我的评论：" + msgComment.getComment());
            // All three listeners are replaced on every bind so that each region passes on the
            // comment now shown, and each one checks msgAction when tapped.
            btnReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (msgAction != null) {
                        msgAction.clickCommentReplyBtn(msgComment);
                    }
                }
            });
            msgCommentLlArticle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (msgAction != null) {
                        msgAction.clickCommentArticle(msgComment);
                    }
                }
            });
            // The position handed to clickCommentMain is the adapter position at bind time; it is
            // not read again when the row is tapped.
            msgCommentLlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (msgAction != null) {
                        msgAction.clickCommentMain(position,msgComment);
                    }
                }
            });
        }
    }

    /**
     * Callbacks for row taps; the adapter calls them only when an action has been set, and it
     * passes the bound item unchanged.
     */
    public interface MsgAction {
        void clickCommentMain(final int postion,MsgComment msgComment);

        void clickCommentArticle(MsgComment msgComment);

        void clickCommentReplyBtn(MsgComment msgComment);

        void clickNormalMsgMain(Msg msg);
    }
}
