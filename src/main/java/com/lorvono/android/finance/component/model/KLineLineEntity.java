/*
 * Holds one chart bar behind the IKLine interface: its time, open/high/low/close, volume and a
 * long set of precomputed indicator values, all in public mutable fields. Nothing here calculates
 * anything. Whoever builds the bar must fill every field, and each getter hands back its field
 * untouched, so an unset indicator reads as 0f and an unset time as null. Code typed against
 * IKLine sees the values only through the getters, so the pairing of field to getter decides which
 * number a caller gets.
 */
package com.lorvono.android.finance.component.model;

import com.lorvono.android.finance.component.third_party.charts.indicators.IKLine;

import java.util.Date;

public class KLineLineEntity implements IKLine {
    /**
     * The getter returns this same Date reference without a copy, so mutating the Date later also
     * changes what getDatetime reports.
     */
    public Date DateTime;
    public float Open; //开盘价
    public float Close; //收盘价
    public float High; //最高价
    public float Low; //最低价
    public float Volume; //成交量
    /**
     * priceMa1 to priceMa6 feed getMa1Price to getMa6Price by matching number. This class fixes no
     * period or formula for them, so whatever the producer stored is what the chart reads.
     */
    public float priceMa1;
    public float priceMa2;
    public float priceMa3;
    public float priceMa4;
    public float priceMa5;
    public float priceMa6;
    /**
     * Indicator groups such as dif/dea/macd, k/d/j and rsi1 to rsi3 stay at the float default 0f
     * until assigned. A caller cannot tell a never-set value from a computed zero.
     */
    public float dif;
    public float dea;
    public float macd;
    public float k;
    public float d;
    public float j;
    public float rsi1;
    public float rsi2;
    public float rsi3;
    public float up;
    public float mb;
    public float dn;
    /**
     * volumeMa1 to volumeMa3 feed getVolumeMa1 to getVolumeMa3. amountMa1 to amountMa3 feed
     * getMa1Amount to getMa3Amount, whose names put the number in a different place.
     */
    public float volumeMa1;
    public float volumeMa2;
    public float volumeMa3;
    public float amountMa1;
    public float amountMa2;
    public float amountMa3;
    public float wr1;
    public float wr2;
    public float wr3;
    public float mtm;
    public float amtm;
    public float psy1;
    public float psy2;
    public float bias1;
    public float bias2;
    public float bias3;
    public float ar;
    public float br;
    /**
     * From here to the end, each field feeds the getter of the same letters in capitals, for
     * example adxr to getADXR and cci2 to getCCI2.
     */
    public float plusDI;
    public float minusDI;
    public float adx;
    public float adxr;
    public float dma;
    public float ama;
    public float trix;
    public float atrix;
    public float vr;
    public float asi;
    public float emv;
    public float aemv;
    public float cci1;
    public float cci2;
    public float cci3;
    public float roc;


    /**
     * This field has no getter here, so it is reachable only as a public field and not through
     * IKLine.
     */
    public String stockId;

    @Override
    public float getMTM() {
        return mtm;
    }

    @Override
    public float getAMTM() {
        return amtm;
    }

    public Date getDatetime() {
        return DateTime;
    }

    @Override
    public float getOpenPrice() {
        return Open;
    }

    @Override
    public float getHighPrice() {
        return High;
    }

    @Override
    public float getLowPrice() {
        return Low;
    }

    @Override
    public float getClosePrice() {
        return Close;
    }

    @Override
    public float getMa1Price() {
        return priceMa1;
    }

    @Override
    public float getMa2Price() {
        return priceMa2;
    }

    @Override
    public float getMa3Price() {
        return priceMa3;
    }

    @Override
    public float getMa4Price() {
        return priceMa4;
    }

    @Override
    public float getMa5Price() {
        return priceMa5;
    }

    @Override
    public float getMa6Price() {
        return priceMa6;
    }

    @Override
    public float getDea() {
        return dea;
    }

    @Override
    public float getDif() {
        return dif;
    }

    @Override
    public float getMacd() {
        return macd;
    }

    @Override
    public float getK() {
        return k;
    }

    @Override
    public float getD() {
        return d;
    }

    @Override
    public float getJ() {
        return j;
    }

    @Override
    public float getRsi1() {
        return rsi1;
    }

    @Override
    public float getRsi2() {
        return rsi2;
    }

    @Override
    public float getRsi3() {
        return rsi3;
    }

    @Override
    public float getUp() {
        return up;
    }

    @Override
    public float getMb() {
        return mb;
    }

    @Override
    public float getDn() {
        return dn;
    }

    @Override
    public float getVolume() {
        return Volume;
    }

    @Override
    public float getVolumeMa1() {
        return volumeMa1;
    }

    @Override
    public float getVolumeMa2() {
        return volumeMa2;
    }

    @Override
    public float getVolumeMa3() {
        return volumeMa3;
    }

    @Override
    public float getMa1Amount() {
        return amountMa1;
    }

    @Override
    public float getMa2Amount() {
        return amountMa2;
    }

    @Override
    public float getMa3Amount() {
        return amountMa3;
    }

    @Override
    public float getWr1() {
        return wr1;
    }

    @Override
    public float getWr2() {
        return wr2;
    }

    @Override
    public float getWr3() {
        return wr3;
    }

    @Override
    public float getPsy1() {
        return psy1;
    }

    @Override
    public float getPsy2() {
        return psy2;
    }

    @Override
    public float getBias1() {
        return bias1;
    }

    @Override
    public float getBias2() {
        return bias2;
    }

    @Override
    public float getBias3() {
        return bias3;
    }

    @Override
    public float getAR() {
        return ar;
    }

    @Override
    public float getBR() {
        return br;
    }

    @Override
    public float getPlusDI() {
        return plusDI;
    }

    @Override
    public float getMinusDI() {
        return minusDI;
    }

    @Override
    public float getADX() {
        return adx;
    }

    @Override
    public float getADXR() {
        return adxr;
    }

    @Override
    public float getDMA() {
        return dma;
    }

    @Override
    public float getAMA() {
        return ama;
    }

    @Override
    public float getTRIX() {
        return trix;
    }

    @Override
    public float getATRIX() {
        return atrix;
    }

    @Override
    public float getVR() {
        return vr;
    }

    @Override
    public float getASI() {
        return asi;
    }

    @Override
    public float getEMV() {
        return emv;
    }

    @Override
    public float getAEMV() {
        return aemv;
    }

    @Override
    public float getCCI1() {
        return cci1;
    }

    @Override
    public float getCCI2() {
        return cci2;
    }

    @Override
    public float getCCI3() {
        return cci3;
    }

    @Override
    public float getROC() {
        return roc;
    }
}
