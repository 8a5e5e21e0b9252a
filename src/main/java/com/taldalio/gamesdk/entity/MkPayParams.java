/*
 * Serializable set of purchase parameters, filled through setters after the implicit no-argument
 * constructor. Fields with initializers keep those defaults until set; the strings stay null and
 * payMoney stays 0 until assigned. It carries the same fields as ApiOrderInfo, with the order id
 * named cpOrderId.
 */
package com.taldalio.gamesdk.entity;

import com.taldalio.gamesdk.define.MkPayType;

import java.io.Serializable;

public class MkPayParams  implements Serializable {
    /**
     * Fixed explicitly so deserialization checks this number instead of one computed from the
     * class shape. It must change when a field change makes older serialized parameters
     * unreadable.
     */
    private static final long serialVersionUID=1L;
    private  String goodsName;
    private  String goodsDesc;
    private  String goodsId;
    private  String cpOrderId;      //The internal order number order
    private String cpNotifyUrl;     //Order callback address
    private  String cpExt;          //CP extension information
    /**
     * Stored as an int; any value passed in is kept as is.
     */
    private  int isSandbox = 0;     //Whether the test sandbox pattern
    private  int payType = MkPayType.PAY_GOOGLE;      //pay type
    /**
     * Starts at 1 and is never derived from payMoney or the exchange rate here.
     */
    private  int payStone = 1;
    /**
     * Has no initializer, so it is 0 until setPayMoney is called.
     */
    private  int payMoney;          // Recharge money
    /**
     * No conversion happens in this class; the rate is only carried along with the other fields.
     */
    private  int exchangeGoldRate = 10;   //1 money unit = 10 virtual currency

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

    public  String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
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
        // Strings that were never set print as the text "null", so a missing setter call shows up
        // directly in the output.
        return "MkPayParams{" +
                "goodsName='" + goodsName + '\'' +
                ", goodsDesc='" + goodsDesc + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", cpOrderId='" + cpOrderId + '\'' +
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
