/*
 * Wraps a wallet summary as FTBaseResult data. The nested MyWalletDetailData holds an invite
 * count, three double amounts and a list of invitees. Each of its fields is tied by @JSONField to
 * a JSON key that can differ from the Java name. The renames are inviteCount→count,
 * recordedPrice→recordedMoney, total→withdrawalTotal and inviteeTradeList→inviteMember; tradePrice
 * keeps its name.
 */
package cn.braterio.app.model.result;

import cn.braterio.app.module.vplan.wallet.WalletInvitedItemBean;
import cn.braterio.baseframe.model.BaseModel;
import cn.braterio.baseframe.network2.FTBaseResult;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * @Description: 我的钱包请求数据
 */

public class MyWalletDetailResult extends FTBaseResult{

    private static final long serialVersionUID = -8793565910015728487L;

    @JSONField(name = "data")
    private MyWalletDetailData data;

    /**
     * Returns the nested data under its own type; null until setData.
     */
    @Override
    public MyWalletDetailData getData() {
        return data;
    }

    public void setData(MyWalletDetailData data) {
        this.data = data;
    }

    /**
     * Fields left unset keep Java defaults: 0 for the count, 0.0 for the amounts and null for the
     * list.
     */
    public static class MyWalletDetailData extends BaseModel{


        private static final long serialVersionUID = 1657663566294921100L;
        /**
         * 邀请人数
         * */
        @JSONField(name = "inviteCount")
        private int count;
        /**
         * 累计金额明细
         * */

        @JSONField(name = "recordedPrice")
        private double recordedMoney;


        /**
         * 累计提现金额
         * */
        @JSONField(name = "total")
        private double  withdrawalTotal;

        /**
         * 累计收益
         * */
        @JSONField(name = "tradePrice")
        private double  tradePrice;

        /**
         * 被邀请人的列表
         * */
        @JSONField(name = "inviteeTradeList")
        private List<WalletInvitedItemBean> inviteMember;


        /**
         * Reads the value that arrives under the JSON key "inviteCount".
         */
        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Reads the value from the JSON key "recordedPrice", held as a double.
         */
        public double getRecordedMoney() {
            return recordedMoney;
        }

        public void setRecordedMoney(double recordedMoney) {
            this.recordedMoney = recordedMoney;
        }

        /**
         * Backed by the JSON key "total".
         */
        public double getWithdrawalTotal() {
            return withdrawalTotal;
        }

        public void setWithdrawalTotal(double withdrawalTotal) {
            this.withdrawalTotal = withdrawalTotal;
        }

        public double getTradePrice() {
            return tradePrice;
        }

        public void setTradePrice(double tradePrice) {
            this.tradePrice = tradePrice;
        }

        /**
         * The JSON key "inviteeTradeList" fills this list; the stored reference is returned as is.
         */
        public List<WalletInvitedItemBean> getInviteMember() {
            return inviteMember;
        }

        public void setInviteMember(List<WalletInvitedItemBean> inviteMember) {
            this.inviteMember = inviteMember;
        }
    }
}
