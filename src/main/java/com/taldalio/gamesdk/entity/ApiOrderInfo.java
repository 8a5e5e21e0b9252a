/*
 * Serializable description of one purchase order: the goods, an order id, a notify address,
 * extension data, a sandbox flag, a pay type and amounts. It carries the same fields as
 * MkPayParams, except that the order id is named mkOrderId. It has no no-argument constructor, so
 * it is always built in one step through the eleven-argument constructor and then adjusted through
 * setters.
 */
package com.taldalio.gamesdk.entity;

import com.taldalio.gamesdk.define.MkPayType;

import java.io.Serializable;

public class ApiOrderInfo  implements Serializable {
    /**
     * Fixed explicitly so deserialization checks this number instead of one computed from the
     * class shape. It must change when a field change makes older serialized orders unreadable.
     */
    private static final long serialVersionUID=1L;
    private  String goodsName;
    private  String goodsDesc;
    private  String goodsId;
    private  String mkOrderId;      //The internal order number order
    private String cpNotifyUrl;     //Order callback address
    private  String cpExt;          //CP extension information
    /**
     * Stored as an int; any value passed in is kept as is.
     */
    private  int isSandbox = 0;     //Whether the test sandbox pattern
    private  int payType = MkPayType.PAY_GOOGLE;      //pay type
    private  int payStone = 1;
    private  int payMoney;          // Recharge money
    private  int exchangeGoldRate = 10;   //1 money unit = 10 virtual currency

    /**
     * Every field, including those with initializers, is overwritten here. Callers must therefore
     * pass the sandbox flag, pay type, stone count and exchange rate themselves, for example 0, a
     * MkPayType code, 1 and 10 to reproduce the declared defaults.
     */
    public ApiOrderInfo(String goodsName, String goodsDesc, String goodsId, String cpOrderId, String cpNotifyUrl, String cpExt, int isSandbox, int payType, int payStone, int payMoney, int exchangeGoldRate) {
        this.goodsName = goodsName;
        this.goodsDesc = goodsDesc;
        this.goodsId = goodsId;
        // The cpOrderId argument lands in mkOrderId; getters, setters and toString all use that
        // name.
        this.mkOrderId = cpOrderId;
        this.cpNotifyUrl = cpNotifyUrl;
        this.cpExt = cpExt;
        this.isSandbox = isSandbox;
        this.payType = payType;
        this.payStone = payStone;
        this.payMoney = payMoney;
        this.exchangeGoldRate = exchangeGoldRate;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public  String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public  String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public  String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public  String getMkOrderId() {
        return mkOrderId;
    }

    public void setMkOrderId(String mkOrderId) {
        this.mkOrderId = mkOrderId;
    }

    public  String getCpNotifyUrl() {
        return cpNotifyUrl;
    }

    public void setCpNotifyUrl(String cpNotifyUrl) {
        this.cpNotifyUrl = cpNotifyUrl;
    }

    public  String getCpExt() {
        return cpExt;
    }

    public void setCpExt(String cpExt) {
        this.cpExt = cpExt;
    }

    public  int getIsSandbox() {
        return isSandbox;
    }

    public void setIsSandbox(int isSandbox) {
        this.isSandbox = isSandbox;
    }

    public  int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public  int getPayStone() {
        return payStone;
    }

    public void setPayStone(int payStone) {
        this.payStone = payStone;
    }

    public  int getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(int payMoney) {
        this.payMoney = payMoney;
    }

    public  int getExchangeGoldRate() {
        return exchangeGoldRate;
    }

    public void setExchangeGoldRate(int exchangeGoldRate) {
        this.exchangeGoldRate = exchangeGoldRate;
    }

    @Override
    public String toString() {
        // Null string fields appear as the text "null", since Java string concatenation turns a
        // null reference into that word.
        return "ApiOrderInfo{" +
                "goodsName='" + goodsName + '\'' +
                ", goodsDesc='" + goodsDesc + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", mkOrderId='" + mkOrderId + '\'' +
                ", cpNotifyUrl='" + cpNotifyUrl + '\'' +
                ", cpExt='" + cpExt + '\'' +
                ", isSandbox=" + isSandbox +
                ", payType=" + payType +
                ", payStone=" + payStone +
                ", payMoney=" + payMoney +
                ", exchangeGoldRate=" + exchangeGoldRate +
                '}';
    }
}
