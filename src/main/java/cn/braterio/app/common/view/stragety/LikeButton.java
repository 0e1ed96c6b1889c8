/*
 * Compound like toggle for a Strategy. It shows the heart icon and the like count; on a tap it
 * flips the liked state, changes the count by one, saves the new state locally and posts it to the
 * server. setLikeContent must be called with a non-null Strategy before taps do anything; until
 * then a tap only logs an error. The Strategy is held by reference, so a toggle also changes the
 * caller's instance.
 */
package cn.braterio.app.common.view.stragety;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.model.LikeStrategy;
import cn.braterio.app.model.Strategy;
import cn.braterio.app.model.message.BehaviorMessage;
import cn.braterio.app.model.result.BehaviorResult;
import cn.braterio.baseframe.FTDB;
import cn.braterio.baseframe.common.utils.logger.Logger;
import cn.braterio.baseframe.network.FTNet;

import com.android.volley.toolbox.MessageRequest;

public class LikeButton extends LinearLayout {

    @Bind(R.id.likeBg)
    LinearLayout linearLayout;

    @Bind(R.id.like_img)
    ImageView heartView;

    @Bind(R.id.likeNum)
    FTTextView likeNum;

    private Strategy strategy;

    private Context context;

    private boolean isLiked;

    public LikeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }


    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // The layout must be inflated into this view before binding, because the bound views live
        // inside it.
        LayoutInflater.from(getContext()).inflate(R.layout.view_like_button, this, true);
        ButterKnife.bind(this);
        this.context = context;
        // Shows 0 until setLikeContent supplies the real count.
        likeNum.setText("0");
    }

    @OnClick(R.id.likeBg)
    public void doLike() {
        if (null == strategy) {
            Logger.e("", "\u70b9\u8d5e\u51fa\u9519\uff0cstragety\u5bf9\u8c61\u4e3a\u7a7a");
            return;
        }
        // Unliking: the count drops by one, the empty heart shows, a LikeStrategy marked false is
        // saved to the app's named database, and a behavior message is posted whose success
        // callback does nothing.
        if (strategy.isLiked()) {
            strategy.setLiked(false);
            strategy.setLike(strategy.getLike() - 1);
            heartView.setImageResource(R.drawable.article_btn_like_heart_normal);
            FTDB.create(context, AppContext.getInstance().getDbName()).save(new LikeStrategy(strategy.getContentId(), false));
            FTNet.Post(new MessageRequest<>(new BehaviorMessage(9, strategy.getContentId(), 1), new BaseListener<BehaviorResult>() {
                @Override
                public void success(BehaviorResult t) {

                }
            }));
        } else {
            // Liking mirrors the branch above, with true, plus one, the filled heart and a
            // different first message argument; for example, a count of 4 that is not liked
            // becomes 5 and liked.
            strategy.setLiked(true);
            strategy.setLike(strategy.getLike() + 1);
            heartView.setImageResource(R.drawable.article_btn_liked_heart_normal);
            FTDB.create(context, AppContext.getInstance().getDbName()).save(new LikeStrategy(strategy.getContentId(), true));
            FTNet.Post(new MessageRequest<>(new BehaviorMessage(1, strategy.getContentId(), 1), new BaseListener<BehaviorResult>() {
                @Override
                public void success(BehaviorResult t) {

                }
            }));
        }
        likeNum.setText(strategy.getLike() + "");
        // The whole strategy is then saved through the create overload that takes no database
        // name.
        FTDB.create(context).save(strategy);
    }

    /**
     * Shows the strategy's count and picks the filled or empty heart from its liked flag; a null
     * strategy throws here.
     */
    public void setLikeContent(Strategy strategy) {
        this.strategy = strategy;
        likeNum.setText(strategy.getLike() + "");
        if (strategy.isLiked()) {
            heartView.setImageResource(R.drawable.article_btn_liked_heart_normal);
        } else {
            heartView.setImageResource(R.drawable.article_btn_like_heart_normal);
        }
    }
}
